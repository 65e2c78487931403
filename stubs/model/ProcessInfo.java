package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfo); plain: no network, no stored data of its own. */
public class ProcessInfo {
    public ProcessInfo() {}
    public ProcessInfo(Object... args) {}
}
