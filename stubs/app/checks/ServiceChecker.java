package app.checks;

/** Stand-in for the Play services base/basement/tasks internals (ServiceChecker); plain: no network, no stored data of its own. */
public class ServiceChecker {
    public static <T> T verify(Object... args) { return null; } // gen
    public ServiceChecker() {} // gen
    public ServiceChecker(Object... args) {} // gen
}
