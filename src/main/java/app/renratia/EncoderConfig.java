/*
 * Immutable bundle of the output file, frame width and height, and the EGL context to share, which
 * startRecording2 posts to the encoder thread.
 */
package app.renratia;

import android.opengl.EGLContext;

import java.io.File;

public final class EncoderConfig {

    public final File mOutputFile;
    public final int mWidth;
    public final int mHeight;

    public final EGLContext mEglContext;

    public EncoderConfig(File outputFile, int width, int height,
                         EGLContext sharedEglContext) {
        mOutputFile = outputFile;
        mWidth = width;
        mHeight = height;
        mEglContext = sharedEglContext;
    }

    @Override
    public final String toString() {
        // The @10000000 part is a fixed literal and does not come from any field.
        return "EncoderConfig: " + mWidth + "x" + mHeight + " @10000000" +
                " to '" +
                mOutputFile.toString() + "' ctxt=" + mEglContext;
    }
}
