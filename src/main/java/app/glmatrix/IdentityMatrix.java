package app.glmatrix;

import android.opengl.Matrix;

/** The 4x4 identity matrix, for draws that need no transform. Callers must not write to it. */
public final class IdentityMatrix {
    public static final float[] matrix = new float[16];

    static {
        Matrix.setIdentityM(matrix, 0);
    }

    private IdentityMatrix() {
    }
}
