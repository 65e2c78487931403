/*
 * Backs Kotlin's Random API with ThreadLocalRandom, so each getImpl call returns the generator
 * bound to whichever thread is calling it.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // Null check on the current thread's generator
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
