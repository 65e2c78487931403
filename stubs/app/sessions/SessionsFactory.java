package app.sessions;

/** Stand-in for the Firebase common / sessions / components internals (SessionsFactory); plain: no network, no stored data of its own. */
public class SessionsFactory {
    public static SessionsFactory INSTANCE = new SessionsFactory(); // gen
    public static Object forApp(Object app) { return null; } // gen
    public SessionsFactory() {} // gen
    public SessionsFactory(Object... args) {} // gen
}
