package threads;

/** Stand-in for the Play services base/basement/tasks internals (ThreadUtils); plain: no network, no stored data of its own. */
public class ThreadUtils {
    public static <T> T isMainThread(Object... args) { return null; } // gen
    public ThreadUtils() {} // gen
    public ThreadUtils(Object... args) {} // gen
}
