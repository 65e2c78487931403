package messages;

/** Stand-in for the Firebase datatransport / encoders internals (EncodedMessage); plain: no network, no stored data of its own. */
public class EncodedMessage {
    public EncodedMessage() {}
    public EncodedMessage(Object... args) {}
}
