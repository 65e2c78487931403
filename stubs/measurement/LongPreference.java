package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (LongPreference); plain: no network, no stored data of its own. */
public class LongPreference {
    public long value;
    public long get() { return value; }
    public void set(long v) { value = v; }
    public LongPreference() {}
    public LongPreference(Object... args) {}
}
