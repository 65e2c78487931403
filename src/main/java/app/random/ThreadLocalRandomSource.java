package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import sb.h_2;
import ub.a_2;

public final class ThreadLocalRandomSource extends a_2 {
    @Override
    public final Random a() {
        // Each call returns the calling thread's generator; don't share it across threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // Null check on the current thread's generator
        h_2.e("current(...)", current);
        return current;
    }
}
