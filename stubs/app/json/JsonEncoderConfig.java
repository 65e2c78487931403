package app.json;

/** Stand-in for the Firebase datatransport / encoders internals (JsonEncoderConfig); plain: no network, no stored data of its own. */
public class JsonEncoderConfig {
    public java.util.Map<Class<?>, Object> objectEncoders = new java.util.HashMap<>(); // gen
    public java.util.Map<Class<?>, Object> valueEncoders = new java.util.HashMap<>(); // gen
    public Object fallbackEncoder; // gen
    public boolean ignoreNullValues; // gen
    public JsonEncoderConfig() {} // gen
    public JsonEncoderConfig(Object... args) {} // gen
}
