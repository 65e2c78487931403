/*
 * Runs a full-screen capture screen that shows the camera through a GLSurfaceView drawn by
 * CameraRenderer, with a template effect video over it, either as a half-transparent first frame
 * or as TextureView playback, plus record, cancel, camera-switch and countdown controls. onCreate
 * sizes the GL view and the preview box to a 16:9 rectangle that covers the screen. It builds
 * video or photo controls from RecordState.mode, then hands the shared TextureMovieEncoder, the
 * MessageDispatcher and the record button to a new CameraRenderer. onResume opens the camera, or
 * asks for permission, and resumes the GL view; onPause and onDestroy release the camera and queue
 * GL work, and switchCamera repeats the whole build for the other facing. The GL view renders on
 * demand, so camera frames are drawn when onFrameAvailable requests a render.
 */
package com.video.fxsuper.FxMagic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;

import androidx.core.content.ContextCompat;

import app.ui.MessageDispatcher;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import imaging.ImageLoader;

import dialogs.ProgressDialogs;

import app.renratia.CameraCaptureHolder;
import app.renratia.CameraRenderer;
import app.renratia.CaptureTemplate;
import app.renratia.EffectClickListener;
import app.renratia.GlRunnable;
import app.renratia.MediaErrorListener;
import app.renratia.MediaPreparedListener;
import app.renratia.PreviewContainer;
import app.renratia.RecordState;
import app.renratia.TextureMovieEncoder;

import app.files.AppHelpers;
import app.storage2.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Listens for new SurfaceTexture frames, Spinner selections and the effect TextureView's surface
 * lifecycle; the frame and selection callbacks only forward work to the GL view.
 */
