/*
 * Pairs a coroutine mutex with an optional subscriber that starts as null and can be assigned
 * later. Equality, hashing and the text form all derive from both fields. Because subscriber is
 * mutable, assigning it after the object is stored in a hash-based collection changes its hash.
 */
package app.session;

import j8.j;

import kotlin.jvm.internal.Intrinsics;

public final class Dependency {

    public final kotlinx.coroutines.sync.Mutex mutex;
    public j subscriber;

    public Dependency(kotlinx.coroutines.sync.Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dependency)) {
            return false;
        }
        
        Dependency obj = (Dependency) other;
        return mutex.equals(obj.mutex) && Intrinsics.areEqual(subscriber, obj.subscriber);
    }

    @Override
    public final int hashCode() {
        // The mutex hash is multiplied by 31 and the subscriber hash is added, with a null
        // subscriber counting as 0.
        return ((mutex.hashCode() * 31)) + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ")";
    }
}
