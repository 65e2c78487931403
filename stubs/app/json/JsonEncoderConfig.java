package app.json;

/** Stand-in for the Firebase datatransport / encoders internals (JsonEncoderConfig); plain: no network, no stored data of its own. */
public class JsonEncoderConfig {
    public Object fallbackEncoder; // gen
    public Object ignoreNullValues; // gen
    public Object objectEncoders; // gen
    public Object valueEncoders; // gen
    public JsonEncoderConfig() {} // gen
    public JsonEncoderConfig(Object... args) {} // gen
}
