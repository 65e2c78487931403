package gles;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import app.core.GenericWorker;

/**
 * An EGL window surface on a Surface (the encoder's input), made with the display, config and
 * context of core (a kind 12 GenericWorker). releaseSurface says whether the Surface is released
 * with it.
 */
public final class EglSurfaceHolder {
    public GenericWorker core;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public Surface surface;
    public boolean releaseSurface;

    /** The int is not used. */
    public EglSurfaceHolder(int unused) {
    }

    public void createWindowSurface(Surface window) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        int[] attribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface((EGLDisplay) core.primaryRef, (EGLConfig) core.tertiaryRef,
                window, attribs, 0);
        GenericWorker.checkEglError("eglCreateWindowSurface");
        if (eglSurface == null) {
            throw new RuntimeException("surface was null");
        }
    }

    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent((EGLDisplay) core.primaryRef, eglSurface, eglSurface, (EGLContext) core.secondaryRef)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }
}
