package encoding;

/** Stand-in for the Firebase datatransport / encoders internals (ValueEncoder); plain: no network, no stored data of its own. */
public class ValueEncoder {
    public ValueEncoder() {}
    public ValueEncoder(Object... args) {}
}
