package events;

/** Stand-in for the Firebase datatransport / encoders internals (EventReason); plain: no network, no stored data of its own. */
public class EventReason {
    public int value;
    public EventReason() {}
    public EventReason(Object... args) {}
}
