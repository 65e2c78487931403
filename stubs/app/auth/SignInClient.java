package app.auth;

/** Stand-in for the Play services base/basement/tasks internals (SignInClient); plain: no network, no stored data of its own. */
public class SignInClient {
    public <T> T log(Object... args) { return null; }
    public SignInClient() {}
    public SignInClient(Object... args) {}
}
