package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerState); plain: no network, no stored data of its own. */
public class TriggerState {
    public boolean inBackground; // gen
    public boolean isRegistering; // gen
    public app.net.TriggerRegistry registry; // gen
    public int retryDelaySeconds; // gen
    public Object retryTask; // gen
    public <T> T cancel(Object... args) { return null; } // gen
    public <T> T getStatus(Object... args) { return null; } // gen
    public <T> T pendingRecords(Object... args) { return null; } // gen
    public <T> T refresh(Object... args) { return null; } // gen
    public <T> T reset(Object... args) { return null; } // gen
    public TriggerState() {} // gen
    public TriggerState(Object... args) {} // gen
}
