package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerState); plain: no network, no stored data of its own. */
public class TriggerState {
    public <T> T cancel(Object... args) { return null; }
    public <T> T refresh(Object... args) { return null; }
    public <T> T reset(Object... args) { return null; }
    public app.net.RetryTask retryTask;
    public Object registry;
    public int retryDelaySeconds;
    public boolean isRegistering;
    public boolean inBackground;
    public java.util.List<Object> pendingRecords() { return records; }
    private final java.util.List<Object> records = new java.util.ArrayList<>();
    public long getStatus() { return 0L; }
    public TriggerState() {}
    public TriggerState(Object... args) {}
}
