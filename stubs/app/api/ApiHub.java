package app.api;

/** Stand-in for the Play services base/basement/tasks internals (ApiHub); plain: no network, no stored data of its own. */
public class ApiHub {
    public Results results;
    public static class Results { public Object last; public void publish(Object status) { last = status; } }
    public ApiHub() {}
    public ApiHub(Object... args) {}
}
