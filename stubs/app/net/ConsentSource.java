package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentSource); plain: no network, no stored data of its own. */
public enum ConsentSource {
    API, INITIALIZATION, MANIFEST, TCF, UNSET;
    public Object code;
}
