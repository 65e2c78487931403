/*
 * Wraps a throwable as the failed outcome of a result; equality, hash and text all follow the
 * wrapped throwable, and ResultKt.getExceptionOrNull unwraps it.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable exception;


    public Failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public final boolean equals(final Object other) {
        // areEqual is null-safe and defers to the throwable's equals, which is identity unless its
        // class overrides it.
        return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
