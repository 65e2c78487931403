package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentSettings); plain: no network, no stored data of its own. */
public class ConsentSettings {
    public int source; // gen
    public static boolean canOverride(int source, int storedSource) { return false; } // gen
    public boolean isGranted(measurement.ConsentType type) { return false; } // gen
    public ConsentSettings() {} // gen
    public ConsentSettings(Object... args) {} // gen
}
