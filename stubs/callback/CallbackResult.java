package callback;

/** Stand-in for the Firebase Crashlytics SDK internals (CallbackResult); plain: no network, no stored data of its own. */
public class CallbackResult {
    public <T> T get(Object... args) { return null; }
    public CallbackResult() {}
    public CallbackResult(Object... args) {}
}
