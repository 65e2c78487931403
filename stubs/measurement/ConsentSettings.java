package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentSettings); plain: no network, no stored data of its own. */
public class ConsentSettings {
    public ConsentSettings() {}
    public ConsentSettings(Object... args) {}
}
