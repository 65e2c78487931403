package prefs;

/** Stand-in for the Firebase Analytics / measurement SDK internals (StringPreference); plain: no network, no stored data of its own. */
public class StringPreference {
    public String value; // gen
    public String get() { return value; } // gen
    public void set(String v) { value = v; } // gen
    public StringPreference() {} // gen
    public StringPreference(Object... args) {} // gen
}
