package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfoBuilder); plain: no network, no stored data of its own. */
public class ProcessInfoBuilder {
    public String processName; // gen
    public int pid; // gen
    public int importance; // gen
    public byte setFlags; // gen
    public boolean defaultProcess; // gen
    public model.ProcessInfoData build() { model.ProcessInfoData d = new model.ProcessInfoData(); d.processName = processName; d.pid = pid; d.importance = importance; d.defaultProcess = defaultProcess; return d; } // gen
    public ProcessInfoBuilder() {} // gen
    public ProcessInfoBuilder(Object... args) {} // gen
}
