package time;

/** Stand-in for the Firebase datatransport / encoders internals (TimeSource); plain: no network, no stored data of its own. */
public class TimeSource {
    public <T> T getTime(Object... args) { return null; } // gen
    public TimeSource() {} // gen
    public TimeSource(Object... args) {} // gen
}
