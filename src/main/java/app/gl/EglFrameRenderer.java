/*
 * Renders video frames through EGL into the Surface given to the constructor, layering page
 * bitmaps and per-frame images over each one. The constructor picks a config, then creates an ES 2
 * context and a window surface on that Surface. onFrameAvailable and awaitFrame share frameLock
 * and frameAvailable as a one-frame handshake, and awaitFrame then latches the new image with
 * updateTexImage. renderFrame draws the latched frame, then each page's layer for the current
 * frame, then the overlay and the frame image, and advances frameNumber. releaseEgl unbinds and
 * destroys the EGL objects and releases the Surface.
 */
package app.gl;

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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.files.AppHelpers;
import app.listeners.AppState;
import app.listeners.FloatBox;
import com.bumptech.glide.request.RequestOptions;
import app.render.BitmapTexture;
import app.render.DrawMode;
import app.render.GlSprite;
import app.render.Size;
import app.render.TextureHelper;
import app.storage2.AppUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;

import java.util.ArrayList;

public final class EglFrameRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Starts at 1: drawLayers uses frameNumber - 1 as a list index, while drawFrameImage uses
     * frameNumber itself in the d<frame> file name.
     */
    public int frameNumber = 1;
    public int slot;
    /**
     * Guarded by frameLock; set by onFrameAvailable and cleared by awaitFrame, so at most one
     * frame can be pending.
     */
    public boolean frameAvailable;
    public final Object frameLock = new Object();

    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public TextureHelper frameDrawer;
    public Surface windowSurface;
    public Surface spareSurface;
    public RequestOptions requestOptions;
    public Bitmap frameImage;

    public final Bitmap overlayImage;
    public final Activity activity;

    public SurfaceTexture surfaceTexture;
    public int textureId;
    public int outputTextureId;

    public GlSprite overlaySprite;
    public BitmapTexture overlayTarget;
    public GlSprite outputSprite;
    public BitmapTexture outputTarget;

    /**
     * Shared by overlay and frame-image drawing; orthoM overwrites it each call, so nothing
     * carries over between frames.
     */
    public final float[] mvpMatrix = new float[16];
    public BitmapTexture bitmapTarget;
    public ArrayList layerItems;


    public  EglFrameRenderer(SaveActivityMediaEncoder onFrameAvailableListener, Surface encoderInputSurface) {
        Bitmap bitmap = null;
        try {
            // Skipping the memory cache and disk cache makes each per-frame load decode its file
            // fresh.
            RequestOptions options = requestOptions = new RequestOptions();
            options.skipMemoryCache(true);

            options.diskCacheStrategy(DiskCacheStrategy.NONE);

            // Any exception during the check or the load is swallowed, leaving bitmap null, so
            // drawFrameImage later skips the overlay.
            if (c5_2.j(AppUtils.getSourceEffectPath(AppState.currentPath)+"/infor.txt")){
                bitmap = Glide.with(onFrameAvailableListener).asBitmap().load(AppUtils.getSourceStaticPath(AppState.currentPath)).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
            }

        } catch (Exception exception) {

        }
        // Assigned after the try so the final fields are set whether or not the load succeeded.
        this.activity = onFrameAvailableListener;
        this.overlayImage = bitmap;
        this.windowSurface = encoderInputSurface;
        this.eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        } else {
            int[] ai = new int[2];
            // The same array receives the major and minor EGL version at indices 0 and 1.
            if (!EGL14.eglInitialize(eglDisplay, ai, 0, ai, 1)) {
                throw new RuntimeException("unable to initialize EGL14");
            } else {
                EGLConfig[] eglconfigs = new EGLConfig[1];
                int ai2[] = new int[1];
                // RGBA 8888, OpenGL ES 2 renderable, recordable
                ai = new int[]{
                        12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12610, 1, 12344
                };
                // Only one config is requested, and eglconfigs[0] is used for both the context and
                // the surface.
                EGL14.eglChooseConfig(eglDisplay, ((int[]) (ai)), 0, eglconfigs, 0, ((EGLConfig[]) (eglconfigs)).length, ((int[]) (ai2)), 0);
                checkEglError("eglCreateContext RGB888+recordable ES2");
                // client version 2
                ai2 = new int[]{
                        12440, 2, 12344
                };
                eglContext = EGL14.eglCreateContext(eglDisplay, ((EGLConfig[]) (eglconfigs))[0], EGL14.EGL_NO_CONTEXT, ((int[]) (ai2)), 0);
                checkEglError("eglCreateContext");
                ai2 = new int[]{
                        12344
                };
                // The window surface wraps the Surface passed in, so everything drawn on this
                // context lands there.
                eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, ((EGLConfig[]) (eglconfigs))[0], windowSurface, ((int[]) (ai2)), 0);
                checkEglError("eglCreateWindowSurface");
                return;
            }
        }
    }

    public static void checkEglError(String s) {
        // eglGetError reports the most recent EGL error on this thread; the code is shown in hex
        // alongside the step label.
        int j = EGL14.eglGetError();
        if (j != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(s + ": EGL error: 0x" + Integer.toHexString(j));
        }
    }

    /**
     * Waits up to 5 seconds for onFrameAvailable. Because the flag is rechecked right after the
     * wait, a timeout or a spurious wakeup throws at once rather than waiting again.
     */
    public final void awaitFrame() {
        synchronized (frameLock) {
            while (!frameAvailable) {
                try {
                    frameLock.wait(5000L);
                    if (!frameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }
            }
            // Clearing the flag lets the next onFrameAvailable call pass its already-set check.
            frameAvailable = false;
        }

        TextureHelper.log("before updateTexImage");
        // Runs outside the lock and needs the GL context that owns the texture to be current on
        // this thread.
        surfaceTexture.updateTexImage();
    }

    /**
     * A layer or frame-image failure is swallowed here, yet frameNumber still advances, so the
     * frame counts as rendered.
     */
    public final void renderFrame() {
        TextureHelper drawer = frameDrawer;
        drawer.updateFrame(surfaceTexture);
        try {
            // If drawLayers throws, drawFrameImage is skipped for this frame.
            drawLayers(frameNumber - 1);
            drawFrameImage();
        } catch (Exception exception) {

        }
        frameNumber++;

    }

    public final void releaseEgl() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound first so the surface and context can be destroyed. The
            // handles are then reset, so a second call skips the EGL teardown.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        windowSurface.release();
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        windowSurface = null;
    }

    public final void drawFrameImage() {
        int screenWidth = AppState.totalCount;
        int screenHeight = AppState.currentIndex;

        // Integer division comes first. For example, currentIndex 1080 and totalCount 1920 give
        // halfW 540 and halfH 540 / 0.5625 = 960, so the view spans ±540 by ±960.
        float halfW = screenHeight / 2;
        float halfH = (halfW / (screenHeight / (float) screenWidth));

        float[] mvp = mvpMatrix;

        Matrix.orthoM(mvp, 0, -halfW, halfW, -halfH, halfH, -1f, 1f);
        // The 180° turn about z flips both axes, and the translate then shifts by -1 along the
        // rotated x axis.
        Matrix.rotateM(mvp, 0, 180f, 0f, 0f, 1f);
        Matrix.translateM(mvp, 0, -1f, 0f, 0f);

        if (overlayImage != null) {
            overlaySprite.draw(overlayTarget, mvp, DrawMode.DEFAULT);
        }

        // Per-frame image is data/d<frame>.png or .jpg; nothing to draw without one
        if (!AppHelpers.fileExists(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameNumber + ".png") &&
                !AppHelpers.fileExists(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameNumber + ".jpg")) {
            return;
        }

        try {
            // When both files exist, the .png is preferred.
            boolean isPng = AppHelpers.fileExists(
                    AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameNumber + ".png");

            if (isPng) {
                // In Glide the size arguments are width then height, so the image is requested at
                // currentIndex by totalCount.
                frameImage = Glide.with(activity)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameNumber + ".png")
                        .submit(AppState.currentIndex, AppState.totalCount)
                        .get();
            } else {
                frameImage = Glide.with(activity)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/d" + frameNumber + ".jpg")
                        .submit(AppState.currentIndex, AppState.totalCount)
                        .get();
            }
        } catch (Exception exception) {
            // Wrapped and rethrown; renderFrame catches it, so this frame's image is simply not
            // drawn.
            throw new RuntimeException(exception);
        }


        // A failed load throws, so frameImage here is the bitmap loaded for this frame.
        outputTarget.upload(frameImage, outputTextureId);
        outputSprite.draw(outputTarget, mvp, DrawMode.DEFAULT);

    }

    public final void drawLayers(int earpsPosition) {
        int screenWidth = AppState.totalCount;
        int screenHeight = AppState.currentIndex;

        // Pages are drawn in list order, so later pages paint over earlier ones.
        for (int v = 0; v < AppState.pageList.size(); v++) {
            int pageIndex = v + 1;
            // The page index passed here is 1-based, while v is used unchanged for pageList and
            // historyList.
            videoWidth = c5_2.n(pageIndex, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
            videoHeight = c5_2.o(pageIndex, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");

            // A page whose list is shorter than the frame index is skipped for this frame.
            if (earpsPosition > ((ArrayList<FloatBox>) (layerItems = (ArrayList<FloatBox>) AppState.pageList.get(v))).size() - 1) {
                continue;
            }

            FloatBox layer = ((ArrayList<FloatBox>) layerItems).get(earpsPosition);

            // FloatBox fields are reused: right holds the rotation in degrees, bottom the scale as
            // a percentage and extra the alpha.
            float posX = layer.left;
            float posY = layer.top;
            float angle = layer.right;
            float scale = layer.bottom;
            float alpha = layer.extra;

            // A new sprite is built for every page on every frame, sized from the values just
            // read.
            GlSprite sprite = new GlSprite(new Size(videoWidth, videoHeight));

            // On a null entry nothing is uploaded, so bitmapTarget keeps whatever textureId last
            // held and that is drawn.
            if (AppState.historyList.get(v) != null) {
                // -1 means the layer bitmap is used as is, otherwise alpha is a percentage
                if (alpha == -1f) {
                    Bitmap src = (Bitmap) AppState.historyList.get(v);
                    bitmapTarget.upload(src, textureId);

                } else {
                    Bitmap src = (Bitmap) AppState.historyList.get(v);

                    Bitmap targetBitmap = Bitmap.createBitmap(
                            src.getWidth(),
                            src.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );

                    Canvas canvas = new Canvas(targetBitmap);
                    canvas.drawARGB(0, 0, 0, 0);

                    Paint paint = new Paint();
                    // The cast applies to alpha before multiplying. For example, alpha 50.7
                    // becomes 50 * 255 / 100 = 127, and 100 gives a fully opaque 255.
                    paint.setAlpha((int) alpha * 255 / 100);

                    canvas.drawBitmap(src, 0, 0, paint);

                    bitmapTarget.upload(targetBitmap, textureId);

                }
            }

            // Every page shares the single textureId, and each upload replaces the previous
            // contents.
            sprite.textureId = textureId;

            float[] proj = new float[16];
            // Maps x from 0 to currentIndex and y from totalCount at the bottom to 0 at the top,
            // so positions are in pixels with y growing downward.
            Matrix.orthoM(proj, 0, 0f, screenHeight, screenWidth, 0f, -1f, 1f);

            float[] model = new float[16];
            Matrix.setIdentityM(model, 0);

            // Because each call post-multiplies, a vertex is scaled first, then rotated, then
            // moved to (posX, posY).
            Matrix.translateM(model, 0, posX, posY, 0f);
            Matrix.rotateM(model, 0, angle, 0f, 0f, 1f);
            // A percentage becomes a factor: 150 gives 1.5.
            float s = scale * 1f / 100f;
            Matrix.scaleM(model, 0, s, s, 1f);

            sprite.setTransform(model);
            sprite.draw(bitmapTarget, proj, DrawMode.DEFAULT);
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfacetexture) {
        synchronized (frameLock) {
            // A second frame arriving before awaitFrame has consumed the first throws instead of
            // silently replacing it.
            if (frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

}
