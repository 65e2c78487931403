package app.utils;

/** Stand-in for the Play services base/basement/tasks internals (DimensionUtil); plain: no network, no stored data of its own. */
public class DimensionUtil {
    public static <T> T completed(Object... args) { return null; }
    public DimensionUtil() {}
    public DimensionUtil(Object... args) {}
}
