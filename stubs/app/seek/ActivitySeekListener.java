package app.seek;

/** Stand-in for the Play services base/basement/tasks internals (ActivitySeekListener); plain: no network, no stored data of its own. */
public class ActivitySeekListener {
    public Object connection;
    public ActivitySeekListener() {}
    public ActivitySeekListener(Object... args) {}
}
