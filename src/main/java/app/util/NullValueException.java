/*
 * A NullPointerException subclass with no message.
 */
package app.util;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }
}
