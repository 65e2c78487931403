package encoding;

/** Stand-in for the Firebase datatransport / encoders internals (MessageEncoder); plain: no network, no stored data of its own. */
public interface MessageEncoder extends ValueEncoder {
}
