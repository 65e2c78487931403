package handlers;

/** Stand-in for the Firebase Crashlytics SDK internals (ResultWrapper); plain: no network, no stored data of its own. */
public class ResultWrapper {
    public ResultWrapper() {}
    public ResultWrapper(Object... args) {}
}
