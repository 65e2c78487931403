package imageheader;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Stand-in for Glide's ImageHeaderParser as called from AppUtils (getType of a buffer under its own name, any array pool). */
public interface HeaderParser {
    ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getBufferType(ByteBuffer buffer) throws IOException;

    int getOrientation(InputStream is, Object arrayPool) throws IOException;
}
