package time;

/** Stand-in for the Firebase datatransport / encoders internals (TimeSource); plain: no network, no stored data of its own. */
public class TimeSource {
    public long getTime() { return System.currentTimeMillis(); }
    public TimeSource() {}
    public TimeSource(Object... args) {}
}
