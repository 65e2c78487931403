package app.sessions;

/** Stand-in for the Firebase common / sessions / components internals (SessionsFactory); plain: no network, no stored data of its own. */
public class SessionsFactory {
    public static SessionsFactory INSTANCE = new SessionsFactory();
    public static Object forApp(Object app) { return null; }
    public SessionsFactory() {}
    public SessionsFactory(Object... args) {}
}
