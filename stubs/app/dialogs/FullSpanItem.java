package app.dialogs;

/** Stand-in for RecyclerView's StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (package-private): the adapter position of a full-span item. */
public class FullSpanItem {
    public int position;
}
