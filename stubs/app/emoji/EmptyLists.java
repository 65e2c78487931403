package app.emoji;

import java.util.concurrent.Executor;

/** Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: its lock and executor. */
public class EmptyLists {
    public final Object lock = new Object();
    public Executor executor;
}
