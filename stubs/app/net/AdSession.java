package app.net;

/** Stand-in for the Play services base/basement/tasks internals (AdSession); plain: no network, no stored data of its own. */
public class AdSession {
    public AdSession() {}
    public AdSession(Object... args) {}
}
