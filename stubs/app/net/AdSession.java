package app.net;

/** Stand-in for the Play services base/basement/tasks internals (AdSession); plain: no network, no stored data of its own. */
public class AdSession {
    public app.net.AdListener listener;
    public <T> T refresh(Object... args) { return null; }
    public AdSession() {}
    public AdSession(Object... args) {}
}
