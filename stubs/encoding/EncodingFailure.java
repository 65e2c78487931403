package encoding;

/** Stand-in for the Firebase datatransport / encoders internals (EncodingFailure); plain: no network, no stored data of its own. */
public class EncodingFailure {
    public EncodingFailure() {}
    public EncodingFailure(Object... args) {}
}
