package app.emoji;

/** Stand-in for emoji2's MetadataRepo.Node: the emoji metadata reached at a node. */
public class EmojiNode {
    public Metadata metadata;

    /** Stand-in for emoji2's TypefaceEmojiRasterizer: gives its flatbuffer table. */
    public static class Metadata {
        public table.ByteBufferTable table;

        public table.ByteBufferTable getTable() {
            return table;
        }
    }
}
