package app.api;

/** Stand-in for the Play services base/basement/tasks internals (ApiHub); plain: no network, no stored data of its own. */
public class ApiHub {
    public Results results; // gen
    public static class Results { public Object last; public void publish(Object status) { last = status; } } // gen
    public ApiHub() {} // gen
    public ApiHub(Object... args) {} // gen
}
