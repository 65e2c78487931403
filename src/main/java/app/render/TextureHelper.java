package app.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import app.glmatrix.IdentityMatrix;
import filters.FullFrame;
import filters.FilterProgram;

/**
 * Draws the frame latched in a SurfaceTexture over the whole surface. textureId is the external
 * texture to build that SurfaceTexture on. Create it with the EGL context current.
 */
public final class TextureHelper {
    public final FullFrame frame = new FullFrame(new FilterProgram(2));
    public final int textureId = frame.program.createTexture();
    private final float[] texMatrix = new float[16];

    /** Throws when the last GL call failed; op names it. */
    public static void log(String op) {
        FilterProgram.checkGlError(op);
    }

    /** Draws the latest image of surfaceTexture; updateTexImage must already have run. */
    public void updateFrame(SurfaceTexture surfaceTexture) {
        log("onDrawFrame start");
        surfaceTexture.getTransformMatrix(texMatrix);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        frame.program.draw(IdentityMatrix.matrix, frame.params.vertexArray, frame.params.vertexCount,
                frame.params.coordsPerVertex, frame.params.vertexStride, texMatrix,
                frame.params.texCoordArray, textureId, frame.params.texCoordStride);
    }
}
