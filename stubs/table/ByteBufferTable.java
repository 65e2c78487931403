package table;

import java.nio.ByteBuffer;

/** Stand-in for the flatbuffer Table of emoji2's metadata: reads a field offset from its vtable. */
public class ByteBufferTable {
    public ByteBuffer buffer;
    public int position;

    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
