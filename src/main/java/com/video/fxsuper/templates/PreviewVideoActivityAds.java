/*
 * Shows a full-screen ad page with a header bar and a scrolling panel that holds a portrait video
 * frame and a tappable making-ad icon, and plays a cached ad video in a loop. onCreate builds the
 * views, then calls initVideoPlayer if the ad file already sits in the video ads directory, or
 * starts a DownloadTask that fetches it from the server while a CircleProgressView in
 * videoContainer shows progress. initVideoPlayer creates the MediaPlayer and a TextureView, and
 * once the surface exists, onSurfaceTextureAvailable binds the player to it and prepares the file.
 * The lifecycle methods pause, restart or release the shared mediaPlayer and cancel an unfinished
 * downloadTask.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.video.fxsuper.R;

import app.ads.CompletionDispatcher;
import app.ads.PreparedDispatcher;
import app.download2.DownloadTask;
import app.files.AppHelpers;
import app.listeners.ClickListener;
import app.storage2.AppUtils;

import app.config.AdConfig;
import app.storage.CircleProgressView;

import imaging.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import config.AppConfig;

import java.util.ArrayList;

public class PreviewVideoActivityAds extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Static, so every instance shares it, and each onCreate overwrites it with the current
     * display width; the same holds for screenHeight.
     */
    public static int screenWidth;
    public FrameLayout topAdContainer;
    public FrameLayout videoContainer;
    public FrameLayout bottomAdContainer;
    public static int screenHeight;
    public String musicTitle;
    public FrameLayout rootLayout;
    public LinearLayout mainLayout;
    public FrameLayout headerLayout;
    public DownloadTask downloadTask;
    /**
     * Holds the making-ad icon, below the video frame inside topAdContainer.
     */
    public FrameLayout makingAdContainer;
    public CircleProgressView progressView;
    public LinearLayout contentLayout;
    public TextView titleView;
    public String sourceLink;
    /**
     * Created only by initVideoPlayer and set back to null after release in onDestroy and
     * onBackPressed, so each use checks for null first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture between onSurfaceTextureAvailable and
     * onSurfaceTextureDestroyed, and is null outside that window.
     */
    public Surface surface;
    public TextureView textureView;
    /**
     * Set to true in onCreate only when the ad file was found on disk at creation.
     */
    public boolean videoReady;
    public ScrollView scrollView;

    public PreviewVideoActivityAds() {
        new AppConfig(0);
        Environment.getExternalStorageDirectory().getPath();

        this.videoReady = false;
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = 0;
        try {
            Window window = getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets the window paint
            // the status bar, and 8192 is the light-status-bar flag, so icons turn dark on the
            // white bar; any exception is printed and the layout still loads.
            window.addFlags(Integer.MIN_VALUE);
            getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e_) {
            e_.printStackTrace();
        }
        setContentView(R.layout.save_activity);
        // On API 26 the orientation declared for the activity is kept; on every other level -1
        // (unspecified) lets the system choose.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(-1);
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        this.rootLayout = findViewById(R.id.layout_root);
        rootLayout.setBackgroundColor(Color.WHITE);
        mainLayout = new LinearLayout(this);

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(-1, -1);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(rootParams);
        rootLayout.addView(mainLayout);
        headerLayout = new FrameLayout(this);

        // Both children use MATCH_PARENT height, so LinearLayout gives each the full height minus
        // its weight share of the overflow. The header with 0.92 therefore gets about 8% and the
        // scroll area about 92%: on a 1920 px screen, roughly 154 px and 1766 px.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(-1, -1, 0.92f);
        mainParams.gravity = 48;
        headerLayout.setLayoutParams(mainParams);
        mainLayout.addView(headerLayout);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -1, 0.08f);

        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(scrollParams);
        mainLayout.addView(scrollView);
        scrollView.setVerticalScrollBarEnabled(false);
        getIntent().getStringExtra("linkicon");


        // The "linkvideo" extra is later handed to the download task as its fileName; the other
        // extras read around it are not stored.
        sourceLink = getIntent().getStringExtra("linkvideo");
        getIntent().getStringExtra("name");
        getIntent().getStringExtra("music");
        getIntent().getStringExtra("download");
        getIntent().getStringExtra("like");
        getIntent().getStringExtra("type");
        getIntent().getStringExtra("lock");

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.priority(Priority.HIGH);
        // On a 1080 x 1920 screen the back icon's two offsets come out to 43 and 0, and it is a 53
        // x 53 square, because backHeight is passed for both size values.
        int backWidth = (int) (0.04 * screenWidth);
        int backHeight = (int) (0.028 * screenHeight);
        ImageView backButton = AppHelpers.createLeftCenterImage(this, backWidth, (int) (0.0 * screenHeight), backHeight, backHeight);
        String ASSETS_BASE_URL = "file:///android_asset/";
        ImageLoader.loadImage(ASSETS_BASE_URL + "icon/icon_back_dark.png", Glide.with(getApplicationContext()), requestOptions, backButton);
        headerLayout.addView((View) backButton);
        backButton.setOnClickListener(new ClickListener(this, 1));
        TextView appNameText = new TextView(this);
        FrameLayout.LayoutParams appNameParams = new FrameLayout.LayoutParams(-2, -2);
        appNameParams.gravity = 49;
        appNameParams.topMargin = ((int) (screenHeight * 0.01));
        ImageLoader.styleText(appNameText, appNameParams, 2, 12.0f, i);
        appNameText.setTextColor(Color.parseColor("#282828"));
        headerLayout.addView(appNameText);
        appNameText.setText("Ad App");
        titleView = new TextView(this);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-2, -2);
        titleParams.gravity = 81;
        titleParams.bottomMargin = (int) (0.01 * screenHeight);
        titleView.setLayoutParams(titleParams);
        titleView.setTextAppearance(android.R.style.TextAppearance_Small);
        TextView textView2 = titleView;
        textView2.setTypeface(textView2.getTypeface(), 1);
        titleView.setTextColor(Color.parseColor("#282828"));
        headerLayout.addView(titleView);
        // A null or empty "music" extra falls back to the fixed store caption; any other value
        // becomes the title.
        musicTitle = getIntent().getStringExtra("music");
        String str = musicTitle;
        if (str == null || str.equals("")) {
            titleView.setText("Try It Free on Google Play");
        } else {
            titleView.setText(musicTitle);
        }
        View createBottomFrame = AppHelpers.createBottomFrame(this, 0, screenWidth, (int) (0.001 * screenHeight));
        createBottomFrame.setBackgroundColor(Color.parseColor("#282828"));
        createBottomFrame.setAlpha(0.2f);
        headerLayout.addView(createBottomFrame);
        contentLayout = new LinearLayout(this);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(screenWidth, -2);
        contentLayout.setLayoutParams(contentParams);
        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, -2);

        FrameLayout.LayoutParams ad2Params = new FrameLayout.LayoutParams(screenWidth, -2);
        ad2Params.gravity = 48;
        topAdContainer = new FrameLayout(this);

        bottomAdContainer = new FrameLayout(this);

        topAdContainer.setLayoutParams(layoutParams);
        bottomAdContainer.setLayoutParams(layoutParams);
        contentLayout.addView(topAdContainer);
        contentLayout.addView(bottomAdContainer);
        // Same-sized params for both containers: full screen width, and height wrapping their
        // content.
        FrameLayout frameLayout3 = AppHelpers.createTopCenterFrame(this, (int) (1.3f * screenWidth), screenWidth, (int) (0.05 * screenHeight));
        topAdContainer.addView(frameLayout3);

        RequestOptions requestOptions2 = new RequestOptions();
        requestOptions2.fitCenter();
        requestOptions2.priority(Priority.HIGH);
        // Frame for the video, 0.02 of the screen height from the top and screenWidth * 1.1 tall.
        FrameLayout frameLayout4 = AppHelpers.createTopCenterFrame(this, (int) (0.02 * screenHeight), screenWidth, (int) (screenWidth * 1.1f));
        frameLayout4.setBackgroundColor(Color.WHITE);
        topAdContainer.addView(frameLayout4);
        // Portrait 9:16 box, since 0.5625 is 9/16: on a 1080 px wide screen the height is 1188 and
        // the width is 668.
        this.videoContainer = AppHelpers.createCenteredFrame(this, 0, 0,
                (int) (screenWidth * 1.1f * 0.5625f), (int) (screenWidth * 1.1));

        frameLayout4.addView(videoContainer);
        // Placed at screenWidth * 1.2 plus the video frame's offset, below the 1.1 * screenWidth
        // video frame.
        FrameLayout frameLayout5 = AppHelpers.createTopCenterFrame(this, (int) (screenWidth * 1.2f + (int) (0.02 * screenHeight)), screenWidth, (int) (0.1 * screenHeight));
        makingAdContainer = frameLayout5;
        topAdContainer.addView(frameLayout5);
        double makingIconSize = screenHeight * 0.055;
        // The icon keeps the asset's 1270:170 aspect ratio: for a 1920 px screen the height is
        // 105.6, truncated to 105, and the width is 1270 * 105.6 / 170, truncated to 788.
        ImageView makingIcon = AppHelpers.createCenterImageView(this, 0, -(int) ((screenHeight * 0.0)), (int) (1270.0 * makingIconSize / 170.0), (int) makingIconSize);
        ImageLoader.loadImage(ASSETS_BASE_URL + "icon/icon_making_ad.png", Glide.with(getApplicationContext()), requestOptions2, makingIcon);
        makingAdContainer.addView(makingIcon);
        makingIcon.setOnClickListener(new ClickListener(this, 0));

        this.videoReady = false;
        // The file name is shared by this existence check, the download URL and the path that
        // onSurfaceTextureAvailable plays from.
        if (AppHelpers.fileExists(AppUtils.getVideoAdsDir() + "/" + AdConfig.fileName)) {
            this.videoReady = true;
            initVideoPlayer();
        } else {
            // Ad video is not cached yet: download it while showing progress
            String str2 = app.storage.AppDefaults.serverUrl + "AD_LIST/" + AdConfig.fileName;
            // Clears any earlier progress view and stops the player before a fresh download
            // starts, so only one indicator sits in videoContainer.
            CircleProgressView progressView = this.progressView;
            if (progressView != null) {
                videoContainer.removeView(progressView);
                this.progressView = null;
            }
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            this.progressView = new CircleProgressView(this);

            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams((int) (0.2 * screenWidth), (int) (0.2 * screenWidth));
            progressParams.gravity = 17;

            this.progressView.setLayoutParams(progressParams);

            videoContainer.addView(this.progressView);
            this.progressView.setProgressColor(Color.parseColor("#fa384f"));
            this.progressView.setBackgroundColor(Color.parseColor("#d3d3d3"));
            this.progressView.setMaxValue(100.0f);
            this.progressView.setProgress(0.0f);
            this.progressView.setSuffix("%");
            // Integer division: 1080 / 160 gives a stroke of 6 px, and the text size below comes
            // to 1080 / 25 = 43.
            this.progressView.setStrokeWidth(screenWidth / 160);
            this.progressView.setBackgroundWidth(screenWidth / 160);
            this.progressView.setPrefix("");
            this.progressView.setTextColor(Color.parseColor("#fa384f"));
            this.progressView.setTextSize(screenWidth / 25);

            // A previous task is cancelled only if it has not yet succeeded; the cancelled flag is
            // set before cancel(true) interrupts it.
            DownloadTask downloadTask = this.downloadTask;
            if (downloadTask != null) {
                if (!downloadTask.success) {
                    downloadTask.success = false;
                    downloadTask.cancelled = true;
                    downloadTask.cancel(true);
                }
            }
            CircleProgressView progressView2 = this.progressView;
            DownloadTask downloadTask2 = new DownloadTask(3);
            downloadTask2.cancelled = false;
            downloadTask2.progressView = progressView2;
            downloadTask2.url = str2;
            downloadTask2.context = this;
            downloadTask2.fileName = sourceLink;
            // Directories are created before execute so the task has somewhere to write; the text
            // starts at "0" to match progress 0.
            AppUtils.createDirectories();
            downloadTask2.success = false;
            progressView2.setText("0");
            this.downloadTask = downloadTask2;
            downloadTask2.execute();
        }
    }

    @Override
    public final void onDestroy() {
        // Same teardown as onBackPressed: stop an unfinished download, detach the surface and
        // release the player.
        DownloadTask downloadTask = this.downloadTask;
        if (downloadTask != null) {
            if (!downloadTask.success) {
                downloadTask.success = false;
                downloadTask.cancelled = true;
                downloadTask.cancel(true);
            }
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        DownloadTask downloadTask = this.downloadTask;
        if (downloadTask != null) {
            if (!downloadTask.success) {
                downloadTask.success = false;
                downloadTask.cancelled = true;
                downloadTask.cancel(true);
            }
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            this.mediaPlayer.release();
            // Setting the field to null makes the later onDestroy skip a second release.
            this.mediaPlayer = null;
        }
        super.onBackPressed();
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Detaches the player before releasing the Surface, so it no longer renders to a released
        // surface.
        if (this.surface != null) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setSurface(null);
            }
            this.surface.release();
            this.surface = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        this.surface = new Surface(surfaceTexture);
        AppUtils.getVideoAdsDir();
        String str = AdConfig.adName;
        String path = AppUtils.getVideoAdsDir() + "/" + AdConfig.fileName;
        if (this.surface != null) {
            try {
                // This relies on initVideoPlayer having created mediaPlayer before it attached
                // this listener. prepare() is synchronous and blocks the main thread until the
                // file is ready; a missing or unreadable file lands in the catch block and shows a
                // toast. Stream type 3 is STREAM_MUSIC.
                mediaPlayer.reset();
                mediaPlayer.setSurface(surface);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.setAudioStreamType(3);
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnCompletionListener(new CompletionDispatcher(5, this));
                mediaPlayer.setOnPreparedListener(new PreparedDispatcher(5, this));
            } catch (Exception e_) {
                e_.printStackTrace();
                Toast.makeText(this, "Unable to play video", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onPause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // Each resume restarts the video from the start; any exception thrown here, such
                // as from a player that is not ready, is dropped so the activity still resumes.
                mediaPlayer.seekTo(0);
                this.mediaPlayer.start();
            }
        } catch (Exception e_) {
        }
        super.onResume();
    }

    public final void initVideoPlayer() {
        // Stops and releases any existing player before replacing it, so only one MediaPlayer
        // holds decoder resources.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.mediaPlayer.release();
        }
        this.mediaPlayer = new MediaPlayer();
        if (this.textureView != null) {
            this.textureView = null;
        }
        this.textureView = new TextureView(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (screenWidth * 1.1 * 0.5625f), (int) (screenWidth * 1.1f));
        layoutParams.gravity = 17;
        this.textureView.setLayoutParams(layoutParams);
        // videoContainer and textureView share one params object, so both get the centered 9:16
        // size.
        this.videoContainer.setLayoutParams(layoutParams);
        // The listener is set before the view is added, so onSurfaceTextureAvailable fires once
        // the view is attached and laid out.
        this.textureView.setSurfaceTextureListener(this);
        this.videoContainer.addView(this.textureView);
    }
}
