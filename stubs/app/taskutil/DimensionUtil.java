package app.taskutil;

/** Stand-in for the Play services base/basement/tasks internals (DimensionUtil); plain: no network, no stored data of its own. */
public class DimensionUtil {
    public static <T> T resultOf(Object... args) { return null; } // gen
    public DimensionUtil() {} // gen
    public DimensionUtil(Object... args) {} // gen
}
