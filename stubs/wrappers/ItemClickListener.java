package wrappers;

/** Stand-in for the Play services base/basement/tasks internals (ItemClickListener); plain: no network, no stored data of its own. */
public class ItemClickListener {
    public ItemClickListener() {}
    public ItemClickListener(Object... args) {}
}
