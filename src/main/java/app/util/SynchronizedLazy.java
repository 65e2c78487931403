/*
 * Computes a value once on first use and shares it between threads, using double-checked locking
 * on the instance itself. The sentinel UninitializedValue.INSTANCE marks that no value exists yet.
 * After the initializer runs, it is dropped so that whatever it captured can be collected.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy implements kotlin.Lazy, Serializable {
    public Function0 initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    public final boolean isInitialized() {

        return this.value != UninitializedValue.INSTANCE;
    }


    @Override
    public final Object getValue() {
        Object value = this.value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (value != uninitialized) {
            return value;
        } else {
            synchronized (this.lock) {
                value = this.value;
                // Re-checked under the lock because another thread may have stored the value while
                // this one waited.
                if (value == uninitialized) {
                    Function0 initializer1 = this.initializer;
                    Intrinsics.checkNotNull(initializer1);
                    // If the initializer throws, the sentinel and the initializer stay in place,
                    // so the next call tries again.
                    value = initializer1.invoke();
                    this.value = value;
                    this.initializer = null;
                }
            }
            return value;
        }
    }

    @Override
    public final String toString() {

        // Checks isInitialized first so that printing never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";

    }
}
