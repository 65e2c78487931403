package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (MeasurementService); plain: no network, no stored data of its own. */
public class MeasurementService {
    public app.net.TriggerRegistry registry;
    public <T> T getWorker(Object... args) { return null; }
    public MeasurementService() {}
    public MeasurementService(Object... args) {}
}
