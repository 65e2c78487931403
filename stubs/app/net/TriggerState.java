package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerState); plain: no network, no stored data of its own. */
public class TriggerState {
    public <T> T cancel(Object... args) { return null; } // gen
    public <T> T refresh(Object... args) { return null; } // gen
    public <T> T reset(Object... args) { return null; } // gen
    public app.net.RetryTask retryTask; // gen
    public Object registry; // gen
    public int retryDelaySeconds; // gen
    public boolean isRegistering; // gen
    public boolean inBackground; // gen
    public java.util.List<Object> pendingRecords() { return records; } // gen
    private final java.util.List<Object> records = new java.util.ArrayList<>(); // gen
    public long getStatus() { return 0L; } // gen
    public TriggerState() {} // gen
    public TriggerState(Object... args) {} // gen
}