public class CameraCaptureActivity extends Activity implements SurfaceTexture.OnFrameAvailableListener,
        AdapterView.OnItemSelectedListener, TextureView.SurfaceTextureListener {
    public static int instanceCount;
    public static final ArrayList cachedLabels = new ArrayList<>();
    public int adv_count;
    public FrameLayout buttons;
    /**
     * Open camera or null. openCamera requires it to be null, and onPause, onDestroy and
     * switchCamera stop, release and null it.
     */
    public Camera camera;
    /**
     * Camera preview size read from the parameters in openCamera, separate from the on-screen box
     * held in previewWidth and previewHeight.
     */
    public int cameraPreviewHeight;
    public int cameraPreviewWidth;
    /**
     * Shared with every CameraRenderer this activity builds and released only in onDestroy, so the
     * same instance outlives pauses and camera switches.
     */
    public final TextureMovieEncoder cameraState;
    /**
     * Copy of RecordState.bitRate taken when the countdown menu is built.
     */
    public int chosenDuration;
    public TextView countdownText;
    /**
     * Half-transparent first frame of the template video inside the preview box; togglePlayback
     * hides it when it reuses an existing player.
     */
    public ImageView coverImage;
    /**
     * Length of pending segment 0 from RecordState.getSegmentDuration, reloaded each time playback
     * is turned off.
     */
    public int duration;
    /**
     * Set by onBackPressed and cleared by setupPhotoControls.
     */
    public boolean finish;
    public FrameLayout fl10s;
    public FrameLayout fl15s;
    public FrameLayout fl3s;
    public FrameLayout fl5s;
    /**
     * Countdown menu panel; flOff, fl3s, fl5s, fl10s and fl15s are its option frames.
     */
    public FrameLayout flDuration;
    public FrameLayout flOff;
    /**
     * Replaced by switchCamera, so an old reference points at a detached, paused view.
     */
    public GLSurfaceView glView;
    public ImageView guide;
    public TextView hint;
    public ImageView ic_Hen;
    /**
     * Reaches this activity only through ownerRef, a WeakReference that onDestroy clears and
     * switchCamera clears and then re-points.
     */
    public MessageDispatcher mainHandler;
    /**
     * Camera facing to open, compared with CameraInfo.facing: 1 is the front camera, 0 the back.
     */
    public int mCurrentCamera;
    /**
     * Player for the template video on the TextureView surface; may be null, and setupPreview,
     * togglePlayback and onSurfaceTextureAvailable may replace it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Cleared by the constructor and setupPreview. togglePlayback starts an existing player
     * straight away only when it is true; onSurfaceTextureAvailable builds a new player only when
     * it is false.
     */
    public boolean mediaPrepared;
    /**
     * Chooses togglePlayback's branch: true starts or prepares playback, false pauses it and
     * reloads duration.
     */
    public boolean playVideo = false;
    /**
     * Holds coverImage and textureView in a centered box previewWidth wide and 16:9 tall.
     */
    public PreviewContainer previewContainer2;
    public int previewHeight;
    public FrameLayout previewLayout;
    public int previewWidth;
    public int recordedLength;
    // Recording status kept by CameraRenderer: 0 idle, 1 recording, 2 resume pending.
    public int unusedCounter;
    // Effect video position when the current segment started recording.
    public int lastStatus;
    /**
     * Replaced in switchCamera; onItemSelected writes its filterMode on the GL thread.
     */
    public CameraRenderer renderer;
    /**
     * Parent of every view this activity adds; switchCamera empties it and rebuilds.
     */
    public FrameLayout rootLayout;
    public int screenHeight;
    public int screenWidth;
    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    public boolean surfaceReady;
    public TextureView textureView;
    public boolean touch;
    /**
     * Record button, also handed to each CameraRenderer.
     */
    public ImageView videoPreview;

    /**
     * Builds the encoder state before any view exists, with its own lock object, appliedFilter -1,
     * filter 1 and a back-reference to this activity. mCurrentCamera starts at 1, so the first
     * openCamera looks for a front camera, and mediaPrepared starts false, so the first
     * TextureView surface creates a player.
     */
    public CameraCaptureActivity() {
        TextureMovieEncoder renderThread = new TextureMovieEncoder();
        renderThread.lock = new Object();
        renderThread.appliedFilter = -1;
        renderThread.filter = 1;
        renderThread.activity = this;
        this.cameraState = renderThread;
        this.finish = false;
        this.touch = false;
        this.mediaPrepared = false;
        this.surfaceReady = false;
        this.mCurrentCamera = 1;
        this.duration = 0;
        this.recordedLength = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        CameraCaptureActivity.super.onCreate(savedInstanceState);
        // 1024 is FLAG_FULLSCREEN, set with the same mask, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        // 1 is FEATURE_NO_TITLE; window features must be requested before setContentView or the
        // platform throws.
        requestWindowFeature(1);
        setContentView(R.layout.activity_camera_capture);
        Log.d("yyy", "onCreate");
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, leaving rotation to the system.
        setRequestedOrientation(-1);
        // Screen size in pixels from the Display getters; most layout sizes below are fractions of
        // these two values.
        Display display = getWindowManager().getDefaultDisplay();
        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();
        this.rootLayout = (FrameLayout) findViewById(R.id.layoutroot);
        // The dispatcher holds the activity through a WeakReference, which onDestroy clears.
        MessageDispatcher dispatcher = new MessageDispatcher(1);
        dispatcher.ownerRef = new WeakReference<>(this);
        this.mainHandler = dispatcher;
        // Added to rootLayout before the controls, so in FrameLayout's drawing order every later
        // view sits on top of the camera image.
        this.glView = new GLSurfaceView(this);
        // Widen until a 16:9 frame reaches the screen height
        int videoWidth = this.screenWidth;
        int videoHeight = (videoWidth * 16) / 9;
        // With a 1080x2340 screen the start is 1080x1920; the loop stops at width 1317, height
        // 2341, so the centered view spills past both side edges. On a 1080x1920 screen the loop
        // never runs.
        if (videoHeight < this.screenHeight) {
            while (videoHeight < this.screenHeight) {
                videoWidth++;
                videoHeight = (videoWidth * 16) / 9;
            }
        }
        FrameLayout.LayoutParams mFilterLayoutLayout = new FrameLayout.LayoutParams(videoWidth, (videoWidth * 16) / 9);
        // 17 is Gravity.CENTER, so any sideways overflow is split evenly left and right.
        mFilterLayoutLayout.gravity = 17;
        this.glView.setLayoutParams(mFilterLayoutLayout);
        this.rootLayout.addView(this.glView);
        // OpenGL ES 2.0; GLSurfaceView needs this before setRenderer.
        this.glView.setEGLContextClientVersion(2);
        // Resets the temp video output directory and the app folders; switchCamera runs the same
        // reset.
        AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
        AppUtils.createDirectories();
        this.playVideo = false;
        // Mode 1 builds the video controls; any other mode builds the photo controls.
        if (RecordState.mode == 1) {
            setupVideoControls();
        } else {
            setupPhotoControls();
        }
        // Must follow the controls setup because the renderer takes videoPreview, which
        // setupVideoControls or setupPhotoControls creates; before that it is still null.
        this.renderer = new CameraRenderer(this, this.mainHandler, this.cameraState, this.videoPreview);
        this.glView.setRenderer(this.renderer);
        // 0 is RENDERMODE_WHEN_DIRTY: a frame is drawn only on requestRender, which
        // onFrameAvailable calls.
        this.glView.setRenderMode(0);
        Log.d("xxxx", "onCreate complete: " + this);
        // Guide image added after the controls, so it draws over them.
        this.guide = AppHelpers.createCenterImageView(this, 0, 0, -1, -1);
        this.rootLayout.addView(this.guide);
        String effectName = CaptureTemplate.folderPath;
        // Looks for huongdan.png under baseDir/source_effect/<folderPath>, center-cropped; when
        // the file is absent the guide view stays empty.
        String path = ImageLoader.concat(new StringBuilder(), AppUtils.baseDir, "/source_effect") + "/" + effectName + "/huongdan.png";
        if (AppHelpers.fileExists(path)) {
            BaseRequestOptions options = new RequestOptions();
            options.centerCrop();
            com.bumptech.glide.Glide.with(getApplicationContext()).load(path).apply(options).into(this.guide);
        }
    }

    /**
     * Builds the video-mode overlay in drawing order: preview box, bottom button bar, full-screen
     * icon layer, countdown text, hint, then the countdown menu, each drawn above the ones before
     * it.
     */
    public final void setupVideoControls() {
        setupPreview();
        // Bottom strip 20% of screen height, e.g. 468 px on a 2340 px screen, holding the record
        // and cancel buttons.
        this.buttons = AppHelpers.createBottomFrame(this, 0, this.screenWidth, (int) (((double) this.screenHeight) * 0.2d));
        this.rootLayout.addView(this.buttons);
        // Full-screen layer for the switch and timer icons.
        this.previewLayout = AppHelpers.createBottomFrame(this, 0, this.screenWidth, this.screenHeight);
        this.rootLayout.addView(this.previewLayout);
        this.videoPreview = new ImageView(this);
        // Record button side is 23% of screen width: 1080 px gives 248 px.
        int recordSize = (int) (((double) this.screenWidth) * 0.23d);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams = new FrameLayout.LayoutParams(recordSize, recordSize);
        aFrameLayoutLayoutParams.gravity = 17;
        this.videoPreview.setLayoutParams(aFrameLayoutLayoutParams);
        this.buttons.addView(this.videoPreview);
        this.videoPreview.setImageResource(R.drawable.icon_record);
        this.countdownText = new TextView(this);
        FrameLayout.LayoutParams countdownTextLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        countdownTextLayoutParams.gravity = 17;
        this.countdownText.setLayoutParams(countdownTextLayoutParams);
        this.countdownText.setLayoutParams(countdownTextLayoutParams);
        // 156 sp (unit 2 is COMPLEX_UNIT_SP), bold (style 1), opaque red (-65536); the countdown
        // text starts hidden.
        this.countdownText.setTextSize(2, 156.0f);
        TextView textView = this.countdownText;
        textView.setTypeface(textView.getTypeface(), 1);
        this.countdownText.setTextColor(-65536);
        this.rootLayout.addView(this.countdownText);
        this.countdownText.setVisibility(View.INVISIBLE);
        this.hint = new TextView(this);
        FrameLayout.LayoutParams hintLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 81 is BOTTOM|CENTER_HORIZONTAL, lifted 18% of screen height from the bottom edge.
        hintLayoutParams.gravity = 81;
        hintLayoutParams.bottomMargin = (int) (((double) this.screenHeight) * 0.18d);
        this.hint.setLayoutParams(hintLayoutParams);
        this.hint.setGravity(17);
        this.hint.setTextSize(2, 24.0f);
        this.hint.setTextColor(Color.parseColor("#ffffff"));
        this.rootLayout.addView(this.hint);
        if (RecordState.mode == 2) {
            this.hint.setRotation(90.0f);
        }
        // Shows the first pending segment's text; an empty list leaves the hint blank, and the
        // element must be a CharSequence or the cast throws.
        ArrayList segments = RecordState.pendingSegments;
        if (segments.size() > 0) {
            this.hint.setText((CharSequence) segments.get(0));
        }
        BaseRequestOptions options = new RequestOptions();
        options.fitCenter();
        options.priority(com.bumptech.glide.Priority.HIGH);
        this.ic_Hen = new ImageView(this);
        // Cancel button, 10% of width square and 10% of width in from the left (19 is
        // LEFT|CENTER_VERTICAL), hidden at first.
        int cancelSize = (int) (((double) this.screenWidth) * 0.1d);
        FrameLayout.LayoutParams ic_HenLayoutParams = new FrameLayout.LayoutParams(cancelSize, cancelSize);
        ic_HenLayoutParams.gravity = 19;
        ic_HenLayoutParams.leftMargin = (int) (((double) this.screenWidth) * 0.1d);
        this.ic_Hen.setLayoutParams(ic_HenLayoutParams);
        this.buttons.addView(this.ic_Hen);
        this.ic_Hen.setVisibility(View.INVISIBLE);
        // Skips the Glide load while the activity is finishing.
        if (!isFinishing()) {
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/record_cancel.png")).apply(options).into(this.ic_Hen);
        }
        // Video mode passes codes 0 to 3 to CameraCaptureHolder: 0 cancel icon, 1 record button, 2
        // timer icon, 3 switch icon; the photo controls use 6 to 9.
        this.ic_Hen.setOnClickListener(new CameraCaptureHolder(this, 0));
        this.videoPreview.setOnClickListener(new CameraCaptureHolder(this, 1));
        ImageView mSettings = new ImageView(this);
        int switchSize = (int) (((double) this.screenWidth) * 0.12d);
        FrameLayout.LayoutParams mSettingsLayoutParams = new FrameLayout.LayoutParams(switchSize, switchSize);
        // 53 is TOP|RIGHT; the switch icon sits 5% of height from the top, the timer icon below it
        // at 20%.
        mSettingsLayoutParams.gravity = 53;
        mSettingsLayoutParams.rightMargin = (int) (((double) this.screenWidth) * 0.03d);
        mSettingsLayoutParams.topMargin = (int) (((double) this.screenHeight) * 0.05d);
        mSettings.setLayoutParams(mSettingsLayoutParams);
        this.previewLayout.addView(mSettings);
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_switch.png")).apply(options).into(mSettings);
        ImageView m1Settings = new ImageView(this);
        int timerSize = (int) (((double) this.screenWidth) * 0.12d);
        FrameLayout.LayoutParams m1SettingsLayoutParams = new FrameLayout.LayoutParams(timerSize, timerSize);
        m1SettingsLayoutParams.gravity = 53;
        m1SettingsLayoutParams.rightMargin = (int) (((double) this.screenWidth) * 0.03d);
        m1SettingsLayoutParams.topMargin = (int) (((double) this.screenHeight) * 0.2d);
        m1Settings.setLayoutParams(m1SettingsLayoutParams);
        this.previewLayout.addView(m1Settings);
        m1Settings.setOnClickListener(new CameraCaptureHolder(this, 2));
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_timer.png")).apply(options).into(m1Settings);
        mSettings.setOnClickListener(new CameraCaptureHolder(this, 3));
        // Both layers start hidden.
        this.buttons.setVisibility(View.INVISIBLE);
        this.previewLayout.setVisibility(View.INVISIBLE);
        // Built last, so the menu panel draws above every other control.
        buildTimerMenu();
    }

    /**
     * Same layout as setupVideoControls, except it clears finish and loads the record icon from
     * assets through Glide. It rotates the switch and timer icons a quarter turn, and the
     * countdown and hint too in mode 2, puts the hint at the left edge, and uses action codes 6 to
     * 9.
     */
    public final void setupPhotoControls() {
        this.finish = false;
        setupPreview();
        this.buttons = AppHelpers.createBottomFrame(this, 0, this.screenWidth, (int) (((double) this.screenHeight) * 0.2d));
        this.rootLayout.addView(this.buttons);
        this.previewLayout = AppHelpers.createBottomFrame(this, 0, this.screenWidth, this.screenHeight);
        this.rootLayout.addView(this.previewLayout);
        this.videoPreview = new ImageView(this);
        int recordSize = (int) (((double) this.screenWidth) * 0.23d);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams = new FrameLayout.LayoutParams(recordSize, recordSize);
        aFrameLayoutLayoutParams.gravity = 17;
        this.videoPreview.setLayoutParams(aFrameLayoutLayoutParams);
        this.buttons.addView(this.videoPreview);
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_record.png")).into(this.videoPreview);
        this.countdownText = new TextView(this);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        aFrameLayoutLayoutParams1.gravity = 17;
        this.countdownText.setLayoutParams(aFrameLayoutLayoutParams1);
        this.countdownText.setTextSize(2, 156.0f);
        TextView textView = this.countdownText;
        textView.setTypeface(textView.getTypeface(), 1);
        this.countdownText.setTextColor(-65536);
        this.rootLayout.addView(this.countdownText);
        this.countdownText.setVisibility(View.INVISIBLE);
        if (RecordState.mode == 2) {
            this.countdownText.setRotation(90.0f);
        }
        this.hint = new TextView(this);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams11 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        aFrameLayoutLayoutParams11.gravity = 19;
        // 19 is LEFT|CENTER_VERTICAL; the negative margin of 10% of width pulls the hint partly
        // past the left edge.
        aFrameLayoutLayoutParams11.leftMargin = -((int) (((double) this.screenWidth) * 0.1d));
        this.hint.setLayoutParams(aFrameLayoutLayoutParams11);
        this.hint.setGravity(17);
        this.hint.setTextSize(2, 26.0f);
        this.hint.setTextColor(Color.parseColor("#ffffff"));
        this.rootLayout.addView(this.hint);
        if (RecordState.mode == 2) {
            this.hint.setRotation(90.0f);
        }
        ArrayList segments = RecordState.pendingSegments;
        if (segments.size() != 0) {
            this.hint.setText((CharSequence) segments.get(0));
        }
        BaseRequestOptions options = new RequestOptions();
        options.fitCenter();
        options.priority(com.bumptech.glide.Priority.HIGH);
        this.ic_Hen = new ImageView(this);
        int cancelSize = (int) (((double) this.screenWidth) * 0.1d);
        FrameLayout.LayoutParams ic_HenLayoutParams = new FrameLayout.LayoutParams(cancelSize, cancelSize);
        ic_HenLayoutParams.gravity = 19;
        ic_HenLayoutParams.leftMargin = (int) (((double) this.screenWidth) * 0.1d);
        this.ic_Hen.setLayoutParams(ic_HenLayoutParams);
        this.buttons.addView(this.ic_Hen);
        this.ic_Hen.setVisibility(View.INVISIBLE);
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/record_cancel.png")).apply(options).into(this.ic_Hen);
        // Code 6 for the cancel icon, 7 for the record button, 8 for the timer icon and 9 for the
        // switch icon.
        this.ic_Hen.setOnClickListener(new CameraCaptureHolder(this, 6));
        this.videoPreview.setOnClickListener(new CameraCaptureHolder(this, 7));
        ImageView mSettings = new ImageView(this);
        int switchSize = (int) (((double) this.screenWidth) * 0.12d);
        FrameLayout.LayoutParams mSettingsLayoutParams = new FrameLayout.LayoutParams(switchSize, switchSize);
        mSettingsLayoutParams.gravity = 53;
        mSettingsLayoutParams.rightMargin = (int) (((double) this.screenWidth) * 0.03d);
        mSettingsLayoutParams.topMargin = (int) (((double) this.screenHeight) * 0.05d);
        mSettings.setLayoutParams(mSettingsLayoutParams);
        this.previewLayout.addView(mSettings);
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_switch.png")).apply(options).into(mSettings);
        mSettings.setRotation(90.0f);
        ImageView m1Settings = new ImageView(this);
        int timerSize = (int) (((double) this.screenWidth) * 0.12d);
        FrameLayout.LayoutParams m1SettingsLayoutParams = new FrameLayout.LayoutParams(timerSize, timerSize);
        m1SettingsLayoutParams.gravity = 53;
        m1SettingsLayoutParams.rightMargin = (int) (((double) this.screenWidth) * 0.03d);
        m1SettingsLayoutParams.topMargin = (int) (((double) this.screenHeight) * 0.2d);
        m1Settings.setLayoutParams(m1SettingsLayoutParams);
        this.previewLayout.addView(m1Settings);
        m1Settings.setRotation(90.0f);
        m1Settings.setOnClickListener(new CameraCaptureHolder(this, 8));
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_timer.png")).apply(options).into(m1Settings);
        mSettings.setOnClickListener(new CameraCaptureHolder(this, 9));
        this.buttons.setVisibility(View.INVISIBLE);
        this.previewLayout.setVisibility(View.INVISIBLE);
        buildTimerMenu();
    }

    /**
     * Builds the preview box holding the cover frame and the playback TextureView, and drops any
     * earlier player so the new surface gets a fresh one.
     */
    public final void setupPreview() {
        this.previewWidth = this.screenWidth;
        this.previewHeight = (this.previewWidth * 16) / 9;
        // Widen until a 16:9 frame reaches the screen height
        if (this.previewHeight < this.screenHeight) {
            while (this.previewHeight < this.screenHeight) {
                // The pre-increment widens before the height is recomputed: a 720 px wide, 1560 px
                // tall screen starts at 1280 and stops at width 878, height 1560.
                this.previewHeight = (++this.previewWidth * 16) / 9;
            }
        }
        this.previewContainer2 = new PreviewContainer(this);
        this.previewContainer2.aspectRatio = -1.0d;
        FrameLayout.LayoutParams aFrameLayoutLayoutParams = new FrameLayout.LayoutParams(this.previewWidth, (this.previewWidth * 16) / 9);
        aFrameLayoutLayoutParams.gravity = 17;
        this.previewContainer2.setLayoutParams(aFrameLayoutLayoutParams);
        this.rootLayout.addView(this.previewContainer2);
        this.coverImage = new ImageView(this);
        // Shares the container's LayoutParams object, so the cover has the same 16:9 size and
        // centering.
        this.coverImage.setLayoutParams(aFrameLayoutLayoutParams);
        this.previewContainer2.addView(this.coverImage);
        // Half-transparent so the GL camera view, added earlier and drawn beneath, shows through.
        this.coverImage.setAlpha(0.5f);
        this.coverImage.setVisibility(View.VISIBLE);
        BaseRequestOptions options = new RequestOptions();
        // No memory or disk cache for the fallback load, so the file is decoded fresh each time.
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(AppUtils.getSourceVideoExDir(CaptureTemplate.folderPath) + "/video.mp4");
            // Frame at time 0 with OPTION_CLOSEST (2), which may be a non-key frame rather than
            // the nearest sync frame.
            Bitmap frame = mediaMetadataRetriever.getFrameAtTime(0L, 2);
            this.coverImage.setImageBitmap(frame);
        } catch (Exception e) {
            // If the retriever fails, Glide decodes the same file instead, unless the activity is
            // finishing.
            if (!isFinishing()) {
                com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.fromFile(new File(AppUtils.getSourceVideoExDir(CaptureTemplate.folderPath) + "/video.mp4"))).apply(options).into(this.coverImage);
            }
        } finally {
            try {
                // Release errors are swallowed so they cannot replace the frame result.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
            }
        }
        FrameLayout.LayoutParams textureViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        textureViewLayoutParams.gravity = 17;
        this.textureView = new TextureView(this);
        this.textureView.setLayoutParams(textureViewLayoutParams);
        // The old player's surface belonged to an earlier TextureView, so it is stopped and
        // released; clearing mediaPrepared makes onSurfaceTextureAvailable create a player for the
        // new surface.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.mediaPrepared = false;
        // The listener is set before the view is attached, so onSurfaceTextureAvailable fires once
        // the new view gets its surface.
        this.textureView.setSurfaceTextureListener(this);
        this.previewContainer2.addView(this.textureView);
        // Fully transparent until togglePlayback raises it to 0.4.
        this.textureView.setAlpha(0.0f);
    }

    public final void togglePlayback() {
        // Turning playback on: start a prepared player, re-prepare an unprepared one, or build a
        // new player when none exists.
        if (this.playVideo) {
            if (this.mediaPlayer != null) {
                try {
                    // TextureView shown at 40% opacity and the still cover hidden before playback
                    // begins.
                    this.textureView.setAlpha(0.4f);
                    this.coverImage.setVisibility(View.INVISIBLE);
                    if (this.mediaPrepared) {
                        Log.d("error", "Load media readly");
                        this.mediaPlayer.start();
                        return;
                    }
                    Log.d("error", "Load media again");
                    // reset returns the player to idle so setDataSource can be called again; any
                    // exception on this path is swallowed.
                    this.mediaPlayer.reset();
                    this.mediaPlayer.setDataSource(AppUtils.getSourceVideoPath(CaptureTemplate.folderPath));
                    this.mediaPlayer.setSurface(new Surface(this.textureView.getSurfaceTexture()));
                    // 3 is AudioManager.STREAM_MUSIC.
                    this.mediaPlayer.setAudioStreamType(3);
                    this.mediaPlayer.prepareAsync();
                    // This path passes codes 2 and 0 to the error and prepared listeners; the
                    // new-player path uses 0 and 1, and onSurfaceTextureAvailable uses 1 and 2.
                    this.mediaPlayer.setOnErrorListener(new MediaErrorListener(this, 2));
                    this.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 0));
                } catch (Exception e) {
                }
                return;
            }
            try {
                // New player when none exists; unlike the branch above, the TextureView alpha and
                // cover image are left as they are.
                Surface aSurface = new Surface(this.textureView.getSurfaceTexture());
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setDataSource(AppUtils.getSourceVideoPath(CaptureTemplate.folderPath));
                this.mediaPlayer.setSurface(aSurface);
                this.mediaPlayer.setAudioStreamType(3);
                this.mediaPlayer.prepareAsync();
                this.mediaPlayer.setOnErrorListener(new MediaErrorListener(this, 0));
                this.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 1));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        // Turning playback off: pause if playing, then reload duration from segment 0; if that
        // throws, the activity finishes.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        try {
            RecordState.getSegmentDuration(0);
            this.duration = RecordState.getSegmentDuration(0);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        Log.d("yyy", "onResume -- acquiring camera");
        CameraCaptureActivity.super.onResume();
        // 0 is PERMISSION_GRANTED. openCamera runs only when no camera is held, because it treats
        // an open camera as an error and finishes. Without permission, the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            if (this.camera == null) {
                openCamera();
            }
        } else {
            AppUtils.requestCameraPermission(this);
        }
        this.glView.onResume();
        // GlRunnable with code 2 runs later on the GL thread, not here.
        this.glView.queueEvent(new GlRunnable(this, 2));
        Log.d("xxxx", "onResume complete: " + this);
    }

    @Override
    public final void onPause() {
        // The camera and the renderer's GL objects are released and the GL view paused; onResume
        // reopens the camera and resumes the view, whose onSurfaceCreated rebuilds the GL objects.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        if (this.glView != null) {
            // Queued before glView.onPause, the same pair onDestroy uses.
            this.glView.queueEvent(new GlRunnable(this, 3));
            this.glView.onPause();
        }
        CameraCaptureActivity.super.onPause();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d("yyy", "onSurfaceTextureAvailable");
        this.surfaceReady = true;
        Surface aSurface = new Surface(surfaceTexture);
        try {
            int adCount = RecordState.adCounter;
            // Dismisses the shared progress dialog once the preview surface exists.
            ProgressDialogs.dismiss();
            if (!this.mediaPrepared) {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setDataSource(AppUtils.getSourceVideoPath(CaptureTemplate.folderPath));
                this.mediaPlayer.setSurface(aSurface);
                this.mediaPrepared = false;
                this.mediaPlayer.setAudioStreamType(3);
                this.mediaPlayer.prepareAsync();
                this.mediaPlayer.setOnErrorListener(new MediaErrorListener(this, 1));
                this.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 2));
                return;
            }
            finish();
        } catch (Exception e) {
            // Setup failures are only printed, which can leave mediaPlayer set but unprepared.
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Builds the hidden countdown panel: a bottom strip 27% of screen height, cancel and OK icons,
     * a title and five option frames, then highlights the option matching RecordState.bitRate.
     */
    public final void buildTimerMenu() {
        this.chosenDuration = RecordState.bitRate;
        this.flDuration = AppHelpers.createBottomFrame(this, 0, this.screenWidth, (int) (((double) this.screenHeight) * 0.27d));
        FrameLayout flDurationBackground = AppHelpers.createBottomFrame(this, 0, this.screenWidth, (int) (((double) this.screenHeight) * 0.27d));
        // -16777216 is opaque black; at 0.9 alpha the preview stays faintly visible behind it.
        flDurationBackground.setBackgroundColor(-16777216);
        this.flDuration.addView(flDurationBackground);
        flDurationBackground.setAlpha(0.9f);
        this.rootLayout.addView(this.flDuration);
        this.flDuration.setVisibility(View.INVISIBLE);
        int margin = (int) (((double) this.screenWidth) * 0.04d);
        int size = (int) (((double) this.screenWidth) * 0.06d);
        ImageView btnCancel = new ImageView(this);
        FrameLayout.LayoutParams btnCancelLayoutParams = new FrameLayout.LayoutParams(size, size);
        btnCancelLayoutParams.leftMargin = margin;
        btnCancelLayoutParams.topMargin = margin;
        // 51 is TOP|LEFT; the OK icon sits at the matching top-right spot.
        btnCancelLayoutParams.gravity = 51;
        btnCancel.setLayoutParams(btnCancelLayoutParams);
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_cancel_2.png")).into(btnCancel);
        this.flDuration.addView(btnCancel);
        // Code 4 for the cancel icon, 5 for OK.
        btnCancel.setOnClickListener(new CameraCaptureHolder(this, 4));
        ImageView btnOk2 = AppHelpers.createTopRightImage(this, margin, margin, (int) (((double) this.screenWidth) * 0.06d), (int) (((double) this.screenWidth) * 0.06d));
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_ok_white_2.png")).into(btnOk2);
        this.flDuration.addView(btnOk2);
        btnOk2.setOnClickListener(new CameraCaptureHolder(this, 5));
        TextView tvTitle = new TextView(this);
        FrameLayout.LayoutParams tvTitleLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 49 is TOP|CENTER_HORIZONTAL.
        tvTitleLayoutParams.gravity = 49;
        tvTitleLayoutParams.topMargin = (int) (((double) this.screenWidth) * 0.04d);
        ImageLoader.styleText(tvTitle, tvTitleLayoutParams, 2, 18.0f, 0);
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        this.flDuration.addView(tvTitle);
        tvTitle.setText("Countdown");
        // Option frames get second arguments of 0.39, 0.21, 0, -0.21 and -0.39 of screen width for
        // off, 3s, 5s, 10s and 15s, and a shared -2% of screen height as the third.
        this.flOff = AppHelpers.createCenteredFrame(this, (int) (((double) this.screenWidth) * 0.39d), -((int) (((double) this.screenHeight) * 0.02d)), (int) (((double) this.screenWidth) * 0.1d), (int) (((double) this.screenWidth) * 0.06d));
        TextView tvOff = new TextView(this);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        aFrameLayoutLayoutParams.gravity = 17;
        tvOff.setLayoutParams(aFrameLayoutLayoutParams);
        tvOff.setTextSize(2, 16.0f);
        tvOff.setTypeface(tvTitle.getTypeface(), 0);
        tvOff.setTextColor(Color.parseColor("#ffffff"));
        this.flOff.addView(tvOff);
        tvOff.setText("off");
        this.flDuration.addView(this.flOff);
        this.fl15s = AppHelpers.createCenteredFrame(this, -((int) (((double) this.screenWidth) * 0.39d)), -((int) (((double) this.screenHeight) * 0.02d)), (int) (((double) this.screenWidth) * 0.1d), (int) (((double) this.screenWidth) * 0.06d));
        TextView tv15s = new TextView(this);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        aFrameLayoutLayoutParams1.gravity = 17;
        tv15s.setLayoutParams(aFrameLayoutLayoutParams1);
        tv15s.setTextSize(2, 16.0f);
        tv15s.setTypeface(tvTitle.getTypeface(), 0);
        tv15s.setTextColor(Color.parseColor("#ffffff"));
        tv15s.setText("15s");
        this.fl15s.addView(tv15s);
        this.flDuration.addView(this.fl15s);
        this.fl3s = AppHelpers.createCenteredFrame(this, (int) (((double) this.screenWidth) * 0.21d), -((int) (((double) this.screenHeight) * 0.02d)), (int) (((double) this.screenWidth) * 0.1d), (int) (((double) this.screenWidth) * 0.06d));
        TextView tv3s = new TextView(this);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        aFrameLayoutLayoutParams2.gravity = 17;
        tv3s.setLayoutParams(aFrameLayoutLayoutParams2);
        tv3s.setTextSize(2, 16.0f);
        tv3s.setTypeface(tvTitle.getTypeface(), 0);
        tv3s.setTextColor(Color.parseColor("#ffffff"));
        tv3s.setText("3s");
        this.fl3s.addView(tv3s);
        this.flDuration.addView(this.fl3s);
        this.fl10s = AppHelpers.createCenteredFrame(this, -((int) (((double) this.screenWidth) * 0.21d)), -((int) (((double) this.screenHeight) * 0.02d)), (int) (((double) this.screenWidth) * 0.1d), (int) (((double) this.screenWidth) * 0.06d));
        TextView tv10s = new TextView(this);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        aFrameLayoutLayoutParams3.gravity = 17;
        tv10s.setLayoutParams(aFrameLayoutLayoutParams2);
        tv10s.setTextSize(2, 16.0f);
        tv10s.setTypeface(tvTitle.getTypeface(), 0);
        tv10s.setTextColor(Color.parseColor("#ffffff"));
        tv10s.setText("10s");
        this.fl10s.addView(tv10s);
        this.flDuration.addView(this.fl10s);
        this.fl5s = AppHelpers.createCenteredFrame(this, -((int) (((double) this.screenWidth) * 0.0d)), -((int) (((double) this.screenHeight) * 0.02d)), (int) (((double) this.screenWidth) * 0.1d), (int) (((double) this.screenWidth) * 0.06d));
        TextView tv5s = new TextView(this);
        FrameLayout.LayoutParams aFrameLayoutLayoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        aFrameLayoutLayoutParams4.gravity = 17;
        tv5s.setLayoutParams(aFrameLayoutLayoutParams2);
        tv5s.setTextSize(2, 16.0f);
        tv5s.setTypeface(tvTitle.getTypeface(), 0);
        tv5s.setTextColor(Color.parseColor("#ffffff"));
        tv5s.setText("5s");
        this.fl5s.addView(tv5s);
        this.flDuration.addView(this.fl5s);
        // Each listener receives all five labels; its last argument, 0 to 4, follows the order
        // off, 3s, 5s, 10s, 15s.
        this.flOff.setOnClickListener(new EffectClickListener(this, tvOff, tv3s, tv5s, tv10s, tv15s, 0));
        this.fl3s.setOnClickListener(new EffectClickListener(this, tvOff, tv3s, tv5s, tv10s, tv15s, 1));
        this.fl5s.setOnClickListener(new EffectClickListener(this, tvOff, tv3s, tv5s, tv10s, tv15s, 2));
        this.fl10s.setOnClickListener(new EffectClickListener(this, tvOff, tv3s, tv5s, tv10s, tv15s, 3));
        this.fl15s.setOnClickListener(new EffectClickListener(this, tvOff, tv3s, tv5s, tv10s, tv15s, 4));
        // Highlight the currently chosen countdown (values in milliseconds)
        if (RecordState.bitRate == 0) {
            // The corner background and #f86000 text mark the selection.
            this.flOff.setBackgroundResource(R.drawable.corner);
            tvOff.setTextColor(Color.parseColor("#f86000"));
        }
        if (RecordState.bitRate == 4000) {
            this.fl3s.setBackgroundResource(R.drawable.corner);
            tv3s.setTextColor(Color.parseColor("#f86000"));
        }
        if (RecordState.bitRate == 6000) {
            this.fl5s.setBackgroundResource(R.drawable.corner);
            tv5s.setTextColor(Color.parseColor("#f86000"));
        }
        if (RecordState.bitRate == 11000) {
            this.fl10s.setBackgroundResource(R.drawable.corner);
            tv10s.setTextColor(Color.parseColor("#f86000"));
        }
        if (RecordState.bitRate == 16000) {
            this.fl15s.setBackgroundResource(R.drawable.corner);
            tv15s.setTextColor(Color.parseColor("#f86000"));
        }
    }

    /**
     * Tears down in order: dialog, camera, player, encoder state, GL view, then the dispatcher's
     * weak reference. All steps share one try whose exceptions are swallowed, so super.onDestroy
     * always runs, though a throw part-way skips the later steps.
     */
    @Override
    public final void onDestroy() {
        try {
            ProgressDialogs.dismiss();
            if (this.camera != null) {
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
                Log.d("xxxx", "releaseCamera -- done");
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            TextureMovieEncoder renderThread = this.cameraState;
            if (renderThread != null) {
                // Released only here, not in onPause, since the same instance must survive pauses
                // and camera switches.
                renderThread.release2();
            }
            if (this.glView != null) {
                this.glView.queueEvent(new GlRunnable(this, 3));
                this.glView.onPause();
            }
            MessageDispatcher handler = this.mainHandler;
            if (handler != null) {
                // After clearing, the dispatcher's weak reference yields null.
                handler.ownerRef.clear();
            }
            Log.d("xxxx", "onPause complete");
        } catch (Exception e) {
        }
        CameraCaptureActivity.super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Set before the default back handling finishes the activity.
        this.finish = true;
        CameraCaptureActivity.super.onBackPressed();
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // requestRender may be called from any thread and makes the on-demand GL view draw the new
        // frame.
        this.glView.requestRender();
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the position from the Spinner itself rather than the position argument, so
        // adapterView must be a Spinner or the cast throws.
        int id2 = ((Spinner) adapterView).getSelectedItemPosition();
        gf1.s("onItemSelected: ", id2, "xxxx");
        // The write is queued so it lands on the render thread rather than the UI thread.
        this.glView.queueEvent(() -> this.renderer.filterMode = id2);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CameraCaptureActivity.super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the CAMERA permission directly instead of reading grantResults. Denied: a
        // toast, then the app's system details page opens and this activity finishes.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            openCamera();
            return;
        }
        Toast.makeText(this, "Camera permission is needed to run this application", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        finish();
    }

    /**
     * Opens the camera whose facing equals mCurrentCamera, falling back to Camera.open(), then
     * sets the recording hint, continuous-video focus when supported, a fixed frame rate and the
     * display orientation. Any failure, including a call while a camera is already open, shows a
     * Camera busy toast and finishes the activity.
     */
    public final void openCamera() {
        try {
            if (this.camera != null) {
                throw new RuntimeException("camera already initialized");
            }
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numCameras = Camera.getNumberOfCameras();
            int i = 0;
            // Scans camera ids in order and opens the first with matching facing; an exception
            // from getCameraInfo or open ends the scan without trying later ids.
            while (true) {
                if (i >= numCameras) {
                    break;
                }
                try {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == this.mCurrentCamera) {
                        this.camera = Camera.open(i);
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
                i++;
            }
            if (this.camera == null) {
                Log.d("xxxx", "No front-facing camera found; opening default");
                // Camera.open() opens the first back-facing camera and returns null when there is
                // none, which leads to the Unable to open camera throw.
                this.camera = Camera.open();
            }
            if (this.camera != null) {
                Camera.Parameters parameters = this.camera.getParameters();
                c5_2.b(parameters);
                c5_2.a(parameters);
                // Tells the camera the preview feeds video recording.
                parameters.setRecordingHint(true);
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes.contains("continuous-video")) {
                    parameters.setFocusMode("continuous-video");
                }
                int[] fpsRange = new int[2];
                Camera.Size previewSize = parameters.getPreviewSize();
                parameters.getPreviewFpsRange(fpsRange);
                int width = previewSize.width;
                // Fps values are scaled by 1000 and the range is pinned to one rate: a maximum
                // above 30000 gives 30000-30000, so [15000, 60000] becomes 30 fps; otherwise both
                // ends take the maximum, so [7000, 24000] becomes 24000-24000.
                int maxFps = fpsRange[1];
                if (maxFps > 30000) {
                    parameters.setPreviewFpsRange(30000, 30000);
                } else {
                    parameters.setPreviewFpsRange(maxFps, maxFps);
                }
                this.camera.setParameters(parameters);
                // Taken from the preview size read out of the same parameters object before
                // setParameters.
                this.cameraPreviewWidth = previewSize.width;
                this.cameraPreviewHeight = previewSize.height;
                Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
                // Rotation 0 (the natural orientation) gets a 90 degree display orientation and
                // rotation 3 (ROTATION_270) gets 180; rotations 1 and 2 keep the camera default.
                if (display.getRotation() == 0) {
                    this.camera.setDisplayOrientation(90);
                } else if (display.getRotation() == 3) {
                    this.camera.setDisplayOrientation(180);
                }
                return;
            }
            throw new RuntimeException("Unable to open camera");
        } catch (Exception e) {
            Toast.makeText(this, "Camera busy", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells TextureView to release the SurfaceTexture itself, so nothing may
        // draw into it afterwards.
        this.surfaceReady = false;
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Switches facing by tearing down and rebuilding the screen: releases the camera, queues
     * GlRunnable code 0 and pauses the GL view, drops every view, opens the other camera, then
     * repeats onCreate's GL view and controls setup with a new CameraRenderer that reuses
     * mainHandler and cameraState.
     */
    public final void switchCamera() {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
            Log.d("xxxx", "releaseCamera -- done");
        }
        this.glView.queueEvent(new GlRunnable(this, 0));
        this.glView.onPause();
        // The owner stays null until it is restored at the end, so anything resolving it during
        // the rebuild sees no activity.
        this.mainHandler.ownerRef.clear();
        // Removes the controls, preview container and TextureView too, which is why
        // setupVideoControls or setupPhotoControls runs again below.
        this.rootLayout.removeAllViews();
        this.glView = null;
        // 0 becomes 1 and any other value becomes 0, so from the constructor's 1 the first switch
        // selects the back camera.
        if (this.mCurrentCamera == 0) {
            this.mCurrentCamera = 1;
        } else {
            this.mCurrentCamera = 0;
        }
        // Opened before the new GL view exists; if opening fails, finish is called but the rebuild
        // below still runs.
        openCamera();
        this.glView = new GLSurfaceView(this);
        // Widen until a 16:9 frame reaches the screen height
        int videoWidth = this.screenWidth;
        int videoHeight = (videoWidth * 16) / 9;
        if (videoHeight < this.screenHeight) {
            while (videoHeight < this.screenHeight) {
                videoWidth++;
                videoHeight = (videoWidth * 16) / 9;
            }
        }
        FrameLayout.LayoutParams mFilterLayoutLayout = new FrameLayout.LayoutParams(videoWidth, (videoWidth * 16) / 9);
        mFilterLayoutLayout.gravity = 17;
        this.glView.setLayoutParams(mFilterLayoutLayout);
        this.rootLayout.addView(this.glView);
        this.glView.setEGLContextClientVersion(2);
        // Same temp-directory reset as onCreate.
        AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
        AppUtils.createDirectories();
        this.playVideo = false;
        if (RecordState.mode == 1) {
            setupVideoControls();
        } else {
            setupPhotoControls();
        }
        // Built after the controls so it gets the new videoPreview.
        this.renderer = new CameraRenderer(this, this.mainHandler, this.cameraState, this.videoPreview);
        this.glView.setRenderer(this.renderer);
        this.glView.setRenderMode(0);
        // Restores the owner cleared above, now that the views exist again.
        this.mainHandler.ownerRef = new WeakReference<>(this);
        // setRenderer above started the new view's render thread, which runs this GlRunnable with
        // code 1.
        this.glView.queueEvent(new GlRunnable(this, 1));
    }

}
