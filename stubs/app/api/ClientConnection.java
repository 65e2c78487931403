package app.api;

/** Stand-in for the Play services base/basement/tasks internals (ClientConnection); plain: no network, no stored data of its own. */
public class ClientConnection {
    public <T> T connect(Object... args) { return null; }
    public app.auth.SignInClient client;
    public ClientConnection() {}
    public ClientConnection(Object... args) {}
}
