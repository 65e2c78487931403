package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentSettings); plain: no network, no stored data of its own. */
public class ConsentSettings {
    public int source;
    public static boolean canOverride(int source, int storedSource) { return false; }
    public boolean isGranted(measurement.ConsentType type) { return false; }
    public ConsentSettings() {}
    public ConsentSettings(Object... args) {}
}
