package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.glmatrix.IdentityMatrix;
import filters.DrawParams;
import filters.FilterProgram;

/**
 * Bitmaps as 2D GL textures, and the program GlSprite draws them with. Create it on the thread
 * whose EGL context is current.
 */
public final class BitmapTexture {
    public final FilterProgram program = new FilterProgram(0);

    /** A new 2D texture id to upload bitmaps into. */
    public int newTexture() {
        return program.createTexture();
    }

    /** Replaces the content of textureId with bitmap; a null bitmap leaves it as it was. */
    public void upload(Bitmap bitmap, int textureId) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        TextureHelper.log("texImage2D");
    }

    void draw(DrawParams quad, int textureId, float[] mvpMatrix, DrawMode mode) {
        if (mode == DrawMode.DEFAULT) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }
        program.draw(mvpMatrix, quad.vertexArray, quad.vertexCount, quad.coordsPerVertex, quad.vertexStride,
                IdentityMatrix.matrix, quad.texCoordArray, textureId, quad.texCoordStride);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
