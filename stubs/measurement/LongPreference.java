package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (LongPreference); plain: no network, no stored data of its own. */
public class LongPreference {
    public LongPreference() {}
    public LongPreference(Object... args) {}
}
