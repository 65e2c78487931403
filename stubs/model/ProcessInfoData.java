package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfoData); plain: no network, no stored data of its own. */
public class ProcessInfoData {
    public ProcessInfoData() {}
    public ProcessInfoData(Object... args) {}
}
