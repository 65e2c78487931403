package prefs;

/** Stand-in for the Firebase Analytics / measurement SDK internals (StringPreference); plain: no network, no stored data of its own. */
public class StringPreference {
    public String value;
    public String get() { return value; }
    public void set(String v) { value = v; }
    public StringPreference() {}
    public StringPreference(Object... args) {}
}
