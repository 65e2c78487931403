/*
 * Renders camera frames from a SurfaceTexture through a swappable filter program, drives a
 * TextureMovieEncoder that records clips in segments timed against a MediaPlayer, and draws a
 * playback progress bar. onSurfaceCreated must run first, because it builds the program, texture
 * and SurfaceTexture that onDrawFrame uses and sets the activity's unusedCounter status. Each
 * onDrawFrame compares the recording flag with that status (0 idle, 1 recording, 2 paused) to send
 * start, resume or stop to the encoder, then draws, then checks whether the current segment's
 * duration has elapsed. Segment paths, durations and indexes live in RecordState statics shared
 * with other classes.
 */
package app.renratia;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.widget.ImageView;

import app.ads.CompletionDispatcher;
import filters.FullFrame;
import app.files.AppHelpers;
import filters.FilterProgram;
import filters.DrawParams;
import app.glmatrix.IdentityMatrix;
import app.storage2.AppUtils;
import app.ui.MessageDispatcher;

import com.video.fxsuper.FxMagic.CameraCaptureActivity;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class CameraRenderer implements GLSurfaceView.Renderer {

    public final CameraCaptureActivity activity;
    /**
     * Frame counter for the progress bar blink between 85% and 98% of the width; it cycles back
     * through 0 at 16.
     */
    public int blinkCount;
    /**
     * Requested filter, 0 to 7; onDrawFrame compares it with CameraCaptureActivity.instanceCount
     * and calls applyFilter on a mismatch.
     */
    public int filterMode;
    public File outputFile;
    public int textureId;

    public SurfaceTexture surfaceTexture;
    public FullFrame programHolder;
    /**
     * Incoming texture size, -1 until set; while either is <= 0, onDrawFrame returns before
     * drawing, and the texel offsets divide by these.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Set when the program is replaced, so the next drawn frame recomputes the texel offsets for
     * it.
     */
    public boolean sizeDirty;
    /**
     * Requested recording state; the encoder's actual state is tracked by activity.unusedCounter
     * and reconciled on the next frame.
     */
    public boolean recording;

    public final MessageDispatcher handler;
    public final TextureMovieEncoder renderThread;

    /**
     * 4x4 texture transform, refilled from the SurfaceTexture on each drawn frame.
     */
    public final float[] transformMatrix;

    public boolean completionListenerSet;
    /**
     * When true, the segment-end check treats the current segment as finished regardless of
     * elapsed time.
     */
    public boolean stopping;

    public CameraRenderer(CameraCaptureActivity activity, MessageDispatcher handler, TextureMovieEncoder movieEncoder, ImageView imageView) {
        this.completionListenerSet = false;
        this.stopping = false;
        this.transformMatrix = new float[16];
        this.blinkCount = 0;
        this.activity = activity;
        this.handler = handler;
        this.renderThread = movieEncoder;
        this.textureId = -1;
        this.frameWidth = -1;
        this.frameHeight = -1;
        this.filterMode = 0;
        this.outputFile = null;
        this.sizeDirty = false;
        this.recording = false;

        // -1 is not a valid status, so onSurfaceCreated must set 0 or 2 before the first
        // onDrawFrame, otherwise the status check throws.
        activity.finish = false;
        activity.unusedCounter = -1;
        CameraCaptureActivity.instanceCount = -1;
        int adInterval = RecordState.adCounter;
        activity.recordedLength = 0;
    }

    /**
     * Only stores the request; onDrawFrame acts on it at the next frame by comparing it with the
     * status.
     */
    public final void setRecording(boolean newState) {
        Log.d("xxxx", "changeRecordingState: was " + this.recording + " now " + newState);
        this.recording = newState;
    }

    /**
     * Drops the GL-side objects and resets the size to -1, so a later onDrawFrame returns before
     * drawing until a new size is set; onSurfaceCreated rebuilds the program and texture.
     */
    public final void release() {
        if (this.surfaceTexture != null) {
            Log.d("xxxx", "renderer pausing -- releasing SurfaceTexture");
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        if (this.programHolder != null) {
            if (this.programHolder.program != null) {
                this.programHolder.program = null;
            }
            this.programHolder = null;
        }

        this.frameWidth = -1;
        this.frameHeight = -1;
    }

    /**
     * Each call appends to RecordState.outputPaths, so the list holds segment files in recording
     * order; the encoder opens outputFile at the next start.
     */
    public final void setOutputPath(String path) {
        this.outputFile = new File(path);
        RecordState.outputPaths.add(path);
    }

    /**
     * Maps filterMode to a program type and an optional 3x3 kernel: modes 0, 1, 6 and 7 use types
     * 2, 3, 5 and 6 with no kernel, while modes 2 to 5 share type 4 with different kernels. Needs
     * programHolder from onSurfaceCreated; any other mode throws.
     */
    public final void applyFilter() {
        Log.d("xxxx", "Updating filter to " + this.filterMode);
        int newProgram;
        float[] kernel = null;
        float colorAdj = 0.0f;
        switch (this.filterMode) {
            case 0:
                newProgram = 2;
                break;
            case 1:
                newProgram = 3;
                break;
            case 2:
                newProgram = 4;
                // The weights sum to 1 here (4 x 0.0625 + 4 x 0.125 + 0.25) and in mode 3 (5 - 4),
                // so overall brightness is kept; modes 4 and 5 sum to 0.
                kernel = new float[]{0.0625f, 0.125f, 0.0625f, 0.125f, 0.25f, 0.125f, 0.0625f, 0.125f, 0.0625f};
                break;
            case 3:
                newProgram = 4;
                kernel = new float[]{0.0f, -1.0f, 0.0f, -1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f};
                break;
            case 4:
                kernel = new float[]{-1.0f, -1.0f, -1.0f, -1.0f, 8.0f, -1.0f, -1.0f, -1.0f, -1.0f};
                newProgram = 4;
                break;
            case 5:
                newProgram = 4;
                kernel = new float[]{2.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, -1.0f};
                // Like mode 4 this kernel sums to 0, but this mode also passes colorAdj 0.5 to
                // setKernel.
                colorAdj = 0.5f;
                break;
            case 6:
                newProgram = 5;
                break;
            case 7:
                newProgram = 6;
                break;
            default:
                throw new RuntimeException("Unknown filter mode " + this.filterMode);
        }
        // The program is rebuilt only when the type changes, so switching among modes 2 to 5 keeps
        // the type 4 program and only swaps its kernel; a rebuild sets sizeDirty so the new
        // program gets texel offsets.
        if (newProgram != ((FilterProgram) this.programHolder.program).type) {
            FilterProgram newProg = new FilterProgram(newProgram);
            ((FilterProgram) this.programHolder.program).release();
            this.programHolder.program = newProg;
            this.sizeDirty = true;
        }
        // Applied after any swap so the kernel is set on the program that will draw.
        if (kernel != null) {
            ((FilterProgram) this.programHolder.program).setKernel(colorAdj, kernel);
        }
        // Recording the applied mode stops onDrawFrame from calling applyFilter again until
        // filterMode changes.
        CameraCaptureActivity.instanceCount = this.filterMode;
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        Log.d("xxxx", "onSurfaceCreated");
        CameraCaptureActivity.cachedLabels.clear();
        TextureMovieEncoder movieEncoder = this.renderThread;
        // Reads the encoder's running flag under its lock; if a recording survived a surface
        // recreation, status 2 makes the next frame resume the encoder with the new EGL context
        // instead of starting a new file.
        synchronized (movieEncoder.lock) {
            this.recording = movieEncoder.running;
        }
        if (this.recording) {
            this.activity.unusedCounter = 2;
        } else {
            this.activity.unusedCounter = 0;
        }
        this.programHolder = new FullFrame(new FilterProgram(2));
        // Forces the first sized frame to call applyFilter, which applies filterMode to the fresh
        // type 2 program.
        CameraCaptureActivity.instanceCount = -1;
        // The texture id from the program backs the SurfaceTexture, which is then handed to the
        // handler as message 0.
        this.textureId = ((FilterProgram) this.programHolder.program).createTexture();
        this.surfaceTexture = new SurfaceTexture(this.textureId);
        MessageDispatcher messageDispatcher = this.handler;
        messageDispatcher.sendMessage(messageDispatcher.obtainMessage(0, this.surfaceTexture));
        this.activity.runOnUiThread(new CacheKey(this, 0));
        // Only a fresh session resets segments: index 0, an empty path list, the temp directory
        // wiped and recreated, and out0.mp4 registered as the first output.
        if (!this.recording) {
            RecordState.segmentIndex = 0;
            RecordState.outputPaths.clear();
            this.activity.recordedLength = 0;
            AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
            AppUtils.createDirectories();
            String outputPath = AppUtils.buildOutTempVideoPath("out" + RecordState.segmentIndex + ".mp4");
            setOutputPath(outputPath);
        }
        RecordState.paused = false;

    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        Log.d("xxxx", "onSurfaceChanged " + width + "x" + height);
    }

    @Override
    public final void onDrawFrame(GL10 unused) {

        boolean swapResult;
        // First reconcile the requested flag with the status: recording with 0 starts, recording
        // with 2 resumes, and not recording with 1 or 2 stops. Any other status, such as the
        // constructor's -1, throws.
        if (this.recording) {
            int status = this.activity.unusedCounter;
            if (status == 0) {
                Log.d("xxxx", "START recording");
                if (RecordState.mode == 1) {
                    // An empty path list means no output is registered, so the temp directory is
                    // rebuilt and out0.mp4 set before the encoder opens outputFile.
                    if (RecordState.outputPaths.size() == 0) {
                        AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
                        AppUtils.createDirectories();
                        String fileName = "out0.mp4";
                        String outputPath = AppUtils.buildOutTempVideoPath(fileName);
                        setOutputPath(outputPath);
                    }

                    // Mode 1 encodes 720x1280 and any other mode 1280x720; the config also carries
                    // the renderer's current EGL context.
                    this.renderThread.startRecording2(new EncoderConfig(this.outputFile, 720, 1280, EGL14.eglGetCurrentContext()));
                } else {
                    if (RecordState.outputPaths.size() == 0) {
                        AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
                        AppUtils.createDirectories();
                        String fileName = "out0.mp4";
                        String outputPath = AppUtils.buildOutTempVideoPath(fileName);
                        setOutputPath(outputPath);
                    }
                    this.renderThread.startRecording2(new EncoderConfig(this.outputFile, 1280, 720, EGL14.eglGetCurrentContext()));
                }
                this.activity.unusedCounter = 1;
                RecordState.paused = false;

            } else if (status == 1) {
                // already recording
            } else if (status == 2) {
                Log.d("xxxx", "RESUME recording");
                TextureMovieEncoder textureMovieEncoder = this.renderThread;
                EGLContext currentContext = EGL14.eglGetCurrentContext();
                // Message 4 carries the current EGL context to the encoder; the output file is not
                // changed on resume.
                textureMovieEncoder.handler.sendMessage(textureMovieEncoder.handler.obtainMessage(4, currentContext));
                this.activity.unusedCounter = 1;
                RecordState.paused = false;
            } else {
                throw new RuntimeException("unknown status " + this.activity.unusedCounter);
            }
        } else {
            int status = this.activity.unusedCounter;
            if (status == 0) {
                // not recording
            } else if (status == 1 || status == 2) {
                Log.d("xxxx", "STOP recording");
                TextureMovieEncoder encoder = this.renderThread;
                if (encoder != null && encoder.handler != null) {
                    // Messages 1 then 5 are sent in that order; status 0 means the next start
                    // opens outputFile, which the segment logic may already have moved to the next
                    // path.
                    encoder.handler.sendMessage(encoder.handler.obtainMessage(1));
                    encoder.handler.sendMessage(encoder.handler.obtainMessage(5));
                }

                this.activity.unusedCounter = 0;

            } else {
                throw new RuntimeException("unknown status " + this.activity.unusedCounter);
            }
        }
        // The finish flag skips the texture update and drawing, but the progress bar and segment checks
        // below still run.
        if (!this.activity.finish) {
            try {
                // Latches the newest camera frame; when the encoder reports ready under its lock,
                // it gets message 3 with the texture id before this renderer draws.
                this.surfaceTexture.updateTexImage();
                TextureMovieEncoder encoder = this.renderThread;
                int currentTexture = this.textureId;
                synchronized (encoder.lock) {
                    swapResult = encoder.ready;
                }
                if (swapResult) {
                    encoder.handler.sendMessage(encoder.handler.obtainMessage(3, currentTexture, 0, null));
                }
                this.renderThread.onFrameAvailable(this.surfaceTexture);
                // This return also skips the progress bar and segment checks below, whereas an
                // exception anywhere in this block is swallowed and they still run.
                if (this.frameWidth <= 0 || this.frameHeight <= 0) {
                    Log.i("xxxx", "Drawing before incoming texture size set; skipping");
                    return;
                }
                if (CameraCaptureActivity.instanceCount != this.filterMode) {
                    applyFilter();
                    this.renderThread.updateFilter();
                }
                if (this.sizeDirty) {
                    FilterProgram filterProgram = (FilterProgram) this.programHolder.program;
                    int width = this.frameWidth;
                    int height = this.frameHeight;
                    // Nine (x, y) offsets of the 3x3 neighbourhood, one texel apart: at width 720,
                    // stepX = 1/720 ≈ 0.00139.
                    float stepX = 1.0f / width;
                    float stepY = 1.0f / height;
                    float negStepX = -stepX;
                    float negStepY = -stepY;
                    float[] texelOffsets = {negStepX, negStepY, 0.0f, negStepY, stepX, negStepY, negStepX, 0.0f, 0.0f, 0.0f, stepX, 0.0f, negStepX, stepY, 0.0f, stepY, stepX, stepY};
                    filterProgram.vertices = texelOffsets;
                    this.sizeDirty = false;
                }
                // Draws the texture full frame with the identity MVP matrix and the
                // SurfaceTexture's own transform.
                this.surfaceTexture.getTransformMatrix(this.transformMatrix);
                FullFrame activityHolder = this.programHolder;
                int texture = this.textureId;
                float[] texMatrix = this.transformMatrix;
                FilterProgram drawProgram = (FilterProgram) activityHolder.program;
                float[] mvpMatrix = IdentityMatrix.matrix;
                DrawParams textureCoordinates = activityHolder.params;
                drawProgram.draw(mvpMatrix, textureCoordinates.vertexArray, textureCoordinates.vertexCount, textureCoordinates.coordsPerVertex, textureCoordinates.vertexStride, texMatrix, textureCoordinates.texCoordArray, texture, textureCoordinates.texCoordStride);
            } catch (Exception e) {

            }

        }
        // recordedLength counts frames drawn while recording. It is reset for each new segment.
        boolean recordingActive = this.activity.unusedCounter == 1;
        if (recordingActive) {
            this.activity.recordedLength = 1 + this.activity.recordedLength;
        }

        try {
            if (this.activity.mediaPlayer != null && this.activity.mediaPrepared) {
                // Progress = position * screenWidth / duration, and a duration of 0 is replaced
                // with 11 to avoid dividing by zero. Example: position 5500 of 11000 on a 1080 px
                // screen gives 540 px.
                int mediaDuration = this.activity.mediaPlayer.getDuration();
                if (mediaDuration == 0) {
                    mediaDuration = 11;
                }


                int currentProgress = (this.activity.mediaPlayer.getCurrentPosition() * this.activity.screenWidth) / mediaDuration;

                // progress bar drawn as a scissored clear
                GLES20.glEnable(3089);
                // Bar height is screenHeight / 50 (38 px at 1920) and its width is that plus the
                // progress; it sits at the top edge of the screen area centred in the preview,
                // since GL scissor y counts from the bottom.
                GLES20.glScissor(0, (this.activity.previewHeight - this.activity.screenHeight) / 2 + this.activity.screenHeight - (this.activity.screenHeight / 50), (this.activity.screenHeight / 50) + currentProgress, this.activity.screenHeight / 50);

                // GL clamps clear colours to 1.0, so 255 acts as full intensity: yellow below 85%
                // of the width and green from 98%.
                if (((double) currentProgress) < 0.85d * ((double) this.activity.screenWidth)) {
                    GLES20.glClearColor(255.0f, 255.0f, 0.0f, 1.0f);
                } else if (currentProgress >= ((double) this.activity.screenWidth) * 0.98d) {

                    GLES20.glClearColor(0.0f, 255.0f, 0.0f, 1.0f);
                    this.blinkCount++;
                } else {
                    // Between 85% and 98% the bar blinks: counts 0 to 8 end green and 9 to 15
                    // yellow, and at 16 yellow is set, the count resets to 0 and green overrides
                    // it, so about nine green frames alternate with seven yellow.
                    if (this.blinkCount >= 16 / 2) {
                        GLES20.glClearColor(255.0f, 255.0f, 0.0f, 1.0f);

                        if (this.blinkCount >= 16) {
                            this.blinkCount = 0;
                        }
                    }
                    if (this.blinkCount <= 16 / 2) {
                        GLES20.glClearColor(0.0f, 255.0f, 0.0f, 1.0f);
                    }
                    this.blinkCount++;

                }

                GLES20.glClear(16384);
                GLES20.glDisable(3089);
            }

        } catch (Exception e2) {

        }
        // Segment timing runs only while the status is 1.
        if (!recordingActive) return;

        int frameCount = this.activity.recordedLength;

        CameraCaptureActivity activity = this.activity;

        MediaPlayer mediaPlayer = activity.mediaPlayer;
        if (mediaPlayer == null || !recordingActive || !activity.mediaPrepared) return;
        Log.d("show current", "" + activity.mediaPlayer.getCurrentPosition());

        int diff = 0;
        if (activity.mediaPrepared) {
            // diff is the playback time elapsed since activity.lastStatus, compared below with the
            // current segment's duration.
            diff = mediaPlayer.getCurrentPosition() - activity.lastStatus;
        }

        int segmentLength;
        try {
            // A segment index past the end of the list, or a failed lookup, gives 0, which ends
            // the session by finishing the activity.
            segmentLength = (RecordState.segmentIndex > RecordState.segmentDurations.size() - 1) ? 0 : (Integer) RecordState.segmentDurations.get(RecordState.segmentIndex);

        } catch (Exception e) {
            segmentLength = 0;
        }
        if (segmentLength == 0) {
            activity.finish = true;
            activity.finish();
        } else {
            // Registered once per renderer, with id 10 and this renderer.
            if (!completionListenerSet) {

                int id = 10;
                activity.mediaPlayer.setOnCompletionListener(new CompletionDispatcher(id, this));
                completionListenerSet = true;
            }

            // The segment ends when its duration has elapsed, playback has reached the end, or
            // stopping is set. Example: lastStatus 2000, position 5100 and duration 3000 give diff
            // 3100, which ends it.
            if (diff >= segmentLength || activity.mediaPlayer.getCurrentPosition() >= activity.mediaPlayer.getDuration() || this.stopping) {
                RecordState.paused = true;
                activity.mediaPlayer.pause();
                CameraCaptureActivity captureActivity = this.activity;
                // The finish flag keeps a finished segment from being handled twice.
                if (!captureActivity.finish) {
                    // Last segment: the UI thread runs CacheKey 1, and recording stops with status
                    // 2 so the next frame sends the stop messages, while finish blocks further
                    // handling.
                    if (RecordState.segmentIndex == RecordState.segmentCount - 1) {
                        captureActivity.runOnUiThread(new CacheKey(this, 1));
                        this.recording = false;
                        CameraCaptureActivity stoppedActivity = this.activity;
                        stoppedActivity.unusedCounter = 2;
                        stoppedActivity.finish = true;
                        stoppedActivity.mediaPlayer.pause();
                        CameraCaptureActivity currentActivity = this.activity;
                        if (currentActivity.mediaPrepared) {
                            currentActivity.mediaPlayer.getCurrentPosition();
                        }
                    } else {
                        // Earlier segment: recording is dropped so the next frame stops the
                        // encoder, the UI and GL threads each get a GlRunnable, playback toggles,
                        // out(index+1).mp4 is registered and the frame count resets; segmentIndex
                        // itself is not advanced here.
                        this.recording = false;
                        captureActivity.unusedCounter = 2;
                        captureActivity.playVideo = false;
                        captureActivity.runOnUiThread(new GlRunnable(captureActivity, 4));
                        captureActivity.glView.queueEvent(new GlRunnable(captureActivity, 5));
                        this.activity.togglePlayback();
                        AppUtils.createDirectories();
                        String outputPath = AppUtils.buildOutTempVideoPath("out" + (RecordState.segmentIndex + 1) + ".mp4");
                        setOutputPath(outputPath);
                        this.activity.recordedLength = 0;
                    }
                } else {
                    return;
                }
            } else {
                MediaPlayer player = this.activity.mediaPlayer;
                if (player != null && !player.isPlaying()) {
                    Log.d("time_video_stope", "" + diff + "," + this.activity.mediaPlayer.getDuration());
                    // If playback stopped early, it restarts only while more than 150 ms of the
                    // segment remain: with a length of 3000, diff 2800 restarts and diff 2900 does
                    // not.
                    segmentLength -= 150;
                    if (diff < segmentLength) {
                        this.activity.mediaPlayer.start();
                    }
                }


            }
        }
    }
}
