package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AppRecord); plain: no network, no stored data of its own. */
public class AppRecord {
    public AppRecord() {}
    public AppRecord(Object... args) {}
}
