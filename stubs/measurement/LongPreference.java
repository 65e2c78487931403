package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (LongPreference); plain: no network, no stored data of its own. */
public class LongPreference {
    public long value; // gen
    public long get() { return value; } // gen
    public void set(long v) { value = v; } // gen
    public LongPreference() {} // gen
    public LongPreference(Object... args) {} // gen
}
