package config;

/** Stand-in for emoji2's EmojiCompat.CompatInternal19: the owning EmojiCompat, its metadata and repo. */
public class EmojiHolder {
    public Object runnable;
    public Object metadata;
    public Object repo;
}
