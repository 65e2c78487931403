package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ReferrerClient); plain: no network, no stored data of its own. */
public class ReferrerClient {
    public app.net.TriggerRegistry connection; // gen
    public String packageName; // gen
    public ReferrerClient() {} // gen
    public ReferrerClient(Object... args) {} // gen
}
