package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfoData); plain: no network, no stored data of its own. */
public class ProcessInfoData extends model.ProcessInfo {
    public String processName; // gen
    public int pid; // gen
    public int importance; // gen
    public boolean defaultProcess; // gen
    public ProcessInfoData() {} // gen
    public ProcessInfoData(Object... args) {} // gen
}
