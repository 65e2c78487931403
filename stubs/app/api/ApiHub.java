package app.api;

/** Stand-in for the Play services base/basement/tasks internals (ApiHub); plain: no network, no stored data of its own. */
public class ApiHub {
    public ApiHub() {}
    public ApiHub(Object... args) {}
}
