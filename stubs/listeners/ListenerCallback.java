package listeners;

/** Stand-in for the Play services App Set ID internals (ListenerCallback); plain: no network, no stored data of its own. */
public class ListenerCallback {
    public listeners.ListenerEvent event;
    public <T> T complete(Object... args) { return null; }
    public ListenerCallback() {}
    public ListenerCallback(Object... args) {}
}
