package httpresponses;

/** Stand-in for the Firebase Crashlytics SDK internals (GetResponse); plain: no network, no stored data of its own. */
public class GetResponse {
    public GetResponse() {}
    public GetResponse(Object... args) {}
}
