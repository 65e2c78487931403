package app.emoji;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Stand-in for emoji2's EmojiCompat singleton: load state, pending callbacks and their lock. */
public class ActivityRunnable {
    public static volatile ActivityRunnable instance;
    public final Object lock = new ReentrantReadWriteLock();
    public final ArrayList pending = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public Executor executor;
    public int state;

    public static ActivityRunnable get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return instance;
    }

    /** Loading is started by the metadata loader; nothing more to start here. */
    public void run() {
    }

    public void onFailure(Throwable error) {
        ((ReentrantReadWriteLock) lock).writeLock().lock();
        try {
            state = 2;
            pending.clear();
        } finally {
            ((ReentrantReadWriteLock) lock).writeLock().unlock();
        }
    }
}
