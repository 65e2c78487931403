package app.json;

/** Stand-in for the Firebase datatransport / encoders internals (JsonEncoderConfig); plain: no network, no stored data of its own. */
public class JsonEncoderConfig {
    public JsonEncoderConfig() {}
    public JsonEncoderConfig(Object... args) {}
}
