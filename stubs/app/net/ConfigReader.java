package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConfigReader); plain: no network, no stored data of its own. */
public class ConfigReader {
    public <T> T getBoolean(Object... args) { return null; }
    public ConfigReader() {}
    public ConfigReader(Object... args) {}
}
