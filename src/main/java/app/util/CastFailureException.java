/*
 * A ClassCastException that carries only the given message.
 */
package app.util;

public final class CastFailureException extends ClassCastException {
    public CastFailureException(String message) {
        super(message);
    }
}
