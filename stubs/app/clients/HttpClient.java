package app.clients;

/** Stand-in for the Firebase Crashlytics SDK internals (HttpClient); plain: no network, no stored data of its own. */
public class HttpClient {
    public HttpClient() {}
    public HttpClient(Object... args) {}
}
