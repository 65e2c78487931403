package listeners;

/** Stand-in for the Play services App Set ID internals (ListenerEvent); plain: no network, no stored data of its own. */
public class ListenerEvent {
    public <T> T fail(Object... args) { return null; }
    public ListenerEvent() {}
    public ListenerEvent(Object... args) {}
}
