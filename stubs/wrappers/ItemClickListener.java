package wrappers;

/** Stand-in for the Play services base/basement/tasks internals (ItemClickListener); plain: no network, no stored data of its own. */
public class ItemClickListener {
    public static <T> T from(Object... args) { return null; } // gen
    public ItemClickListener() {} // gen
    public ItemClickListener(Object... args) {} // gen
}
