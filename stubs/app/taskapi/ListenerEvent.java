package app.taskapi;

/** Stand-in for the Play services base/basement/tasks internals (ListenerEvent); plain: no network, no stored data of its own. */
public class ListenerEvent {
    public ListenerEvent() {}
    public ListenerEvent(Object... args) {}
}
