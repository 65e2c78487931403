package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (SlideshowViewHolder); plain: no network, no stored data of its own. */
public class SlideshowViewHolder {
    public SlideshowViewHolder() {}
    public SlideshowViewHolder(Object... args) {}
}
