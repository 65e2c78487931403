/*
 * Shows a template's preview clip in a looping player and lets the user go back or take the
 * template. onCreate reads the intent extras into fields and builds a header, a video box and a
 * button in code. It then calls checkLocalVideo, which either plays the local clip or starts a
 * ring-tracked download. Playback is set up in two steps: initVideoPlayer adds a TextureView, and
 * the MediaPlayer gets its source only once that view's surface exists. The two download tasks,
 * the dialog and the player live in fields so the lifecycle methods and listeners can stop or
 * release them.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.video.fxsuper.R;

import app.ads.PreparedDispatcher;
import app.download2.DownloadTask;
import app.files.AppHelpers;
import app.listeners.PreviewClickListener;
import app.listeners.PreviewDismissListener;
import app.storage2.AppUtils;

import imaging.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import app.storage.CircleProgressView;

/**
 * Template preview. Plays the template's preview video (source_effect/<source_link>_video_ex,
 * downloaded first when missing) and offers "use template": PreviewClickListener opens the
 * editor for the template type, or first downloads the template (showRateDialog) when it is not on
 * the device. Extras: download, like, type, source_link, icon_link, name, music, lock.
 */
public class PreviewVideoActivity extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Static, so every instance and any class reading it sees the size stored by the latest
     * onCreate; all layout on this screen is a fraction of these two values.
     */
    public static int screenWidth;
    public static int screenHeight;
    /** Size base of the rotated camera-effect preview (PreparedDispatcher kind 4). */
    public static int screenSize;
    /**
     * The six strings below come straight from the intent and may be null; only the title guards
     * against that, falling back to Preview.
     */
    public String type;
    public String sourceLink;
    public String iconLink;
    public String videoName;
    public String music;
    public String lock;
    /** Set once "use template" is taken, so repeated taps start nothing more. */
    public boolean launching;
    /**
     * Set false in onCreate and true only in checkLocalVideo, once the clip is on the device or
     * its archive download reported success.
     */
    public boolean videoReady;
    /** Download of the preview archive (DownloadTask type 2). */
    public DownloadTask videoTask;
    /** Download of the template archive, started from the download dialog. */
    public app.listeners.DownloadTask rateTask;
    /**
     * The download dialog on screen, nulled after dismissal so openEditor and onDestroy do not
     * dismiss it twice.
     */
    public Dialog dialog;
    public FrameLayout rootLayout;
    public FrameLayout videoContainer;
    public CircleProgressView progressView;
    /**
     * Created by initVideoPlayer and nulled by releasePlayer; onPause and onResume touch it only
     * when it is not null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture and is released in onSurfaceTextureDestroyed.
     */
    public Surface surface;
    public TextureView textureView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window styling failures are printed and ignored so the screen still opens.
        try {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e_) {
            e_.printStackTrace();
        }
        setContentView(R.layout.save_activity);
        // The orientation request is skipped on API 26 only.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(-1);
        }
        // With a 1080 x 2340 display the header is 187 tall and the use strip 280 tall; screenSize
        // simply copies the width.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        screenSize = screenWidth;
        type = getIntent().getStringExtra("type");
        sourceLink = getIntent().getStringExtra("source_link");
        iconLink = getIntent().getStringExtra("icon_link");
        videoName = getIntent().getStringExtra("name");
        music = getIntent().getStringExtra("music");
        lock = getIntent().getStringExtra("lock");
        // Both flags are reset before any listener or download can read them.
        launching = false;
        videoReady = false;

        rootLayout = findViewById(R.id.layout_root);
        rootLayout.setBackgroundColor(Color.WHITE);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        rootLayout.addView(mainLayout);
        FrameLayout headerLayout = new FrameLayout(this);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (0.08 * screenHeight)));
        mainLayout.addView(headerLayout);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.priority(Priority.HIGH);
        // With 1080 x 2340, backWidth is 43 and backHeight is 65.
        int backWidth = (int) (0.04 * screenWidth);
        int backHeight = (int) (0.028 * screenHeight);
        ImageView backButton = AppHelpers.createLeftCenterImage(this, backWidth, 0, backHeight, backHeight);
        ImageLoader.loadImage("file:///android_asset/icon/icon_back_dark.png", Glide.with(getApplicationContext()), requestOptions, backButton);
        headerLayout.addView((View) backButton);
        // Mode 0 is also what onBackPressed runs, so the arrow and the system back key take the
        // same path.
        backButton.setOnClickListener(new PreviewClickListener(this, 0));
        TextView titleView = new TextView(this);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-2, -2);
        titleParams.gravity = Gravity.CENTER;
        ImageLoader.styleText(titleView, titleParams, 2, 14.0f, 1);
        titleView.setTextColor(Color.parseColor("#282828"));
        titleView.setText(videoName == null || videoName.equals("") ? "Preview" : videoName);
        headerLayout.addView(titleView);

        FrameLayout videoFrame = new FrameLayout(this);
        // Height 0 with weight 1 makes this frame take whatever height the 8% header and the 12%
        // button strip leave.
        videoFrame.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        mainLayout.addView(videoFrame);
        // A 9:16 box whose height is 110% of the screen width: with width 1080 it is 668 x 1188.
        videoContainer = AppHelpers.createCenteredFrame(this, 0, 0,
                (int) (screenWidth * 1.1f * 0.5625f), (int) (screenWidth * 1.1));
        videoFrame.addView(videoContainer);

        FrameLayout useLayout = new FrameLayout(this);
        useLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (0.12 * screenHeight)));
        mainLayout.addView(useLayout);
        TextView useButton = new TextView(this);
        // 70% of the width and 7% of the height, so 756 x 163 with 1080 x 2340.
        FrameLayout.LayoutParams useParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.7), (int) (0.07 * screenHeight));
        useParams.gravity = Gravity.CENTER;
        useButton.setLayoutParams(useParams);
        useButton.setGravity(Gravity.CENTER);
        useButton.setTextSize(2, 16.0f);
        useButton.setTextColor(Color.WHITE);
        useButton.setBackgroundColor(Color.parseColor("#fa384f"));
        useButton.setText("Use template");
        useLayout.addView(useButton);
        // Mode 1 is also what openEditor calls after a template download, so both paths share one
        // launch step.
        useButton.setOnClickListener(new PreviewClickListener(this, 1));

        // Runs last, after videoContainer exists, since both the progress ring and the player are
        // added to it.
        checkLocalVideo();
    }

    /**
     * Plays the preview video when it is on the device; otherwise downloads and unpacks
     * SUPER_FX/<type>/<source_link>_video_ex.ip, after which DownloadTask calls this again.
     */
    public final void checkLocalVideo() {
        // A local clip wins over any download; the same check runs again whenever this method is
        // re-entered.
        if (AppHelpers.fileExists(AppUtils.getSourceVideoPath(sourceLink))) {
            videoReady = true;
            initVideoPlayer();
            return;
        }
        // A non-null task means a download was already started, so this branch never starts a
        // second one, even when the first has not succeeded.
        if (videoTask != null) {
            // The archive was fetched but holds no preview video: nothing more to wait for.
            if (videoTask.success) {
                videoReady = true;
            }
            return;
        }
        // With width 1080 the ring is 216 square, with a 6 px stroke and text size 43.
        progressView = new CircleProgressView(this);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams((int) (0.2 * screenWidth), (int) (0.2 * screenWidth));
        progressParams.gravity = Gravity.CENTER;
        progressView.setLayoutParams(progressParams);
        videoContainer.addView(progressView);
        progressView.setProgressColor(Color.parseColor("#fa384f"));
        progressView.setBackgroundColor(Color.parseColor("#d3d3d3"));
        progressView.setMaxValue(100.0f);
        progressView.setProgress(0.0f);
        progressView.setSuffix("%");
        progressView.setStrokeWidth(screenWidth / 160);
        progressView.setBackgroundWidth(screenWidth / 160);
        progressView.setPrefix("");
        progressView.setTextColor(Color.parseColor("#fa384f"));
        progressView.setTextSize(screenWidth / 25);
        progressView.setText("0");
        // Directories are created before the task writes into them.
        AppUtils.createDirectories();
        // Every field the task reads is filled in before execute(), and videoTask is stored first
        // so a re-entry of this method or onDestroy can see it.
        DownloadTask task = new DownloadTask(2);
        task.cancelled = false;
        task.success = false;
        task.progressView = progressView;
        task.url = AppUtils.buildSuperFxUrl(type, sourceLink + "_video_ex.ip");
        task.context = this;
        task.fileName = sourceLink;
        videoTask = task;
        task.execute();
    }

    public final void initVideoPlayer() {
        // Clears any earlier player and TextureView so repeat calls do not stack two views in the
        // box.
        releasePlayer();
        // The player stays idle here; its source is set in onSurfaceTextureAvailable, once the
        // view has a surface to draw on.
        mediaPlayer = new MediaPlayer();
        textureView = new TextureView(this);
        // Same 9:16 size as videoContainer, so the clip fills the box.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (screenWidth * 1.1 * 0.5625f), (int) (screenWidth * 1.1f));
        layoutParams.gravity = Gravity.CENTER;
        textureView.setLayoutParams(layoutParams);
        textureView.setSurfaceTextureListener(this);
        videoContainer.addView(textureView);
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // The surface is detached before release. Any exception is swallowed and the field
                // is nulled either way, so calling this twice does nothing more.
                mediaPlayer.setSurface(null);
                mediaPlayer.release();
            } catch (Exception e_) {
            }
            mediaPlayer = null;
        }
        if (textureView != null) {
            // Relies on videoContainer, which onCreate sets before any player is made.
            videoContainer.removeView(textureView);
            textureView = null;
        }
    }

    /**
     * Download dialog of the template archive SUPER_FX/<type>/<link>.ip: a progress bar and a
     * percentage. Closing it cancels the download (PreviewDismissListener); a finished download
     * calls openEditor().
     */
    public final void showRateDialog(Activity activity, String link) {
        // Nothing is built or downloaded for a finishing activity, so rateTask and dialog keep
        // their earlier values.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // With width 1080 the padding is 54 and the bar is 756 wide.
        int padding = screenWidth / 20;
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(activity);
        message.setTextColor(Color.parseColor("#282828"));
        message.setText("Downloading template..");
        content.addView(message);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (screenWidth * 0.7), -2));
        TextView statusText = new TextView(activity);
        statusText.setTextColor(Color.parseColor("#fa384f"));
        statusText.setText("0%");
        content.addView(statusText);
        dialog.setContentView(content);
        // The task gets the bar, the label and this activity before it runs, and rateTask is
        // stored before show() so back and onDestroy can stop it.
        app.listeners.DownloadTask task = new app.listeners.DownloadTask();
        task.url = AppUtils.buildSuperFxUrl(type, link + ".ip");
        task.fileName = link;
        task.progressBar = progressBar;
        task.statusText = statusText;
        task.activity = this;
        rateTask = task;
        // Set before show(), so every dismissal, including the one in openEditor, reaches this
        // listener.
        dialog.setOnDismissListener(new PreviewDismissListener(this));
        dialog.show();
        AppUtils.createDirectories();
        task.execute();
    }

    /** The template is on the device now: remember it as unlocked and open its editor. */
    public final void openEditor() {
        // Stores true under the source_link key in the preferences file named after the package.
        getSharedPreferences(getPackageName(), 0).edit().putBoolean(sourceLink, true).apply();
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e_) {
        }
        // launching is cleared so the mode 1 call below is not taken as a repeated tap.
        launching = false;
        // Calls the use button's listener directly, with no view.
        new PreviewClickListener(this, 1).onClick(null);
    }

    @Override
    public final void onBackPressed() {
        // A template download still running is flagged and cancelled before leaving; cancel(true)
        // may interrupt its worker thread.
        if (rateTask != null && !rateTask.cancelled) {
            rateTask.stopRequested = true;
            rateTask.cancel(true);
        }
        // Back goes through the back arrow's listener instead of super.onBackPressed.
        new PreviewClickListener(this, 0).onClick(null);
    }

    @Override
    public final void onDestroy() {
        // A preview download that already succeeded is left alone; any other is flagged and
        // cancelled.
        if (videoTask != null && !videoTask.success) {
            videoTask.cancelled = true;
            videoTask.cancel(true);
        }
        if (rateTask != null && !rateTask.cancelled) {
            rateTask.stopRequested = true;
            rateTask.cancel(true);
        }
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e_) {
        }
        // The player is released after the tasks and dialog are stopped and before
        // super.onDestroy.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (mediaPlayer != null) {
            // Pausing keeps the position, but onResume seeks back to 0, so a return always replays
            // from the start.
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Any error here, such as starting a player that is not prepared yet, is swallowed.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            }
        } catch (Exception e_) {
        }
        super.onResume();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        // reset() returns the player to idle so the source can be set even if this callback runs
        // again.
        surface = new Surface(surfaceTexture);
        try {
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(AppUtils.getSourceVideoPath(sourceLink));
            mediaPlayer.setLooping(true);
            // Starting playback is left to the prepared dispatcher. Any failure in these steps is
            // ignored and leaves the box without video.
            mediaPlayer.setOnPreparedListener(new PreparedDispatcher(4, this));
            mediaPlayer.prepareAsync();
        } catch (Exception e_) {
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells the TextureView it may release the SurfaceTexture itself; only the
        // Surface wrapper is released here.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
