package wrappers;

/** Stand-in for the Play services base/basement/tasks internals (ItemClickListener); plain: no network, no stored data of its own. */
public class ItemClickListener {
    public static ItemClickListener from(android.content.Context context) { return new ItemClickListener(); }
    public boolean isInstantApp() { return false; }
    public ItemClickListener() {}
    public ItemClickListener(Object... args) {}
}
