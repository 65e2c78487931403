/*
 * Fixed version constant: every instance holds the same code, prints as 2.1.0, and compares and
 * hashes by that code.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class VersionInfo implements Comparable<VersionInfo> {
    public final int code;

    public VersionInfo() {
        this.code = 131328;
    }

    @Override
    public final int compareTo(final VersionInfo other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // The sign of the difference gives the order; since the constructor always sets the same
        // code, any two instances compare as 0.
        return this.code - other.code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionInfo)) {
            // Replacing a foreign object with null lets the cast below succeed and the check
            // return false.
            other = null;
        }
        VersionInfo romVer = (VersionInfo) other;
        return romVer != null && this.code == romVer.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return "2.1.0";
    }

    public static final VersionInfo INSTANCE = new VersionInfo();
}
