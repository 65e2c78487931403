package model;

/** Stand-in for the Firebase Crashlytics SDK internals (ProcessInfoBuilder); plain: no network, no stored data of its own. */
public class ProcessInfoBuilder {
    public ProcessInfoBuilder() {}
    public ProcessInfoBuilder(Object... args) {}
}
