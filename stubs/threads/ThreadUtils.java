package threads;

/** Stand-in for the Play services base/basement/tasks internals (ThreadUtils); plain: no network, no stored data of its own. */
public class ThreadUtils {
    public static <T> T isMainThread(Object... args) { return null; }
    public ThreadUtils() {}
    public ThreadUtils(Object... args) {}
}
