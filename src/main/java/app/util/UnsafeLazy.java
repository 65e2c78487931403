/*
 * Computes a value lazily without locking. Concurrent callers may each run the initializer, but a
 * compare-and-set stores only the first result, and every caller returns that stored value. The
 * initializer field has no constructor and must be assigned before the first getValue.
 */
package app.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

public final class UnsafeLazy implements kotlin.Lazy, Serializable {
    // The field name "v" is looked up reflectively by the updater.
    public static final AtomicReferenceFieldUpdater<UnsafeLazy, Object> VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(UnsafeLazy.class, Object.class, "v");

    public volatile Function0 initializer;

    public volatile Object v = UninitializedValue.INSTANCE;

    @Override
    public Object getValue() {
        Object current = this.v;
        UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
        if (current != uninitializedValue) {
            return current;
        }
        Function0 initializerLocal = this.initializer;
        if (initializerLocal != null) {
            Object newValue = initializerLocal.invoke();
            do {
                // The swap succeeds only while the field still holds the sentinel; a losing thread
                // drops its own result and returns the winner's value below.
                if (VALUE_UPDATER.compareAndSet(this, uninitializedValue, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            }
            while (VALUE_UPDATER.get(this) == uninitializedValue);
        }
        // Also reached when initializer is null; if it was never assigned, this returns the
        // sentinel itself.
        return this.v;
    }

    @Override
    public boolean isInitialized() {
        return v != UninitializedValue.INSTANCE;
    }

    @Override
    public String toString() {
        return v != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
