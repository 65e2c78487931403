/*
 * Immutable holder of two values, either of which may be null, with null-safe value equality and a
 * matching hash.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair implements Serializable {
    public final Object first;

    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair)) return false;
        Pair pair = (Pair) other;
        if (!Intrinsics.areEqual(this.first, pair.first)) return false;
        if (!Intrinsics.areEqual(this.second, pair.second)) return false;
        return true;
    }

    public final int hashCode() {
        Object first = this.first;
        final int firstHash;
        if (first == null) {
            firstHash = 0;
        } else {
            firstHash = first.hashCode();
        }
        // A null part counts as 0; for first "a" (hash 97) and a null second, the result is 97 *
        // 31 = 3007.
        int result = firstHash * 31;
        Object second = this.second;
        if (second != null) {
            result += second.hashCode();
        }
        return result;
    }

    public final String toString() {
        // Null parts print as the word null, e.g. (1, null).
        return "(" + this.first + ", " + this.second + ")";
    }
}
