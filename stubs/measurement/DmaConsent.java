package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (DmaConsent); plain: no network, no stored data of its own. */
public class DmaConsent {
    public DmaConsent() {}
    public DmaConsent(Object... args) {}
}
