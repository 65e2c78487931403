package app.auth;

/** Stand-in for the Play services base/basement/tasks internals (SignInClient); plain: no network, no stored data of its own. */
public class SignInClient {
    public SignInClient() {}
    public SignInClient(Object... args) {}
}
