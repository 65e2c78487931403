package wrappers;

/** Stand-in for the Play services base/basement/tasks internals (ItemClickListener); plain: no network, no stored data of its own. */
public class ItemClickListener {
    public static ItemClickListener from(android.content.Context context) { return new ItemClickListener(); } // gen
    public boolean isInstantApp() { return false; } // gen
    public ItemClickListener() {} // gen
    public ItemClickListener(Object... args) {} // gen
}
