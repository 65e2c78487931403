package app.net;

/** Stand-in for the Play services base/basement/tasks internals (AdListener); plain: no network, no stored data of its own. */
public class AdListener {
    public AdListener() {}
    public AdListener(Object... args) {}
}
