package app.taskutil;

/** Stand-in for the Play services base/basement/tasks internals (DimensionUtil); plain: no network, no stored data of its own. */
public class DimensionUtil {
    public static app.taskapi.ListenerEvent resultOf(Object value) { app.taskapi.ListenerEvent e = new app.taskapi.ListenerEvent(); e.result = value; return e; }
    public DimensionUtil() {}
    public DimensionUtil(Object... args) {}
}
