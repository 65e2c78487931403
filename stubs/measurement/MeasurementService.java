package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (MeasurementService); plain: no network, no stored data of its own. */
public class MeasurementService {
    public app.net.TriggerRegistry registry; // gen
    public <T> T getWorker(Object... args) { return null; } // gen
    public MeasurementService() {} // gen
    public MeasurementService(Object... args) {} // gen
}
