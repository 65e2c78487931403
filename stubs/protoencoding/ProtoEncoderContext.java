package protoencoding;

/** Stand-in for the Firebase datatransport / encoders internals (ProtoEncoderContext); plain: no network, no stored data of its own. */
public class ProtoEncoderContext {
    public final java.io.OutputStream output;
    public final java.util.Map<Object, Object> objectEncoders;
    public final java.util.Map<Object, Object> valueEncoders;
    public final encoding.ValueEncoder fallbackEncoder;
    public ProtoEncoderContext(java.io.OutputStream output, java.util.Map<Object, Object> objectEncoders,
            java.util.Map<Object, Object> valueEncoders, encoding.ValueEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
