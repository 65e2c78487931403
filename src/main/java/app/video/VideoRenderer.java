/*
 * Renders composited video frames into an output Surface through an EGL context created in the
 * constructor. A SurfaceTexture signals new frames through onFrameAvailable, and awaitFrame blocks
 * on frameLock until that flag is set, then latches the image. renderFrame draws the per-frame
 * layer sprites and then the file-based overlay for the current frameIndex before advancing it.
 * Layer geometry, bitmaps and the effect folder come from shared AppState. release tears down the
 * EGL objects and the output Surface.
 */
package app.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.Matrix;
import android.view.Surface;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.files.AppHelpers;

import app.render.BitmapTexture;
import app.render.DrawMode;
import app.render.GlSprite;
import app.render.Size;
import app.render.TextureHelper;

import java.util.ArrayList;

import app.listeners.AppState;
import app.listeners.FloatBox;

import app.storage2.AppUtils;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;


public final class VideoRenderer implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Set by onFrameAvailable and cleared by awaitFrame, both under frameLock, so each frame is
     * consumed exactly once.
     */
    public boolean frameAvailable;
    public int overlayAlpha;
    public TextureHelper renderer;
    public BitmapTexture drawer;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Bitmap frameBitmap;
    public Bitmap faceBitmap;
    public int textureUnit;
    public ArrayList layers;
    public BitmapTexture overlayDrawer;
    public GlSprite mainLayer, overlayLayer;
    public BitmapTexture photoDrawer;
    public int photoTextureUnit;
    public GlSprite photoLayer;
    public RequestOptions requestOptions;
    public GlSprite subLayer;
    public int layerWidth, layerHeight;
    public final Activity activity;
    public EGLDisplay display;
    public EGLContext context;
    public EGLSurface eglSurface;
    public final Object frameLock;
    /**
     * One-based frame counter: drawLayers receives frameIndex - 1 as a zero-based index, while
     * overlay files use the one-based value, e.g. d1.png for the first frame.
     */
    public int frameIndex;
    /**
     * Scratch projection matrix for drawOverlay, overwritten on every call.
     */
    public final float[] mvpMatrix;
    public Surface outputSurface;

    public VideoRenderer(Activity activity, Surface surface) {
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        frameLock = new Object();
        frameIndex = 1;
        mvpMatrix = new float[16];

        // Dereferences surface so that a null argument throws NullPointerException before any
        // setup.
        surface.getClass();

        try {
            RequestOptions options = requestOptions = new RequestOptions();
            // Caching is turned off so each per-frame image is read fresh from its file.
            options.skipMemoryCache(true);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            // Only when the check on the effect's infor.txt passes is the static image fetched
            // synchronously, with Integer.MIN_VALUE for both sides asking Glide for the original
            // size. Any failure is swallowed and leaves faceBitmap null, which makes drawOverlay
            // skip the photo layer.
            if (c5_2.j(AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt"))
                faceBitmap = Glide.with(activity).asBitmap().load(AppUtils.getSourceStaticPath(AppState.currentPath))
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
        }

        this.activity = activity;
        this.outputSurface = surface;

        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY)
            throw new RuntimeException("unable to get EGL14 display");

        int[] idsVersion = new int[2];
        // eglInitialize writes the major version into idsVersion[0] and the minor version into
        // idsVersion[1].
        if (!EGL14.eglInitialize(display, idsVersion, 0, idsVersion, 1))
            throw new RuntimeException("unable to initialize EGL14");

        int[] attrListConfig = {
                0x3024, 8, 0x3023, 8, 0x3022, 8, 12321, 8, 0x3040, 4, 0x3142, 1, 12344
        };

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one matching config, and configs[0] is what the context and window
        // surface below are built on.
        EGL14.eglChooseConfig(
                display, attrListConfig, 0, configs, 0, configs.length, numConfigs, 0);
        checkEglError("eglCreateContext RGB888+recordable ES2");

        int[] attrListContext = {
                0x3098, 2, 0x3038
        };

        context = EGL14.eglCreateContext(
                display, configs[0], EGL14.EGL_NO_CONTEXT, attrListContext, 0);
        checkEglError("eglCreateContext");

        int[] attrListSurface = {
                0x3038
        };

        // The window surface targets the Surface given to the constructor, which release later
        // frees.
        eglSurface = EGL14.eglCreateWindowSurface(
                display, configs[0], this.outputSurface, attrListSurface, 0);
        checkEglError("eglCreateWindowSurface");
    }

    /**
     * Reads the calling thread's last EGL error and throws with the step label and the code in
     * hex. Calling it right after each EGL call ties the error to that step.
     */
    public static void checkEglError(String msg) {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS)
            throw new RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error));
    }

    /**
     * Returns a new ARGB_8888 copy of the same size, cleared to transparent, with the source drawn
     * at a percentage alpha. The cast binds to f before the multiplication, so f = 50.7 becomes 50
     * * 255 / 100 = 127.
     */
    public static Bitmap applyAlpha(Bitmap bitmap, float f) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha((int) f * 255 / 100);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return createBitmap;
    }

    public final void awaitFrame() {
        synchronized (this.frameLock) {
            while (!this.frameAvailable) {
                try {
                    // A wake-up without a frame, whether spurious or after the 5-second timeout,
                    // throws rather than waiting again.
                    this.frameLock.wait(5000L);
                    if (!this.frameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // The flag is cleared while the lock is still held, so the next onFrameAvailable can
            // set it without tripping its duplicate check.
            this.frameAvailable = false;
        }
        this.renderer.getClass();
        TextureHelper.log("before updateTexImage");
        // Runs outside the lock and latches the newest frame into the SurfaceTexture's texture for
        // the draws that follow.
        this.surfaceTexture.updateTexImage();
    }

    /**
     * Draws the layers for zero-based frame frameIndex - 1 and then the overlay for frameIndex.
     * Any exception from either is discarded, and frameIndex advances regardless, so a failing
     * frame is skipped rather than retried.
     */
    public final void renderFrame() {
        this.renderer.updateFrame(this.surfaceTexture);
        try {
            drawLayers(this.frameIndex - 1);
            drawOverlay();
        } catch (Exception ignored) {}
        this.frameIndex++;
    }

    public final void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // The context is detached first so the surface and context can be destroyed, then the
            // thread is released and the display is terminated.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, eglSurface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }

        // Runs even when no display was obtained. Afterwards every handle is reset to its EGL "no
        // object" value so a later EGL teardown is skipped.
        this.outputSurface.release();
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        outputSurface = null;
    }

    public final void drawOverlay() {

        int height = AppState.totalCount;
        int width = AppState.currentIndex;
        // Centred projection. With width 720 and height 1280, halfWidth is 360 and f2 = 360 / (720
        // / 1280) = 640, giving x in [-360, 360] and y in [-640, 640].
        float halfWidth = width / 2;
        float f2 = halfWidth / ((float) width / height);
        float[] matrix = mvpMatrix;
        Matrix.orthoM(matrix, 0, -halfWidth, halfWidth, -f2, f2, -1.0f, 1.0f);
        // The view is turned 180 degrees about z and then shifted one unit along x.
        Matrix.rotateM(matrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(matrix, 0, -1.0f, 0.0f, 0.0f);

        // The photo sprite is drawn only when the constructor managed to load the static image.
        if (faceBitmap != null)
            photoLayer.draw(photoDrawer, matrix, DrawMode.DEFAULT);

        // When neither d<frameIndex>.png nor d<frameIndex>.jpg exists, the method returns before
        // loading, leaving the frame without an overlay.
        if (!AppHelpers.fileExists(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameIndex + ".png")
                && !AppHelpers.fileExists(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameIndex + ".jpg")) {
            return;
        }

        // The .png file wins over the .jpg file. A failed load throws, so the previous frame's
        // bitmap is not drawn again.
        try {
            boolean fileExists = AppHelpers.fileExists(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameIndex + ".png");
            if (fileExists == true)
                frameBitmap = Glide.with(activity).asBitmap().apply(requestOptions)
                        .load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameIndex + ".png")
                        .submit(AppState.currentIndex, AppState.totalCount).get();
            else
                frameBitmap = Glide.with(activity).asBitmap().apply(requestOptions)
                        .load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameIndex + ".jpg")
                        .submit(AppState.currentIndex, AppState.totalCount).get();
        } catch (Exception e) {
            // Wraps the load failure, and renderFrame then discards it along with the rest of this
            // frame's overlay.
            throw new RuntimeException(e);
        }

        // The newly loaded bitmap is uploaded each frame before the overlay sprite draws it with
        // the shared matrix.
        overlayDrawer.upload(frameBitmap, overlayAlpha);
        overlayLayer.draw(overlayDrawer, matrix, DrawMode.DEFAULT);
    }

    /**
     * Each pageList entry is one layer holding a per-frame list of FloatBox records. Layer sizes
     * come from infor.txt through c5_2 keyed by the one-based position, and layer bitmaps come
     * from historyList by zero-based index. Layers are drawn in list order, so later ones cover
     * earlier ones.
     */
    public final void drawLayers(int frame) {
        int height = AppState.totalCount;
        int width = AppState.currentIndex;

        for (int i = 0; i < AppState.pageList.size(); i++) {
            int position = i + 1;
            layerWidth = c5_2
                    .n(position, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
            layerHeight = c5_2
                    .o(position, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
            // Stops at the first layer that has no entry for this frame.
            if (frame <= (layers = (ArrayList) AppState.pageList.get(i)).size() - 1) {

                // FloatBox fields are reused: left and top are the translation, right is the
                // rotation in degrees, bottom is a scale percentage and extra is an alpha
                // percentage where -1 means the bitmap is drawn unchanged.
                float x = ((FloatBox) layers.get(frame)).left;
                float y = ((FloatBox) layers.get(frame)).top;
                float rotation = ((FloatBox) layers.get(frame)).right;
                float scalePercent = ((FloatBox) layers.get(frame)).bottom;
                float alpha = ((FloatBox) layers.get(frame)).extra;

                // A fresh sprite is built for every layer on every frame.
                mainLayer = new GlSprite(new Size(layerWidth, layerHeight));
                // A null history entry uploads nothing, so the sprite draws whatever textureUnit
                // last held.
                if (AppState.historyList.get(i) != null) {
                    if (alpha == -1) {
                        drawer.upload((Bitmap) AppState.historyList.get(i), textureUnit);
                    } else {
                        Bitmap process = applyAlpha((Bitmap) AppState.historyList.get(i), alpha);
                        drawer.upload(process, textureUnit);
                    }
                }

                mainLayer.textureId = textureUnit;

                float[] f = new float[16];
                // Pixel projection with its origin at the top left: x runs 0 to width and y runs
                // from height down to 0, so y grows downward.
                Matrix.orthoM(f, 0, 0.0f, width, height, 0.0f, -1.0f, 1.0f);

                GlSprite mainLayer2 = mainLayer;
                float[] modelMatrix = new float[16];
                Matrix.setIdentityM(modelMatrix, 0);
                // Composed as translate, rotate, scale, so the sprite is scaled first, then
                // rotated about its own origin, then moved to (x, y). For example, bottom = 50
                // gives scale 0.5.
                Matrix.translateM(modelMatrix, 0, x, y, 0.0f);
                Matrix.rotateM(modelMatrix, 0, rotation, 0.0f, 0.0f, 1.0f);
                float scale = (1.0F * scalePercent) / 100;
                Matrix.scaleM(modelMatrix, 0, scale, scale, 1.0f);
                mainLayer2.setTransform(modelMatrix);
                mainLayer.draw(drawer, f, DrawMode.DEFAULT);

                // A sub-layer is drawn only when data/sub<position>.png exists. It uses the same
                // transform and takes its bitmap from cacheMap under the one-based position.
                if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/sub" + position + ".png")) {

                    subLayer = new GlSprite(new Size(layerWidth, layerHeight));
                    // Shares textureUnit with the main sprite, so the upload below replaces that
                    // texture after the main sprite has already been drawn.
                    subLayer.textureId = textureUnit;

                    float[] f2 = new float[16];
                    Matrix.orthoM(f2, 0, 0.0f, width, height, 0.0f, -1.0f, 1.0f);
                    GlSprite mainLayer2_ = subLayer;

                    float[] modelMatrix_ = new float[16];
                    Matrix.setIdentityM(modelMatrix_, 0);
                    Matrix.translateM(modelMatrix_, 0, x, y, 0.0f);
                    Matrix.rotateM(modelMatrix_, 0, rotation, 0.0f, 0.0f, 1.0f);

                    Matrix.scaleM(modelMatrix_, 0, scale, scale, 1.0f);
                    mainLayer2_.setTransform(modelMatrix_);

                    if (alpha == -1) {
                        drawer.upload((Bitmap) AppState.cacheMap.get(position), textureUnit);
                    } else {
                        Bitmap process = applyAlpha((Bitmap) AppState.cacheMap.get(position), alpha);
                        drawer.upload(process, textureUnit);
                    }

                    subLayer.draw(drawer, f2, DrawMode.DEFAULT);
                }
            } else {
                break;
            }
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (this.frameLock) {
                if (this.frameAvailable) {
                    throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
                }
                this.frameAvailable = true;
                frameLock.notifyAll();
        }
    }
}
