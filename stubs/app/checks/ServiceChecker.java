package app.checks;

/** Stand-in for the Play services base/basement/tasks internals (ServiceChecker); plain: no network, no stored data of its own. */
public class ServiceChecker {
    public static <T> T verify(Object... args) { return null; }
    public ServiceChecker() {}
    public ServiceChecker(Object... args) {}
}
