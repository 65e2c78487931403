package app.emoji;

/**
 * Contract for creating emoji match state and testing a text range against an emoji match.
 */
public interface EmojiSpanMatcher {
    Object createEmojiState();

    boolean matchEmoji(CharSequence text, int start, int end, EmojiMatch match);
}
