package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (DmaConsent); plain: no network, no stored data of its own. */
public class DmaConsent {
    public java.util.Iterator values; // gen
    public static <T> T fromBundle(Object... args) { return null; } // gen
    public static <T> T parse(Object... args) { return null; } // gen
    public DmaConsent() {} // gen
    public DmaConsent(Object... args) {} // gen
}
