package encoding;

/** Stand-in for the Firebase datatransport / encoders internals (EncodingFailure); plain: no network, no stored data of its own. */
public class EncodingFailure extends java.io.IOException {
    public EncodingFailure(String message) { super(message); }
}
