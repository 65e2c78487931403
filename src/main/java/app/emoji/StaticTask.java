/*
 * Runs one small fixed job picked by type. Type 0 runs the emoji initializer singleton inside a
 * trace section, types 1 to 4 each log a specific consent error, and any other type increments a
 * shared task counter.
 */
package app.emoji;

import android.os.Trace;

import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import java.lang.reflect.Method;

import consent.AdError;

public final class StaticTask implements Runnable {
    /**
     * Shared instance whose type 5 reaches the default branch, so it only increments the counter.
     */
    public static final StaticTask DEFAULT_TASK = new StaticTask(5);
    public final int type;

    public StaticTask(int type) {
        this.type = type;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        int initialized = 1;
        if (type == 0) {
            try {
                Method method = trace.TraceHolder.traceMethod;
                // endSection in the finally block keeps begin and end paired even if run throws.
                Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                // With no instance yet, the section is still opened and closed, but nothing runs.
                if (ActivityRunnable.instance == null) {
                    initialized = 0;
                }
                if (initialized != 0) {
                    ActivityRunnable.get().run();
                }
                return;
            } finally {
                Method method2 = trace.TraceHolder.traceMethod;
                Trace.endSection();
            }
        }
        switch (type) {
            case 1:
                // The code passed to AdError differs: 1 here, and 3 for the other three messages.
                new AdError(1, "No consentInformation.").log();
                int noConsentCounter = ListDesignSlideshowActivity.counter;
                return;
            case 2:
                new AdError(3, "No valid response received yet.").log();
                int noResponseCounter = ListDesignSlideshowActivity.counter;
                return;
            case 3:
                new AdError(3, "Privacy options form is not required.").log();
                int notRequiredCounter = ListDesignSlideshowActivity.counter;
                return;
            case 4:
                new AdError(3, "Privacy options form is being loading. Please try again later.").log();
                int loadingCounter = ListDesignSlideshowActivity.counter;
                return;
            default:
                adutil.AdCounters.taskCount.incrementAndGet();
                return;
        }
    }

    public StaticTask(app.listeners.ConsentCallback consentCallback, int type) {
        this.type = type;
    }
}
