package filters;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Vertices and texture coordinates of one rectangle drawn as a 4-vertex triangle strip, in the
 * form FilterProgram.draw takes them. The no-argument form covers the whole viewport.
 */
public final class DrawParams {
    public final FloatBuffer vertexArray;
    public final FloatBuffer texCoordArray;
    public final int coordsPerVertex = 2;
    public final int vertexCount = 4;
    public final int vertexStride = 2 * 4;
    public final int texCoordStride = 2 * 4;

    public DrawParams() {
        this(new float[] {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    }

    /** vertices: bottom-left, bottom-right, top-left, top-right in texture order (0,0) (1,0) (0,1) (1,1). */
    public DrawParams(float[] vertices) {
        vertexArray = toBuffer(vertices);
        texCoordArray = toBuffer(new float[] {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
