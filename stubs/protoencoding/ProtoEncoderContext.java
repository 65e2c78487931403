package protoencoding;

/** Stand-in for the Firebase datatransport / encoders internals (ProtoEncoderContext); plain: no network, no stored data of its own. */
public class ProtoEncoderContext {
    public ProtoEncoderContext() {}
    public ProtoEncoderContext(Object... args) {}
}
