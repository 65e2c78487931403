package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfoBuilder); plain: no network, no stored data of its own. */
public class ProcessInfoBuilder {
    public boolean defaultProcess; // gen
    public int importance; // gen
    public Object pid; // gen
    public Object processName; // gen
    public Object setFlags; // gen
    public <T> T build(Object... args) { return null; } // gen
    public ProcessInfoBuilder() {} // gen
    public ProcessInfoBuilder(Object... args) {} // gen
}
