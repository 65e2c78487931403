package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentSettings); plain: no network, no stored data of its own. */
public class ConsentSettings {
    public int source; // gen
    public static <T> T canOverride(Object... args) { return null; } // gen
    public <T> T isGranted(Object... args) { return null; } // gen
    public ConsentSettings() {} // gen
    public ConsentSettings(Object... args) {} // gen
}
