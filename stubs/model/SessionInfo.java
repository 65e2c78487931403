package model;

/** Stand-in for the Firebase Crashlytics SDK internals (SessionInfo); plain: no network, no stored data of its own. */
public class SessionInfo {
    public SessionInfo() {}
    public SessionInfo(Object... args) {}
}
