/*
 * Polls a condition while advancing the main looper 100 ms and sleeping 20 ms each round, until it
 * holds or the time runs out.
 */
package com.video.fxsuper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets background tasks (real threads) finish and their results reach the main looper. */
public final class Wait {
    public static boolean until(BooleanSupplier done, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        // One final check after the deadline still counts.
        return done.getAsBoolean();
    }

    private Wait() {
    }
}
