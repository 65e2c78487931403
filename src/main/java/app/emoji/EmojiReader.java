/*
 * Tracks a walk through a tree of emoji nodes while text is scanned, holding the current node,
 * offset, state and last code point seen. reset returns the walk to the root.
 */
package app.emoji;

import java.nio.ByteBuffer;

public final class EmojiReader {
    public EmojiNode lookaheadNode;
    public int lastCodePoint;
    public int offset;
    /**
     * Starts at 1, and reset restores this value.
     */
    public int state = 1;
    public final EmojiNode rootNode;
    public EmojiNode currentNode;

    public EmojiReader(EmojiNode emojiNode) {
        this.rootNode = emojiNode;
        this.currentNode = emojiNode;
    }

    /**
     * Field 6 of the current node's table decides the answer. If the field is absent (offset 0) or
     * holds 0, the result depends only on the last code point; any nonzero value makes it true.
     */
    public final boolean isVariationSelectorNext() {
        byte result;
        table.ByteBufferTable data = this.currentNode.metadata.getTable();
        int partialOffset = data.offset(6);
        // 65039 is U+FE0F, the emoji variation selector
        if (partialOffset == 0 || ((ByteBuffer) data.buffer).get(partialOffset + data.position) == 0) {
            result = this.lastCodePoint == 65039 ? (byte) 1 : (byte) 0;
        } else {
            result = 1;
        }
        return result != 0;
    }

    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.offset = 0;
    }
}
