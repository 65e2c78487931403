package dynamic;

/** Stand-in for the Play services base/basement/tasks internals (WrapperUtils); plain: no network, no stored data of its own. */
public class WrapperUtils {
    public static <T> T unwrap(Object... args) { return null; }
    public WrapperUtils() {}
    public WrapperUtils(Object... args) {}
}
