package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ReferrerClient); plain: no network, no stored data of its own. */
public class ReferrerClient {
    public ReferrerClient() {}
    public ReferrerClient(Object... args) {}
}
