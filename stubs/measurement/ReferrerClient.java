package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ReferrerClient); plain: no network, no stored data of its own. */
public class ReferrerClient {
    public app.net.TriggerRegistry connection;
    public String packageName;
    public ReferrerClient() {}
    public ReferrerClient(Object... args) {}
}
