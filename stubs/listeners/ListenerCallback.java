package listeners;

/** Stand-in for the Play services App Set ID internals (ListenerCallback); plain: no network, no stored data of its own. */
public class ListenerCallback {
    public ListenerCallback() {}
    public ListenerCallback(Object... args) {}
}
