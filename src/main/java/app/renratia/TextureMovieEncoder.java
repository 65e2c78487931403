/*
 * Drives encoding on a dedicated Looper thread. startRecording2 starts that thread, waits on lock
 * until run() has created the MessageDispatcher, then posts the EncoderConfig as message 0.
 * onFrameAvailable posts each frame's transform and timestamp as message 2 to the same dispatcher.
 * ready and running are guarded by lock and reset when the loop ends. release2 frees the muxer,
 * EGL surface, filter program and renderer; reportError records a failure and then releases;
 * updateFilter swaps the FilterProgram for the mode in filter.
 */
package app.renratia;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import gles.EglSurfaceHolder;
import app.common.RecordExceptionTask;
import app.core.GenericWorker;
import app.crash.CrashComponent;
import app.crashcore.CrashReporter;
import filters.FullFrame;
import app.net.ActionRunnable;
import app.runtime.AppInstance;
import app.ui.MessageDispatcher;
import com.google.android.gms.internal.ads.sm1;
import com.video.fxsuper.FxMagic.CameraCaptureActivity;
import filters.FilterProgram;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

public final class TextureMovieEncoder implements Runnable {

    /**
     * release2 stops and releases its u and the MediaMuxer held in y, then drops the whole object.
     */
    public sm1 encoderPair;
    public EglSurfaceHolder eglCore;
    /**
     * Its program field holds the FilterProgram that updateFilter replaces; it must be set before
     * updateFilter is called.
     */
    public FullFrame programHolder;
    public GenericWorker renderer;
    public String outputPath;
    public CameraCaptureActivity activity;
    public int textureId;

    /**
     * filter is the requested mode read by updateFilter; appliedFilter records the mode last
     * applied.
     */
    public int filter;
    public int appliedFilter;

    private static final int MSG_START_RECORDING = 0;
    private static final int MSG_FRAME_AVAILABLE = 2;


    /**
     * It is volatile because run() writes it on the encoder thread while startRecording2 and
     * onFrameAvailable read it from other threads.
     */
    public volatile MessageDispatcher handler;
    public Object lock;
    public boolean ready;
    public boolean running;

    @Override
    public final void run() {
        // prepare gives this thread a Looper before the dispatcher is made; loop then blocks here
        // until that Looper quits.
        Looper.prepare();
        synchronized (lock) {
            MessageDispatcher handler = new MessageDispatcher(2);
            handler.ownerRef = new WeakReference<>(this);
            this.handler = handler;
            ready = true;
            lock.notify();
        }
        Looper.loop();
        Log.d("xxxx", "Encoder thread exiting");
        // Clearing the flags after the loop ends lets a later startRecording2 start a new thread.
        synchronized (lock) {
            running = false;
            ready = false;
            handler = null;
        }
    }

