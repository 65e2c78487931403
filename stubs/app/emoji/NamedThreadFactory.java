package app.emoji;

import java.util.concurrent.ThreadFactory;

/** Stand-in for emoji2's ConcurrencyHelpers thread factory: named, low-priority threads. */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY + 1);
        return thread;
    }
}
