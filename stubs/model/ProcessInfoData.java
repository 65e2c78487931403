package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfoData); plain: no network, no stored data of its own. */
public class ProcessInfoData extends model.ProcessInfo {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public ProcessInfoData() {}
    public ProcessInfoData(Object... args) {}
}
