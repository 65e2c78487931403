package encoding;

/** Stand-in for the Firebase datatransport / encoders internals (ValueEncoder); plain: no network, no stored data of its own. */
public interface ValueEncoder {
    void encode(Object value, protoencoding.ProtoEncoderContext context) throws java.io.IOException;
}
