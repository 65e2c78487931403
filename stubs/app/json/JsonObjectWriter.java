package app.json;

/** Stand-in for the Firebase datatransport / encoders internals (JsonObjectWriter); plain: no network, no stored data of its own. */
public class JsonObjectWriter {
    public JsonObjectWriter() {}
    public JsonObjectWriter(Object... args) {}
}
