package app.sessions;

/** Stand-in for the Firebase common / sessions / components internals (SessionEvents); plain: no network, no stored data of its own. */
public class SessionEvents {
    public <T> T subscribe(Object... args) { return null; }
    public SessionEvents() {}
    public SessionEvents(Object... args) {}
}
