package app.json;

/** Stand-in for the Firebase datatransport / encoders internals (JsonObjectWriter); plain: no network, no stored data of its own. */
public class JsonObjectWriter {
    public java.io.Writer writer;
    public boolean ignoreNullValues;
    public JsonObjectWriter(java.io.Writer writer, java.util.Map<Class<?>, Object> objectEncoders, java.util.Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) { this.writer = writer; this.ignoreNullValues = ignoreNullValues; }
    public JsonObjectWriter write(Object value) throws java.io.IOException { if (value != null || !ignoreNullValues) writer.write(String.valueOf(org.json.JSONObject.wrap(value))); return this; }
    public void finish() throws java.io.IOException { writer.flush(); }
}
