package app.sessions;

/** Stand-in for the Firebase common / sessions / components internals (SessionsFactory); plain: no network, no stored data of its own. */
public class SessionsFactory {
    public static Object INSTANCE;
    public static <T> T forApp(Object... args) { return null; } // gen
    public SessionsFactory() {} // gen
    public SessionsFactory(Object... args) {} // gen
}
