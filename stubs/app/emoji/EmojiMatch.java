package app.emoji;

/** Stand-in for emoji2's EmojiProcessor span-match result holder. */
public class EmojiMatch {
}
