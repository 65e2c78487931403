package app.json;

/** Stand-in for the Firebase datatransport / encoders internals (JsonEncoderConfig); plain: no network, no stored data of its own. */
public class JsonEncoderConfig {
    public java.util.Map<Class<?>, Object> objectEncoders = new java.util.HashMap<>();
    public java.util.Map<Class<?>, Object> valueEncoders = new java.util.HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
    public JsonEncoderConfig() {}
    public JsonEncoderConfig(Object... args) {}
}
