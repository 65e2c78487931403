/*
 * Unwraps a result value: the throwable when given a Failure, otherwise null, including for a null
 * argument.
 */
package app.util;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {
    public static final Throwable getExceptionOrNull(final Object $this$exceptionOrNull) {
        if ($this$exceptionOrNull instanceof Failure) {
            return ((Failure) $this$exceptionOrNull).exception;
        } else {
            return null;
        }
    }
}
