package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (MeasurementFlags); plain: no network, no stored data of its own. */
public class MeasurementFlags {
    /** Response codes (comma-separated) that lead to a backoff; none by default. */
    public static final Flag backoffResponseCodes = new Flag("");
    public static class Flag {
        private final Object value;
        public Flag(Object value) { this.value = value; }
        public Object get(Object context) { return value; }
    }
    public MeasurementFlags() {}
    public MeasurementFlags(Object... args) {}
}
