package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerState); plain: no network, no stored data of its own. */
public class TriggerState {
    public boolean initialized; // gen
    public app.net.TriggerRegistry owner; // gen
    public <T> T checkOnWorker(Object... args) { return null; } // gen
    public <T> T sendLong(Object... args) { return null; } // gen
    public java.util.concurrent.atomic.AtomicLong randomSeed = new java.util.concurrent.atomic.AtomicLong(); // gen
    public boolean isValidEventName(String kind, String name) { return false; } // gen
    public boolean hasPermission(String permission) { return false; } // gen
    public static boolean isReceiverEnabled(android.content.Context context) { return false; } // gen
    public static boolean isServiceEnabled(android.content.Context context) { return false; } // gen
    public long getTriggerMode() { return 0L; } // gen
    public boolean isDebugApp(String appId, String debugApp) { return false; } // gen
    public TriggerState() {} // gen
    public TriggerState(Object... args) {} // gen
}
