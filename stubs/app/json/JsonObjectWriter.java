package app.json;

/** Stand-in for the Firebase datatransport / encoders internals (JsonObjectWriter); plain: no network, no stored data of its own. */
public class JsonObjectWriter {
    public Object writer; // gen
    public <T> T finish(Object... args) { return null; } // gen
    public <T> T write(Object... args) { return null; } // gen
    public JsonObjectWriter() {} // gen
    public JsonObjectWriter(Object... args) {} // gen
}
