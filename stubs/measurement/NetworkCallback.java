package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (NetworkCallback); plain: no network, no stored data of its own. */
public class NetworkCallback {
    public NetworkCallback() {}
    public NetworkCallback(Object... args) {}
}
