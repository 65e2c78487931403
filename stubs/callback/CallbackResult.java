package callback;

/** Stand-in for the Firebase Crashlytics SDK internals (CallbackResult); plain: no network, no stored data of its own. */
public class CallbackResult {
    public <T> T get(Object... args) { return null; } // gen
    public CallbackResult() {} // gen
    public CallbackResult(Object... args) {} // gen
}
