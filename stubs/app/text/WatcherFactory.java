package app.text;

import android.text.Editable;

/** Stand-in for emoji2's EmojiEditableFactory (package-private): the shared editable factory. */
public class WatcherFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherFactory instance;
    public static Class watcherClass;
}
