package app.render;

import android.opengl.Matrix;

import filters.DrawParams;

/**
 * A textured rectangle of the given size centred on its origin, with its first texture row at
 * the smaller y. setTransform places it; draw applies that transform, then the projection.
 */
public final class GlSprite {
    public int textureId;
    private final DrawParams quad;
    private final float[] modelMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];

    public GlSprite(Size size) {
        float w = size.width / 2f;
        float h = size.height / 2f;
        quad = new DrawParams(new float[] {-w, -h, w, -h, -w, h, w, h});
        Matrix.setIdentityM(modelMatrix, 0);
    }

    public void setTransform(float[] model) {
        System.arraycopy(model, 0, modelMatrix, 0, 16);
    }

    public void draw(BitmapTexture texture, float[] projection, DrawMode mode) {
        Matrix.multiplyMM(mvpMatrix, 0, projection, 0, modelMatrix, 0);
        texture.draw(quad, textureId, mvpMatrix, mode);
    }
}
