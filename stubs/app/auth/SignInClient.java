package app.auth;

/** Stand-in for the Play services base/basement/tasks internals (SignInClient); plain: no network, no stored data of its own. */
public class SignInClient {
    public <T> T log(Object... args) { return null; } // gen
    public SignInClient() {} // gen
    public SignInClient(Object... args) {} // gen
}
