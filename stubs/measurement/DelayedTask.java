package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (DelayedTask); plain: no network, no stored data of its own. */
public class DelayedTask {
    public long scheduledTime;
    public <T> T execute(Object... args) { return null; }
    public DelayedTask() {}
    public DelayedTask(Object... args) {}
}
