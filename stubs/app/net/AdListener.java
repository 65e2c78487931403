package app.net;

/** Stand-in for the Play services base/basement/tasks internals (AdListener); plain: no network, no stored data of its own. */
public class AdListener {
    public <T> T onEvent(Object... args) { return null; }
    public AdListener() {}
    public AdListener(Object... args) {}
}