    public final void startRecording2(EncoderConfig config) {
        outputPath = config.mOutputFile.getPath();
        Log.d("xxxx", "Encoder: startRecording()");
        synchronized (lock) {
            // A second call while running only logs and returns, so its config is never sent.
            if (running) {
                Log.w("xxxx", "Encoder thread already running");
                return;
            }
            running = true;
            new Thread(this, "TextureMovieEncoder").start();
            // wait until the encoder thread has created its handler
            while (!ready) {
                try {
                    // wait releases lock so run() can take it. An interrupt is ignored, and the
                    // loop checks ready again.
                    lock.wait();
                } catch (InterruptedException ie) {
                }
            }
        }

        handler.sendMessage(handler.obtainMessage(MSG_START_RECORDING, config));
    }

    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        // A fresh array per frame is needed because the message keeps a reference and is handled
        // later on the encoder thread.
        float[] transform = new float[16];
        surfaceTexture.getTransformMatrix(transform);
        // A timestamp of 4294967298 (2^32 + 2) is sent as 1 and 2. A low half of 2^31 or more
        // arrives as a negative int.
        long timestamp = surfaceTexture.getTimestamp();
        if (timestamp == 0) {
            Log.w("xxxx", "HEY: got SurfaceTexture with timestamp of zero");
            return;
        }
        // the 64-bit timestamp is passed as its high and low 32-bit halves
        handler.sendMessage(handler.obtainMessage(MSG_FRAME_AVAILABLE,
                (int) (timestamp >> 32), (int) timestamp, transform));
    }

    /**
     * Each resource is nulled after release, so a repeated call skips it. An exception while
     * stopping the encoder or muxer is logged and the remaining steps still run; a later
     * exception is logged and stops the steps after it.
     */
    public final void release2() {
        try {
            if (encoderPair != null) {
                if (encoderPair.u != null) {
                    encoderPair.u.stop();
                    encoderPair.u.release();
                    encoderPair.u = null;
                }
                if ((MediaMuxer) encoderPair.y != null) {
                    ((MediaMuxer) encoderPair.y).stop();
                    ((MediaMuxer) encoderPair.y).release();
                    encoderPair.y = null;
                }
                encoderPair = null;
            }
        } catch (Exception e) {
            Log.e("xxxx", "Failed to stop encoder or muxer", e);
        }
        try {
            if (eglCore != null) {
                GenericWorker core = (GenericWorker) eglCore.core;
                EGLSurface eglSurface = (EGLSurface) eglCore.eglSurface;
                EGL14.eglDestroySurface((EGLDisplay) core.primaryRef, eglSurface);
                eglCore.eglSurface = EGL14.EGL_NO_SURFACE;
                Surface surface = (Surface) eglCore.surface;
                if (surface != null) {
                    if (eglCore.releaseSurface) {
                        surface.release();
                    }
                    eglCore.surface = null;
                }
                eglCore = null;
            }
            if (programHolder != null) {
                if (programHolder.program != null) {
                    programHolder.program = null;
                }
                programHolder = null;
            }
            if (renderer != null) {
                renderer.releaseEgl();
                renderer = null;
            }
        } catch (Exception e) {
            Log.e("xxxx", "Failed to release encoder resources", e);
        }
    }

    public final void reportError(RuntimeException e) {
        // A missing crash component throws the NullPointerException below, which is caught like
        // any other RuntimeException, so a reporting failure never skips the cleanup.
        try {
            AppInstance instance = AppInstance.getInstance();
            instance.ensureInit();
            CrashComponent component = (CrashComponent) instance.components.get(CrashComponent.class);
            if (component == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashReporter crashReporter = component.reporter;
            Map map = Collections.EMPTY_MAP;
            crashReporter.dispatcher.queue.submit(new RecordExceptionTask(crashReporter, e));
        } catch (RuntimeException e2) {
        }
        // After releasing everything, RecordState.paused is set. When an activity is attached, an
        // ActionRunnable for this encoder is posted to its UI thread.
        release2();
        RecordState.paused = true;
        Activity host = activity;
        if (host != null) {
            host.runOnUiThread(new ActionRunnable(15, this));
        }
    }

    public final void updateFilter() {
        Log.d("xxxx", "Updating filter to " + filter);
        int programType = 6;
        float[] kernel = null;
        float colorAdj = 0.0f;
        switch (filter) {
            case 0:
                programType = 2;
                break;
            case 1:
                programType = 3;
                break;
            case 2:
                // The weights sum to 16/16 = 1, so a flat area keeps its value.
                kernel = new float[] {
                        1/16f, 2/16f, 1/16f,
                        2/16f, 4/16f, 2/16f,
                        1/16f, 2/16f, 1/16f };
                programType = 4;
                break;
            case 3:
                // The weights sum to 5 - 4 = 1.
                kernel = new float[] {
                        0f, -1f, 0f,
                        -1f, 5f, -1f,
                        0f, -1f, 0f };
                programType = 4;
                break;
            case 4:
                // The weights sum to 8 - 8 = 0, so a flat area becomes 0.
                kernel = new float[] {
                        -1f, -1f, -1f,
                        -1f, 8f, -1f,
                        -1f, -1f, -1f };
                programType = 4;
                break;
            case 5:
                // The weights sum to 2 - 1 - 1 = 0, and colorAdj 0.5 is passed along with them.
                kernel = new float[] {
                        2f, 0f, 0f,
                        0f, -1f, 0f,
                        0f, 0f, -1f };
                colorAdj = 0.5f;
                programType = 4;
                break;
            case 6:
                programType = 5;
                break;
            case 7:
                break;
            // An unknown mode throws before the program is touched, so appliedFilter keeps its old
            // value.
            default: throw new RuntimeException("Unknown filter mode " + filter);
        }
        // The program is rebuilt only when its type changes. Going from mode 2 to mode 3 keeps the
        // type-4 program and only loads the new kernel.
        if (programType != ((FilterProgram) programHolder.program).type) {
            FilterProgram fp = new FilterProgram(programType);
            ((FilterProgram) programHolder.program).release();
            programHolder.program = fp;
        }
        if (kernel != null) {
            ((FilterProgram) programHolder.program).setKernel(colorAdj, kernel);
        }
        appliedFilter = filter;

    }
}
