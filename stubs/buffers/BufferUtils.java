package buffers;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for Glide's ByteBufferUtil temp-buffer reference (private BUFFER_REF). */
public final class BufferUtils {
    public static final AtomicReference pool = new AtomicReference();

    private BufferUtils() {
    }
}
