package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (DelayedTask); plain: no network, no stored data of its own. */
public class DelayedTask {
    public long scheduledTime; // gen
    public <T> T execute(Object... args) { return null; } // gen
    public DelayedTask() {} // gen
    public DelayedTask(Object... args) {} // gen
}
