package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfoData); plain: no network, no stored data of its own. */
public class ProcessInfoData {
    public Object pid; // gen
    public ProcessInfoData() {} // gen
    public ProcessInfoData(Object... args) {} // gen
}
