package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerState); plain: no network, no stored data of its own. */
public class TriggerState {
    public boolean initialized;
    public app.net.TriggerRegistry owner;
    public <T> T checkOnWorker(Object... args) { return null; }
    public <T> T sendLong(Object... args) { return null; }
    public java.util.concurrent.atomic.AtomicLong randomSeed = new java.util.concurrent.atomic.AtomicLong();
    public boolean isValidEventName(String kind, String name) { return false; }
    public boolean hasPermission(String permission) { return false; }
    public static boolean isReceiverEnabled(android.content.Context context) { return false; }
    public static boolean isServiceEnabled(android.content.Context context) { return false; }
    public long getTriggerMode() { return 0L; }
    public boolean isDebugApp(String appId, String debugApp) { return false; }
    public TriggerState() {}
    public TriggerState(Object... args) {}
}
