package app.taskapi;

/** Stand-in for the Play services base/basement/tasks internals (ListenerEvent); plain: no network, no stored data of its own. */
public class ListenerEvent {
    public Object result;
    public ListenerEvent continueWith(java.util.concurrent.Executor executor, Object continuation) { return this; }
    public ListenerEvent() {}
    public ListenerEvent(Object... args) {}
}
