package encoding;

/** Stand-in for the Firebase datatransport / encoders internals (MessageEncoder); plain: no network, no stored data of its own. */
public class MessageEncoder {
    public MessageEncoder() {}
    public MessageEncoder(Object... args) {}
}
