package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TcfPreferenceListener); plain: no network, no stored data of its own. */
public class TcfPreferenceListener {
    public TcfPreferenceListener() {}
    public TcfPreferenceListener(Object... args) {}
}
