package app.queue;

import java.util.ArrayDeque;

import app.entries.QueueEntry;

/** Stand-in for OkHttp's RealConnectionPool (library-internal): idle entries evicted after maxAge or beyond maxCount. */
public class TimedQueue {
    public final ArrayDeque<QueueEntry> entries = new ArrayDeque<>();
    public long maxAge = 300_000_000_000L;
    public int maxCount = 5;
    public boolean running;

    /** Delay left before the entry counts as idle: positive while it is still in use. */
    public long remainingDelay(QueueEntry entry, long nanoTime) {
        return entry.inUse ? 1L : 0L;
    }
}
