package app.api;

/** Stand-in for the Play services base/basement/tasks internals (ClientBuilder); plain: no network, no stored data of its own. */
public class ClientBuilder {
    public ClientBuilder() {}
    public ClientBuilder(Object... args) {}
}
