package dynamic;

/** Stand-in for the Play services base/basement/tasks internals (SlideshowItem); plain: no network, no stored data of its own. */
public class SlideshowItem {
    public SlideshowItem() {}
    public SlideshowItem(Object... args) {}
}
