package store;

/** Stand-in for the Firebase datatransport / encoders internals (TimestampedTask); plain: no network, no stored data of its own. */
public class TimestampedTask {
    public TimestampedTask() {}
    public TimestampedTask(Object... args) {}
}
