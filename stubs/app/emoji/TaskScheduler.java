package app.emoji;

/** Stand-in for emoji2's EmojiCompat.MetadataRepoLoader: starts loading emoji metadata. */
public interface TaskScheduler {
    void initializeAsync(com.bumptech.glide.c_2 callback);
}
