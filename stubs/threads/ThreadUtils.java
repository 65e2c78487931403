package threads;

/** Stand-in for the Play services base/basement/tasks internals (ThreadUtils); plain: no network, no stored data of its own. */
public class ThreadUtils {
    public ThreadUtils() {}
    public ThreadUtils(Object... args) {}
}
