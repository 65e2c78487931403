/*
 * Returns the platform's emoji consistency set, which exists only from API 34; the caller in
 * EmojiLoadCallback checks the version first.
 */
package app.emoji;

import java.util.Set;

public abstract class StyleableSets {
    public static Set<int[]> getAllStyleableIds() {
        return android.text.EmojiConsistency.getEmojiConsistencySet();
    }
}
