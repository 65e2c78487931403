package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfoBuilder); plain: no network, no stored data of its own. */
public class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public byte setFlags;
    public boolean defaultProcess;
    public model.ProcessInfoData build() { model.ProcessInfoData d = new model.ProcessInfoData(); d.processName = processName; d.pid = pid; d.importance = importance; d.defaultProcess = defaultProcess; return d; }
    public ProcessInfoBuilder() {}
    public ProcessInfoBuilder(Object... args) {}
}
