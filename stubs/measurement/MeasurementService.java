package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (MeasurementService); plain: no network, no stored data of its own. */
public class MeasurementService {
    public app.net.TriggerRegistry registry;
    private final Worker worker = new Worker();
    public Worker getWorker() { return worker; }
    /** The measurement worker thread: runs posted tasks at once, in this process. */
    public static class Worker {
        public void post(Runnable task) { task.run(); }
    }
    public final MeasurementLogger logger = new MeasurementLogger();
    private final ServiceClient serviceClient = new ServiceClient();
    public ServiceClient getServiceClient() { return serviceClient; }
    public static void requireInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
    /** The measurement service connection: runs tasks at once, in this process. */
    public static class ServiceClient {
        public void checkOnWorkerThread() {}
        public void checkInitialized() {}
        public Object createAppMetadata(boolean full) { return null; }
        public void runOnService(Object task) { if (task instanceof Runnable) ((Runnable) task).run(); }
    }
    public MeasurementService() {}
    public MeasurementService(Object... args) {}
}
