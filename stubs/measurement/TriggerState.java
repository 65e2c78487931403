package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerState); plain: no network, no stored data of its own. */
public class TriggerState {
    public boolean initialized; // gen
    public app.net.TriggerRegistry owner; // gen
    public Object randomSeed; // gen
    public <T> T checkOnWorker(Object... args) { return null; } // gen
    public <T> T getTriggerMode(Object... args) { return null; } // gen
    public <T> T hasPermission(Object... args) { return null; } // gen
    public static <T> T isReceiverEnabled(Object... args) { return null; } // gen
    public static <T> T isServiceEnabled(Object... args) { return null; } // gen
    public <T> T isValidEventName(Object... args) { return null; } // gen
    public <T> T isDebugApp(Object... args) { return null; } // gen
    public <T> T sendLong(Object... args) { return null; } // gen
    public TriggerState() {} // gen
    public TriggerState(Object... args) {} // gen
}
