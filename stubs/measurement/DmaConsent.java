package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (DmaConsent); plain: no network, no stored data of its own. */
public class DmaConsent {
    public int source;
    public java.util.EnumMap<measurement.ConsentType, measurement.ConsentValue> values = new java.util.EnumMap<>(measurement.ConsentType.class);
    public static DmaConsent parse(String settings) { return new DmaConsent(); }
    public static DmaConsent fromBundle(int source, android.os.Bundle bundle) { return new DmaConsent(); }
    public DmaConsent() {}
    public DmaConsent(Object... args) {}
}
