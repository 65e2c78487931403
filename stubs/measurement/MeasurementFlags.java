package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (MeasurementFlags); plain: no network, no stored data of its own. */
public class MeasurementFlags {
    public MeasurementFlags() {}
    public MeasurementFlags(Object... args) {}
}
