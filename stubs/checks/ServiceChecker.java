package checks;

/** Stand-in for the Play services base/basement/tasks internals (ServiceChecker); plain: no network, no stored data of its own. */
public class ServiceChecker {
    public static <T> T checkArgument(Object... args) { return null; }
    public static <T> T checkNotEmpty(Object... args) { return null; }
    public static <T> T checkNotEmptyString(Object... args) { return null; }
    public ServiceChecker() {}
    public ServiceChecker(Object... args) {}
}
