/*
 * Handles messages in one of three modes, chosen by kind at construction: 0 routes dialog button
 * clicks, 1 attaches the camera preview to a SurfaceTexture, and any other value drives a
 * TextureMovieEncoder through recording. Each mode reads its owner from ownerRef, which must be
 * set before messages arrive and is held weakly. A collected owner makes the camera and encoder
 * modes log and drop the message. The encoder mode expects start (0) before frames (2), texture
 * ids (3) or context swaps (4); frames are skipped silently until start has built the encoder, EGL
 * surface and program. Stop (1) finishes the encoder and then either advances RecordState's
 * segment or opens the preview, and 5 ends the handler's looper.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import app.core.GenericWorker;
import filters.FullFrame;
import app.files.AppHelpers;
import app.renratia.EncoderConfig;
import app.renratia.RecordState;
import app.renratia.TextureMovieEncoder;

import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.ads.sm1;
import com.video.fxsuper.FxMagic.CameraCaptureActivity;
import com.video.fxsuper.FxMagic.PreviewVideoActivity;

import filters.DrawParams;
import filters.FilterProgram;
import app.glmatrix.IdentityMatrix;
import gles.EglSurfaceHolder;
import androidx.core.content.ContextCompat;
import dialogs.ProgressDialogs;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MessageDispatcher extends Handler {
    /**
     * Holds a dialog, a CameraCaptureActivity or a TextureMovieEncoder, depending on kind; each
     * branch casts it accordingly.
     */
    public WeakReference ownerRef;
    /**
     * Fixed at construction; it decides which branch of handleMessage runs for every message.
     */
    public final int kind;

    public MessageDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 0:
                int code = msg.what;
                // Only -3, -2 and -1 reach onClick, with msg.obj as the listener and the owner
                // dialog as its argument. A value of 1 dismisses the dialog in msg.obj, and all
                // other values are dropped.
                if (code != -3 && code != -2 && code != -1) {
                    if (code == 1) {
                        ((DialogInterface) msg.obj).dismiss();
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) this.ownerRef.get(), msg.what);
                return;
            case 1:
                int what = msg.what;
                Log.d("xxxx", "CameraHandler [" + this + "]: what=" + what);
                CameraCaptureActivity activity = (CameraCaptureActivity) this.ownerRef.get();
                if (activity != null) {
                    // Only what 0 is accepted, and any other value throws, but only while the
                    // activity is still alive.
                    if (what != 0) {
                        throw new RuntimeException(gf1.l(what, "unknown msg "));
                    }
                    SurfaceTexture surfaceTexture = (SurfaceTexture) msg.obj;
                    ArrayList labels = CameraCaptureActivity.cachedLabels;

                    try {
                        // The activity becomes the frame listener, so each new camera frame on
                        // this texture is reported to it.
                        surfaceTexture.setOnFrameAvailableListener(activity);
                        if (activity.camera == null) {
                            boolean granted = false;
                            // A checkSelfPermission result of 0 counts as granted.
                            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                                granted = true;
                            }

                            if (granted) {
                                activity.openCamera();
                            } else {
                                // onResume has already asked for the permission; a second request
                                // would cancel that one. The answer arrives in
                                // onRequestPermissionsResult.
                                return;
                            }
                        }

                        // The preview is stopped, retargeted and restarted so it draws into this
                        // SurfaceTexture. A failure in opening or previewing finishes the
                        // activity.
                        activity.camera.stopPreview();
                        activity.camera.setPreviewTexture(surfaceTexture);
                        activity.camera.startPreview();
                        return;
                    } catch (Exception ignored) {
                        activity.finish();
                        return;
                    }
                } else {
                    Log.w("xxxx", "CameraHandler.handleMessage: activity is null");
                    return;
                }
            default:
                int encoderWhat = msg.what;
                Object payload = msg.obj;
                TextureMovieEncoder textureMovieEncoder = (TextureMovieEncoder) this.ownerRef.get();
                if (textureMovieEncoder == null) {
                    Log.w("xxxx", "EncoderHandler.handleMessage: encoder is null");
                    return;
                }

                CameraCaptureActivity captureActivity = textureMovieEncoder.activity;

                switch (encoderWhat) {
                    case 0:
                        EncoderConfig encoderConfig = (EncoderConfig) payload;
                        Log.d("xxxx", "handleStartRecording " + encoderConfig);
                        EGLContext sharedContext = encoderConfig.mEglContext;
                        int width = encoderConfig.mWidth;
                        int height = encoderConfig.mHeight;
                        File outputFile = encoderConfig.mOutputFile;
                        boolean created = false;

                        try {
                            // Up to two attempts are made: first the requested size, then a
                            // fallback size.
                            textureMovieEncoder.encoderPair = new sm1(width, height, outputFile);
                            created = true;
                        } catch (Exception ignored) {
                        }

                        // Retry with a smaller size in the same orientation
                        if (!created) {
                            try {
                                // Example: a failed 1080 by 1920 request retries at 480 by 720,
                                // while a failed 1920 by 1080 request retries at 720 by 480.
                                if (width < height) {
                                    textureMovieEncoder.encoderPair = new sm1(480, 720, outputFile);
                                } else {
                                    textureMovieEncoder.encoderPair = new sm1(720, 480, outputFile);
                                }

                                created = true;
                            } catch (Exception ignored) {
                            }
                        }

                        // If both attempts fail, EGL setup is skipped entirely and the capture
                        // screen closes with a toast.
                        if (created && textureMovieEncoder.encoderPair != null) {
                            try {
                                // The worker is built from the EGL context carried in the config
                                // and stored as the encoder's renderer.
                                GenericWorker core = textureMovieEncoder.renderer = new GenericWorker(sharedContext);
                                Surface surface = (Surface) textureMovieEncoder.encoderPair.x;
                                EglSurfaceHolder surfaceHolder = new EglSurfaceHolder(0);
                                // The holder starts with no EGL surface until createWindowSurface
                                // builds one on the Surface taken from encoderPair.
                                surfaceHolder.eglSurface = EGL14.EGL_NO_SURFACE;
                                surfaceHolder.core = core;
                                surfaceHolder.createWindowSurface(surface);
                                surfaceHolder.surface = surface;
                                surfaceHolder.releaseSurface = true;
                                textureMovieEncoder.eglCore = surfaceHolder;
                                // Made current before the FilterProgram is built, so any GL calls
                                // it makes target this surface.
                                surfaceHolder.makeCurrent();
                                FilterProgram filterProgram = new FilterProgram(2);
                                textureMovieEncoder.programHolder = new FullFrame(filterProgram);
                                // An appliedFilter of -1 makes the first drawn frame call
                                // updateFilter, unless filter is also -1.
                                textureMovieEncoder.appliedFilter = -1;
                                textureMovieEncoder.filter = CameraCaptureActivity.instanceCount;
                                return;
                            } catch (RuntimeException e) {
                                // GL setup failures go to reportError instead of propagating out
                                // of handleMessage.
                                textureMovieEncoder.reportError(e);
                                return;
                            }
                        } else {
                            Toast.makeText(captureActivity, "Camera busy", Toast.LENGTH_SHORT).show();
                            captureActivity.finish();
                            return;
                        }
                    case 1:
                        Log.d("xxxx", "handleStopRecording");

                        // Errors while finishing the encoder are ignored so the segment
                        // bookkeeping below still runs.
                        try {
                            textureMovieEncoder.encoderPair.a(true);
                            textureMovieEncoder.release2();
                        } catch (Exception ignored) {
                        }

                        if (RecordState.enabled) {
                            // Example: with segmentCount 3, stops at segments 0 and 1 only advance
                            // segmentIndex. At index 2, the progress dialogs close and
                            // PreviewVideoActivity opens with outputPath.
                            if (RecordState.segmentIndex == RecordState.segmentCount - 1) {
                                ProgressDialogs.dismissAll();
                                Intent intent = new Intent(captureActivity, PreviewVideoActivity.class);
                                intent.putExtra("KEY_LINK_VIDEO", textureMovieEncoder.outputPath);
                                intent.setFlags(335544320);
                                captureActivity.finish();
                                captureActivity.startActivity(intent);
                            } else {
                                RecordState.segmentIndex++;
                            }
                        } else {
                            // When RecordState.enabled is false, the flag is set back to true, the
                            // output path is deleted recursively and the capture screen closes.
                            RecordState.enabled = true;

                            String outputPath = textureMovieEncoder.outputPath;
                            AppHelpers.deleteRecursively(new File(outputPath));

                            captureActivity.finish();
                        }

                        return;
                    case 2:
                        // arg1 and arg2 carry the high and low halves of the frame timestamp
                        long timestamp = (long) msg.arg1 << 32 | msg.arg2 & 0xffffffffL;
                        float[] transform = (float[]) payload;

                        try {
                            // Frames are dropped while paused, or until start has set all four
                            // encoder parts.
                            if (!RecordState.paused) {
                                sm1 recorder = textureMovieEncoder.encoderPair;
                                if (recorder != null && textureMovieEncoder.renderer != null && textureMovieEncoder.eglCore != null && textureMovieEncoder.programHolder != null) {
                                    recorder.a(false);

                                    // In mode 2 the transform is rotated 270 degrees about z and
                                    // shifted -1 on x. rotateM and translateM write into the
                                    // sender's array in place.
                                    if (RecordState.mode == 2) {
                                        Matrix.rotateM(transform, 0, 270.0f, 0.0f, 0.0f, 1.0f);
                                        Matrix.translateM(transform, 0, -1.0f, 0.0f, 0.0f);
                                    }

                                    // Filter changes are applied lazily, on the first frame drawn
                                    // after filter stops matching appliedFilter.
                                    if (textureMovieEncoder.appliedFilter != textureMovieEncoder.filter) {
                                        textureMovieEncoder.updateFilter();
                                    }

                                    FullFrame holder = textureMovieEncoder.programHolder;
                                    int textureId = textureMovieEncoder.textureId;
                                    FilterProgram program = (FilterProgram) holder.program;
                                    DrawParams params = (DrawParams) holder.params;
                                    program.draw(IdentityMatrix.matrix, params.vertexArray, params.vertexCount, params.coordsPerVertex, params.vertexStride, transform, params.texCoordArray, textureId, params.texCoordStride);

                                    EglSurfaceHolder surfaceHolder = textureMovieEncoder.eglCore;
                                    EGLDisplay display = (EGLDisplay) ((GenericWorker) surfaceHolder.core).primaryRef;
                                    EGLSurface eglSurface = (EGLSurface) surfaceHolder.eglSurface;

                                    // The presentation time applies to the frame that the next
                                    // eglSwapBuffers submits, so it must be set before the swap.
                                    EGLExt.eglPresentationTimeANDROID(display, eglSurface, timestamp);

                                    EglSurfaceHolder swapHolder = textureMovieEncoder.eglCore;
                                    EGLDisplay swapDisplay = (EGLDisplay) ((GenericWorker) swapHolder.core).primaryRef;
                                    EGLSurface swapSurface = (EGLSurface) swapHolder.eglSurface;

                                    if (!EGL14.eglSwapBuffers(swapDisplay, swapSurface)) {
                                        Log.d("Grafika", "WARNING: swapBuffers() failed");
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        // Logged whether or not the frame was drawn, including when an exception
                        // skipped it.
                        Log.d("timplase", timestamp + "");
                        return;
                    case 3:
                        // Only stored here; it is used by the next frame's draw call.
                        textureMovieEncoder.textureId = msg.arg1;
                        return;
                    case 4:
                        EGLContext newContext = (EGLContext) payload;
                        Log.d("xxxx", "handleUpdatedSharedContext " + newContext);

                        EglSurfaceHolder currentHolder = textureMovieEncoder.eglCore;
                        // Without a surface holder and worker from a successful start there is
                        // nothing to move to the new context, so the message is ignored.
                        if (currentHolder != null && textureMovieEncoder.renderer != null) {
                            try {
                                // The old window surface is destroyed and the program dropped
                                // before the old EGL state is released, since both were created
                                // under it.
                                EGL14.eglDestroySurface((EGLDisplay) ((GenericWorker) currentHolder.core).primaryRef, (EGLSurface) currentHolder.eglSurface);
                                currentHolder.eglSurface = EGL14.EGL_NO_SURFACE;

                                FullFrame filterHolder = textureMovieEncoder.programHolder;
                                if (filterHolder != null && filterHolder.program != null) {
                                    filterHolder.program = null;
                                }

                                textureMovieEncoder.renderer.releaseEgl();
                                GenericWorker core = textureMovieEncoder.renderer = new GenericWorker(newContext);

                                EglSurfaceHolder holder = textureMovieEncoder.eglCore;
                                Surface surface = (Surface) holder.surface;
                                // A holder without a Surface cannot be rebuilt; the
                                // RuntimeException is passed to reportError below.
                                if (surface == null) {
                                    throw new RuntimeException("not yet implemented for SurfaceTexture");
                                }
                                holder.core = core;
                                holder.createWindowSurface(surface);
                                textureMovieEncoder.eglCore.makeCurrent();

                                FilterProgram filterProgram = new FilterProgram(2);
                                textureMovieEncoder.programHolder = new FullFrame(filterProgram);

                                textureMovieEncoder.appliedFilter = -1;

                                // With appliedFilter at -1 and filter at 1, the next drawn frame
                                // always calls updateFilter.
                                textureMovieEncoder.filter = 1;
                                return;
                            } catch (RuntimeException e2) {
                                textureMovieEncoder.reportError(e2);
                                return;
                            }
                        } else {
                            return;
                        }
                    case 5:
                        // Quits the looper of the thread running this handler, so later messages
                        // are not handled.
                        Looper.myLooper().quit();
                        return;
                    default:
                        // Unknown codes throw rather than being ignored.
                        throw new RuntimeException(gf1.l(encoderWhat, "Unhandled msg what="));
                }
        }
    }
}
