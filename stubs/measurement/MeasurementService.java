package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (MeasurementService); plain: no network, no stored data of its own. */
public class MeasurementService {
    public MeasurementService() {}
    public MeasurementService(Object... args) {}
}
