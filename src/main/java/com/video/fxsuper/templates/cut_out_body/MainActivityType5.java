/*
 * Builds a screen that previews a photo-slideshow template and lets the user pick photos and
 * replace the music. onCreate lays out the preview square and the rows below it, then starts a
 * VideoEncodeTask only when the template's infor.txt exists. Once the TextureView surface is
 * ready, a two-step FFmpeg chain trims the template video and muxes it with the chosen music;
 * runCommandAt starts each step and hands the rest of the list to FFmpegCompleteCallback. While
 * playback runs, every surface update maps the player position to an effect frame, places each
 * photo view from per-frame FloatBox data in AppState, and shows that frame's image on top. Much
 * of the state (sizes, counts, bitmaps, music path) lives in static AppState fields that other
 * classes also read and write.
 */
package com.video.fxsuper.templates.cut_out_body;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.ShowIntroActivity;

import app.storage2.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.AdInitListener;
import app.ads.VideoEncodeTask;

import app.files.AppHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

import imaging.ImageLoader;

import app.listeners.AppState;
import app.listeners.FFmpegCompleteCallback;
import app.listeners.FloatBox;
import app.listeners.ItemClickListener;

import com.bumptech.glide.request.RequestOptions;

import app.clicks.MainActionListener;

import config.AppConfig;

import dialogs.ProgressDialogs;


/**
 * Acts as its own TextureView listener, so the surface callbacks below drive both the FFmpeg
 * pipeline and the per-frame layout of the photo views.
 */
public class MainActivityType5 extends Activity implements TextureView.SurfaceTextureListener {

    public FrameLayout pictureLayout;
    public FrameLayout replaceMusicLayout;
    public ImageView deleteButton;
    public TextView musicNameView;
    public TextView selectHintView;
    public LinearLayout thumbnailStrip;
    public LinearLayout contentColumn;
    public ScrollView scrollView;
    public FrameLayout makeHdLayout;
    public FrameLayout loadingContainer;
    public FrameLayout previewPanel;
    /**
     * Copied into overlayView on every playing frame update, but only when both it and overlayView
     * are non-null.
     */
    public Bitmap overlayBitmap;
    public ImageView previewImage;
    public ImageView overlayView;
    public FrameLayout previewFrame;
    /**
     * Value of the "source_link" extra; most effect paths (infor.txt, video_background.mp4,
     * data/d<frame> images) are resolved against it, while applyGrayscaleFilter and the thumbnail
     * queries use AppState.currentPath instead.
     */
    public String sourceLink;
    public String pendingPath;
    /**
     * Scratch values for the photo being placed in onSurfaceTextureUpdated, in view pixels before
     * the per-frame scale percentage is applied; they hold only the last photo's result.
     */
    public int frameWidth;
    public int frameHeight;
    public FrameLayout.LayoutParams frameParams;
    /**
     * Static, so every reader of MainActivityType5.screenWidth sees the size stored by the most
     * recent onCreate; all layout math in this class depends on it being set first.
     */
    public static int screenWidth;
    public static int screenHeight;
    public FrameLayout mainLayout;
    public FrameLayout headerLayout;
    public String musicTitle;
    /**
     * Gates the per-frame layout work; onPause clears it and onResume sets it again after
     * restarting the player from the start.
     */
    public boolean playing = false;

    public MainActivityType5() {
        new AppConfig(0);
        Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The status-bar styling is wrapped in a try block, so a failure there only prints a stack
        // trace and the screen still builds.
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main);
        // On API level 26 no orientation request is made at all; on other levels the orientation
        // is left unspecified.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Uses the legacy Display getters, which report the usable window size in pixels; every
        // size below is a fraction of these two values.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        mainLayout = findViewById(R.id.layoutRoot);
        mainLayout.setBackgroundColor(Color.WHITE);
        RequestOptions options_icon = new RequestOptions();
        options_icon.fitCenter();
        options_icon.priority(Priority.HIGH);
        // The header takes 8% of the screen height, and the scroll view below is given a top
        // margin of the same 8% so the two do not overlap.
        headerLayout = AppHelpers.createTopCenterFrame(this, 0, screenWidth, (int) (0.08 * screenHeight));
        mainLayout.addView(headerLayout);
        headerLayout.setBackgroundColor(Color.WHITE);
        ImageView btn_header_left = AppHelpers.createLeftCenterImage(this, (int) (0.04 * screenWidth), (int) (0.0 * screenHeight), (int) (0.03 * screenHeight), (int) (0.03 * screenHeight));
        ImageLoader.loadAsset("file:///android_asset/icon/icon_back_dark.png", Glide.with(getApplicationContext()), options_icon, btn_header_left);
        headerLayout.addView(btn_header_left);
        // Each control gets a MainActionListener with its own code: 5 for back, 0 for the music
        // row, 1 for delete, 2 for the hint text, 3 for the picture icon and 4 for the HD button.
        btn_header_left.setOnClickListener(new MainActionListener(this, 5));
        TextView tv_step_header = new TextView(this);
        FrameLayout.LayoutParams params_header = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_header.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params_header.topMargin = (int) (0.01 * screenHeight);
        ImageLoader.styleText(tv_step_header, params_header, 2, 12, Typeface.NORMAL);
        tv_step_header.setTextColor(Color.parseColor("#808080"));
        headerLayout.addView(tv_step_header);
        tv_step_header.setText("Music by");
        TextView tv_header = new TextView(this);
        FrameLayout.LayoutParams params_tv_header = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_tv_header.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params_tv_header.bottomMargin = (int) (0.01 * screenHeight);
        tv_header.setLayoutParams(params_tv_header);
        tv_header.setTextAppearance(android.R.style.TextAppearance_Small);
        tv_header.setTypeface(tv_header.getTypeface(), Typeface.BOLD);
        tv_header.setTextColor(Color.parseColor("#282828"));
        headerLayout.addView(tv_header);
        // An empty or missing "music" extra falls back to the fixed title text.
        musicTitle = getIntent().getStringExtra("music");
        if (musicTitle != null && !musicTitle.equals("")) {
            tv_header.setText(musicTitle);
        } else {
            tv_header.setText("Magic Slideshow");
        }
        MobileAds.a(this, new AdInitListener(5));
        // The vertical ScrollView fills the remaining 92% of the screen height and holds a single
        // vertical column with the preview panel and the loading container.
        FrameLayout.LayoutParams content_params = new FrameLayout.LayoutParams(screenWidth, (int) ((screenHeight) - (0.08 * screenHeight)));
        content_params.topMargin = (int) (0.08 * screenHeight);
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(content_params);
        mainLayout.addView(scrollView);
        contentColumn = new LinearLayout(this);
        FrameLayout.LayoutParams contentColumn_params = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentColumn.setLayoutParams(contentColumn_params);
        scrollView.addView(contentColumn);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params_previewPanel = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams params_playVideo = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_playVideo.gravity = Gravity.TOP;
        previewPanel = new FrameLayout(this);
        loadingContainer = new FrameLayout(this);
        previewPanel.setLayoutParams(params_previewPanel);
        loadingContainer.setLayoutParams(params_previewPanel);
        contentColumn.addView(previewPanel);
        contentColumn.addView(loadingContainer);
        RequestOptions requestOptions_Icon = new RequestOptions();
        requestOptions_Icon.fitCenter();
        requestOptions_Icon.priority(Priority.HIGH);
        // The rows are stacked inside previewPanel by their first size argument: the picture row
        // starts at screenWidth, just below the square preview panel, the music row starts one
        // picture-row height lower, and the HD row starts one music-row height below that.
        pictureLayout = AppHelpers.createTopCenterFrame(this, screenWidth, screenWidth, (int) (0.0 * screenHeight + ImageLoader.scaledSize(screenWidth, 0.95, 150.0, 720.0)));
        previewPanel.addView(pictureLayout);
        replaceMusicLayout = AppHelpers.createTopCenterFrame(this, (int) ImageLoader.scaledSize(screenWidth, 0.95, 150.0, 720.0) + screenWidth, screenWidth, (int) (0.0 * screenHeight + ImageLoader.scaledSize(screenWidth, 0.9, 150.0, 720.0)));
        previewPanel.addView(replaceMusicLayout);
        int makeVideoSize = (int) ImageLoader.scaledSizeWithFactor(screenWidth, 0.97, 150.0, 720.0, 0.35);
        ImageView icon_make_video = AppHelpers.createLeftCenterImage(this, (int) (0.02 * screenWidth), (int) (0.0 * screenWidth), makeVideoSize, makeVideoSize);
        pictureLayout.addView(icon_make_video);
        if (!isFinishing()) {
            ImageLoader.loadAsset("file:///android_asset/icon/picture_icon.png", Glide.with(getApplicationContext()), requestOptions_Icon, icon_make_video);
        }
        int musicIconSize = (int) ImageLoader.scaledSizeWithFactor(screenWidth, 0.97, 150.0, 720.0, 0.25);
        ImageView icon_new_video = AppHelpers.createLeftCenterImage(this, (int) (0.02 * screenWidth), (int) (0 * screenWidth), musicIconSize, musicIconSize);
        replaceMusicLayout.addView(icon_new_video);
        if (!isFinishing()) {
            ImageLoader.loadAsset("file:///android_asset/icon/music_icon.png", Glide.with(getApplicationContext()), requestOptions_Icon, icon_new_video);
        }
        musicNameView = AppHelpers.createLeftCenterText(getApplicationContext(), (int) ImageLoader.scaledSizeWithFactor(screenWidth, 0.97, 150.0, 720.0, 0.35) + (int) (0.05 * screenWidth), (int) (ListDesignSlideshowActivity.screenHeight * 0.0));
        musicNameView.setTextAppearance(android.R.style.TextAppearance_Small);
        musicNameView.setText("Replace music");
        musicNameView.setTextColor(Color.parseColor("#282828"));
        replaceMusicLayout.addView(musicNameView);
        replaceMusicLayout.setOnClickListener(new MainActionListener(this, 0));
        int nextIconSize = (int) ImageLoader.scaledSizeWithFactor(screenWidth, 0.97, 150.0, 720.0, 0.25);
        ImageView button_lay_lai = AppHelpers.createRightCenterImage(this, (int) (0.02 * screenWidth), (int) (0 * screenWidth), nextIconSize, nextIconSize);
        replaceMusicLayout.addView(button_lay_lai);
        if (!isFinishing()) {
            ImageLoader.loadAsset("file:///android_asset/icon/music_next_b.png", Glide.with(getApplicationContext()), requestOptions_Icon, button_lay_lai);
        }
        int deleteIconSize = (int) ImageLoader.scaledSizeWithFactor(screenWidth, 0.97, 150.0, 720.0, 0.4);
        deleteButton = AppHelpers.createRightCenterImage(this, (int) (0.13 * screenWidth), (int) (0 * screenWidth), deleteIconSize, deleteIconSize);
        replaceMusicLayout.addView(deleteButton);
        if (!isFinishing()) {
            Uri uri = Uri.parse("file:///android_asset/icon/delete_icon_b.png");
            Glide.with(getApplicationContext())
                    .load(uri)
                    .apply(requestOptions_Icon).into(deleteButton);
        }
        // The delete button stays hidden until new music is applied, either from onActivityResult
        // or from the new-music branch of onSurfaceTextureAvailable.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new MainActionListener(this, 1));
        // This local HorizontalScrollView shadows the scrollView field; the field keeps pointing
        // at the vertical ScrollView created earlier.
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        // The thumbnail strip takes the right 85% of the picture row, leaving the left part for
        // the picture icon and the hint text.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.85), (int) ImageLoader.scaledSize(screenWidth, 0.95, 150.0, 720.0));
        containerParams.gravity = Gravity.RIGHT;
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(containerParams);
        pictureLayout.addView(scrollView);
        thumbnailStrip = new LinearLayout(this);
        FrameLayout.LayoutParams containerParams_Lenear = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams_Lenear.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        thumbnailStrip.setLayoutParams(containerParams_Lenear);
        scrollView.addView(thumbnailStrip);
        double hdRowHeight = ImageLoader.scaledSize(screenWidth, 0.97, 150.0, 720.0);
        makeHdLayout = AppHelpers.createTopCenterFrame(this, (int) hdRowHeight + screenWidth + (int) ImageLoader.scaledSize(screenWidth, 0.9, 150.0, 720.0), screenWidth, (int) (0.0 * screenHeight + hdRowHeight));
        previewPanel.addView(makeHdLayout);
        selectHintView = AppHelpers.createLeftCenterText(getApplicationContext(), (int) ImageLoader.scaledSizeWithFactor(screenWidth, 0.97, 150.0, 720.0, 0.35) + (int) (0.05 * screenWidth), (int) (ListDesignSlideshowActivity.screenHeight * 0.0));
        selectHintView.setTextAppearance(android.R.style.TextAppearance_Small);
        // The hint shows AppState.failCount, the same count addPhotoViews uses to decide how many
        // photo views it creates.
        selectHintView.setText("Please select " + AppState.failCount + " photos");
        selectHintView.setTextColor(Color.parseColor("#282828"));
        pictureLayout.addView(selectHintView);
        selectHintView.setOnClickListener(new MainActionListener(this, 2));
        icon_make_video.setOnClickListener(new MainActionListener(this, 3));
        double hdButtonWidth = screenWidth * 0.97;
        ImageView icon_make_hd = AppHelpers.createCenterImageView(this, 0, -(int) (0.01 * screenHeight), (int) hdButtonWidth, (int) (hdButtonWidth * 150.0 / 720.0));
        TextView tv_step_hd = new TextView(this);
        FrameLayout.LayoutParams params_tv_hd = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params_tv_hd.leftMargin = 0;
        params_tv_hd.bottomMargin = (int) (0.0 * screenHeight);
        params_tv_hd.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        tv_step_hd.setLayoutParams(params_tv_hd);
        makeHdLayout.addView(tv_step_hd);
        tv_step_hd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv_step_hd.setTextColor(Color.parseColor("#282828"));
        tv_step_hd.setText("[ to show HD quality ]");
        tv_step_hd.setAlpha(.5f);
        ImageLoader.loadAsset("file:///android_asset/icon/icon_making.png", Glide.with(getApplicationContext()), requestOptions_Icon, icon_make_hd);
        makeHdLayout.addView(icon_make_hd);
        icon_make_hd.setOnClickListener(new MainActionListener(this, 4));
        // A white square 97% of the screen width wide; previewFrame is centred inside it and sized
        // to the video's aspect ratio.
        FrameLayout panel = AppHelpers.createTopCenterFrame(this, 0, (int) (screenWidth * 0.97), (int) (screenWidth * 0.97));
        panel.setBackgroundColor(Color.WHITE);
        previewPanel.addView(panel);
        // AppState.currentIndex and AppState.totalCount act as the video width and height, since
        // they are also passed as "-s WxH" to FFmpeg. For example, with screenWidth 1080 and
        // 1080x1920, ratio is 0.5625, so the frame is 589 by 1047 pixels; a zero height falls back
        // to a 9:16 box.
        if (AppState.totalCount != 0) {
            float ratio = (float) AppState.currentIndex / AppState.totalCount;
            if (ratio < 1) {
                previewFrame = AppHelpers.createCenteredFrame(this, 0, 0, (int) (screenWidth * 0.97 * ratio), (int) (screenWidth * 0.97));
            } else {
                previewFrame = AppHelpers.createCenteredFrame(this, 0, 0, (int) (screenWidth * 0.97), (int) (screenWidth * 0.97 / ratio));
            }
        } else {
            previewFrame = AppHelpers.createCenteredFrame(this, 0, 0, (int) (9.0 * (screenWidth * 0.97) / 16.0), (int) (screenWidth * 0.97));
        }
        previewFrame.setBackgroundColor(Color.WHITE);
        panel.addView(previewFrame);
        sourceLink = getIntent().getStringExtra("source_link");
        getIntent().getStringExtra("name");
        getIntent().getStringExtra("icon_link");
        AppUtils.getSourceVideoExDir(sourceLink);
        StringBuilder ex_infor_file = new StringBuilder();
        // Only when the template's infor.txt can be found does the screen carry on; otherwise it
        // closes at once.
        if (ImageLoader.effectFileExists(sourceLink, ex_infor_file, "/infor.txt")) {
            // The preview with new music is made from video_ex/video_temple.mp4.
            AppUtils.copyVideoTemple(this);
            AppState.resetState();
            // The encode task gets code 7; a bottom frame 10% of the screen height is placed in
            // the loading container under the preview.
            new VideoEncodeTask(this, sourceLink, 7).execute();
            FrameLayout layout_loading = AppHelpers.createBottomFrame(this, 0, screenWidth, (int) (0.1f * screenHeight));
            loadingContainer.addView(layout_loading);
        } else {
            finish();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 304 carries the new music path and title; data is used without a null check, so a
        // RESULT_OK reply for this request must include both extras.
        if ((requestCode == 304) && (resultCode == RESULT_OK)) {
            newMusicPath = data.getStringExtra("new_music");
            String musicTitle = data.getStringExtra("name_music");
            // Only titles longer than 20 characters go through gf1.k with 0, 19 and "..", before
            // being shown in the music row.
            if (musicTitle.length() > 20) {
                musicTitle = gf1.k(0, 19, musicTitle, "..", new StringBuilder());
            }
            musicNameView.setText(musicTitle);
            audioChanged = true;
            // With no surface yet, only audioChanged is set; when the surface appears,
            // onSurfaceTextureAvailable sees the flag and runs its new-music branch instead.
            if (surface != null) {
                if (mediaPlayer != null) {
                    // The player is stopped before the temp folder is wiped, so it is no longer
                    // playing when its output is deleted and rebuilt.
                    mediaPlayer.stop();
                }
                deleteButton.setVisibility(View.VISIBLE);
                resetPreviewView();
                String output = AppUtils.buildOutTempVideoPath("new_audio.mp4");
                File file_cache = new File(AppUtils.getOutTempVideoDir());
                // The whole temp output folder is removed first so outputs from an earlier run do
                // not remain next to the new ones; addPhotoViews then rebuilds the photo views
                // from scratch.
                deleteRecursively(file_cache);
                addPhotoViews();
                StringBuilder h_filePath = new StringBuilder();
                String videoBackground = ImageLoader.effectFilePath(sourceLink, h_filePath, "/video_background.mp4");
                String track = AppUtils.buildOutTempVideoPath("trim_audio.mp4");

                audioChanged = true;
                AppState.lastPath = newMusicPath;
                // If the picked file is missing, both AppState.lastPath and newMusicPath fall back
                // to the template's own sound for AppState.currentPath.
                if (!AppHelpers.fileExists(AppState.lastPath)) {
                    AppState.lastPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                    newMusicPath = AppState.lastPath;
                } else {
                    String fileName = musicTitle;
                    String displayName = fileName;
                    if (fileName.length() > 20) {
                        displayName = gf1.k(0, 19, fileName, "..", new StringBuilder());
                    }
                    musicNameView.setText(displayName);
                }
                // The first step copies the background video from time zero into trim_audio.mp4
                // with stream copy, its length built from AppState.doneCount and 1000.0f by
                // ImageLoader.appendQuotient.
                StringBuilder trimBuilder = gf1.p("-ss 0:0:0 -i ", videoBackground, " -t ");
                String cmd1 = ImageLoader.appendQuotient(AppState.doneCount, 1000.0f, trimBuilder, " -c copy ", track);
                // The second step muxes the trimmed track with the music without re-encoding;
                // -shortest ends the output at the shorter of the two inputs.
                final String[] cmdGhepNhac = {"-i", track, "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, output};
                // The first command is split on single spaces, so each space-separated token
                // becomes one FFmpeg argument; the second is already an argument array.
                String[] split = cmd1.split(" ");
                ArrayList<String[]> arrayList = new ArrayList<>();
                arrayList.add(split);
                arrayList.add(cmdGhepNhac);

                if (!(this).isFinishing()) {
                    ProgressDialogs.create(this, "Creating..").show();
                }
                // Starts the chain at step 0; later steps are started from the completion callback
                // with the index it was given.
                runCommandAt(0, output, arrayList);
            }
        }
        // Result 256 rebuilds the thumbnail strip from AppState.queueList and hides the "Please
        // select" hint.
        if ((requestCode == 256) && (resultCode == RESULT_OK)) {
            thumbnailStrip.removeAllViews();
            selectHintView.setVisibility(View.INVISIBLE);
            for (int i = 0; i < AppState.queueList.size(); i++) {
                String inputVideo = (String) AppState.queueList.get(i);
                int currentIndex = i;
                // thumbnailIndex is incremented before use, so the c5_2 queries below receive
                // 1-based positions: item 0 is queried as 1.
                int thumbnailIndex = i;
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.centerCrop();
                int parentLive = (int) ImageLoader.scaledSizeWithFactor(screenWidth, 0.97, 150.0, 720.0, 0.85);
                ViewGroup layout_della_live = AppHelpers.createCenterLinearFrame(this, parentLive, parentLive);
                int child = (int) ImageLoader.scaledSizeWithFactor(screenWidth, 0.97, 150.0, 720.0, 0.65);
                ImageView main_icon_della_live = AppHelpers.createCenterImageView(this, 0, 0, child, child);
                Glide.with(getApplicationContext())
                        .load(inputVideo)
                        .apply(options).into(main_icon_della_live);
                layout_della_live.addView(main_icon_della_live);
                thumbnailStrip.addView(layout_della_live);
                // The click listener receives the 0-based position of the thumbnail together with
                // code 2.
                main_icon_della_live.setOnClickListener(new ItemClickListener(this, currentIndex, 2));
                thumbnailIndex++;
                // The results of these two calls are not kept here.
                c5_2.n(thumbnailIndex, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                c5_2.o(thumbnailIndex, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
            }

            // The intro screen is opened every time while the "intro" preference is still false.
            SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            boolean first_time = prefs.getBoolean("intro", false);
            if (!first_time) {
                startActivity(new Intent(this, ShowIntroActivity.class));
            }
        }
        // Request 288: on success the encode task is restarted with freshly reset AppState, and a
        // cancel closes this screen.
        if (requestCode == 288) {
            if (resultCode == RESULT_OK) {
                StringBuilder ex_infor_file = new StringBuilder();
                if (ImageLoader.effectFileExists(sourceLink, ex_infor_file, "/infor.txt")) {
                    AppState.resetState();
                    new VideoEncodeTask(this, sourceLink, 7).execute();
                }
            }
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be removed, so a failure can
     * leave a partly emptied folder behind.
     */
    public static boolean deleteRecursively(File file) {
        try {
            if (file.isDirectory()) {
                // File.list returns null on an I/O error; the null length access then throws, so
                // the catch block tries a direct delete and reports false.
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    if (!deleteRecursively(new File(file, children[i]))) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            file.delete();
            return false;
        }
        // Removes the file itself, or the folder once its children are gone, and returns whether
        // that last delete worked.
        return file.delete();
    }

    @Override
    public final void onDestroy() {
        try {
            if (mediaPlayer != null) {
                // The surface is detached before release so the player no longer draws into the
                // TextureView.
                mediaPlayer.setSurface((Surface) null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            // If releasing the player throws, super.onDestroy still runs but the FFmpeg cancel
            // below is skipped.
            super.onDestroy();
            return;
        }
        try {
            // Cancels every running FFmpeg session so no command keeps working after the screen is
            // gone; errors are ignored.
            FFmpegKit.cancel();
        } catch (Throwable th) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
        this.playing = false;
        // paused is static, so the flag is shared by every instance and survives the next onResume
        // check only until it is cleared there.
        paused = true;
        Log.d("Pause", "" + paused);
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            Log.d("Pause", "" + paused);
            // Only a resume that follows a pause rebuilds the preview image view and restarts the
            // player from position 0.
            if (paused) {
                resetPreviewView();
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
                playing = true;
            }
            paused = false;
            // busy is cleared on every resume, paused or not.
            busy = false;
        } catch (Exception ex) {
            ex.getMessage();
        }
        super.onResume();
    }

    /**
     * Runs commands.get(index) and passes index + 1, the whole list and the output file to
     * FFmpegCompleteCallback with code 2; an index past the end does nothing, and any exception is
     * swallowed.
     */
    public final void runCommandAt(int index, String outputFile, ArrayList<String[]> commands) {
        try {
            int arg_count_all = index + 1;
            if (arg_count_all <= commands.size()) {
                String commandString = joinArguments(commands.get(index));
                // Before a new step starts, the previous session is cancelled by its id, or all
                // sessions are cancelled if no id is stored, so only one command runs at a time.
                if (sessionId != null) {
                    try {
                        FFmpegKit.cancel(sessionId.longValue());
                    } catch (Throwable e) {
                    }
                    sessionId = null;
                } else {
                    try {
                        FFmpegKit.cancel();
                    } catch (Throwable e2) {
                    }
                }
                // The returned session id is kept so the next call can cancel exactly this
                // session.
                sessionId = FFmpegKit.executeAsync(commandString, new FFmpegCompleteCallback(this, arg_count_all, commands, outputFile, 2)).getSessionId();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Joins FFmpeg arguments into one command string, skipping nulls. For example, {"-i", "my
     * song.mp3"} becomes -i "my song.mp3".
     */
    public static String joinArguments(String[] argArray) {
        StringBuilder sb = new StringBuilder();
        for (String arg : argArray) {
            if (arg != null) {
                // Any argument containing whitespace, a double quote or a single quote is wrapped
                // in double quotes, with inner double quotes escaped as \".
                if (arg.matches(".*[\\s\"'].*")) {
                    sb.append('\"');
                    sb.append(arg.replace("\"", "\\\""));
                    sb.append('\"');
                } else {
                    sb.append(arg);
                }
                sb.append(' ');
            }
        }
        // trim removes the single trailing space added after the last argument.
        return sb.toString().trim();
    }

    /**
     * Cleared on every onResume.
     */
    public boolean busy;
    /**
     * Wraps the current SurfaceTexture; a null value tells onActivityResult that no surface exists
     * yet.
     */
    public Surface surface;
    public TextureView textureView;
    /**
     * Paused in onPause, restarted in onResume, stopped before each new FFmpeg chain and released
     * in onDestroy; every use checks it for null first.
     */
    public MediaPlayer mediaPlayer;
    public static boolean paused = false;
    /**
     * Music picked through request 304; it may be swapped for the template's sound if the file
     * does not exist.
     */
    public String newMusicPath;
    /**
     * One view per photo, in the same order as AppState.historyList and AppState.pageList;
     * onSurfaceTextureUpdated reads them by that index.
     */
    public final ArrayList<ImageView> listImage = new ArrayList<>();

    public final void addPhotoViews() {
        // The previous photo, overlay and preview views are removed before new ones are added.
        for (ImageView oldView : listImage) {
            previewFrame.removeView(oldView);
        }
        listImage.clear();
        if (overlayView != null) {
            previewFrame.removeView(overlayView);
            overlayView = null;
        }
        previewFrame.removeView(previewImage);
        // Creates AppState.failCount views at size 0x0; they only get a real size once
        // onSurfaceTextureUpdated places them.
        for (int j2 = 0; j2 < AppState.failCount; j2++) {
            ImageView im = new ImageView(this);
            FrameLayout.LayoutParams frameLayout_parasm = new FrameLayout.LayoutParams(0, 0);
            frameLayout_parasm.gravity = Gravity.CENTER;
            im.setLayoutParams(frameLayout_parasm);
            // A view beyond the end of AppState.historyList is added without a bitmap.
            if (j2 < AppState.historyList.size()) {
                im.setImageBitmap((Bitmap) AppState.historyList.get(j2));
            }
            previewFrame.addView(im);
            listImage.add(im);
        }
        previewImage = new ImageView(this);
        // Float division, so a zero AppState.totalCount gives Infinity or NaN here rather than an
        // exception.
        float aspectRatio = ((float) AppState.currentIndex / AppState.totalCount);
        if (aspectRatio < 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.97 * aspectRatio), (int) (screenWidth * 0.97));
            params.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.97), (int) (screenWidth * 0.97 / aspectRatio));
            params.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(params);
        }
        StringBuilder inforFilePath = new StringBuilder();
        inforFilePath.append(AppUtils.getSourceEffectPath(sourceLink));
        inforFilePath.append("/infor.txt");
        // The overlay view is added only when c5_2.j returns true for the template's infor.txt,
        // and it gets the same fitted size as the preview image.
        boolean loadSucess = c5_2.j(inforFilePath.toString());
        if (loadSucess) {
            overlayView = new ImageView(this);
            if (aspectRatio < 1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.97 * aspectRatio), (int) (screenWidth * 0.97));
                params.gravity = Gravity.CENTER;
                overlayView.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.97), (int) (screenWidth * 0.97 / aspectRatio));
                params.gravity = Gravity.CENTER;
                overlayView.setLayoutParams(params);
            }
            // Children added later draw on top in a FrameLayout, so the order is photos at the
            // bottom, then the overlay, then the effect frame image.
            previewFrame.addView(overlayView);
        }
        previewFrame.addView(previewImage);

    }

    /**
     * Replaces only the effect image view with a freshly sized one, leaving the photo and overlay
     * views in place; it is added last, so it stays on top.
     */
    public final void resetPreviewView() {
        previewFrame.removeView(previewImage);
        previewImage = new ImageView(this);
        float aspectRatio = ((float) AppState.currentIndex / AppState.totalCount);
        if (aspectRatio < 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.97 * aspectRatio), (int) (screenWidth * 0.97));
            params.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.97), (int) (screenWidth * 0.97 / aspectRatio));
            params.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(params);
        }
        previewFrame.addView(previewImage);
    }

    /**
     * Set when new music was chosen; it selects the new-music branch of onSurfaceTextureAvailable
     * and is cleared at the end of that method.
     */
    public boolean audioChanged = false;
    /**
     * Id of the last FFmpeg session started by runCommandAt, or null when none is known.
     */
    public Long sessionId = null;

    /**
     * Returns the bitmap unchanged unless c5_2.q returns 1 for index i and the template's
     * infor.txt; only that value leads to a grayscale copy rendered through GPUImage.
     */
    public final Bitmap applyGrayscaleFilter(Bitmap darkBitmap, int i) {
        StringBuilder inforFilePathier = new StringBuilder();
        inforFilePathier.append(AppUtils.getSourceEffectPath(AppState.currentPath));
        inforFilePathier.append("/infor.txt");
        int checkFilter = c5_2.q(i, inforFilePathier.toString());
        if (checkFilter == 0) {
            return darkBitmap;
        }
        if (checkFilter != 1) {
            return darkBitmap;
        }
        GPUImage gPUImage = new GPUImage(this);
        GPUImageFilterGroup mFilters = new GPUImageFilterGroup();
        GPUImageGrayscaleFilter grayScaleFilter = new GPUImageGrayscaleFilter();
        GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter(0.2f);
        mFilters.addFilter(grayScaleFilter);
        // The group holds only the grayscale filter, and getBitmapWithFilterApplied returns a new
        // bitmap with it applied.
        gPUImage.setFilter(mFilters);
        return gPUImage.getBitmapWithFilterApplied(darkBitmap);
    }

    static {
        new ConcurrentLinkedQueue<>();
        new Handler();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Any earlier Surface is released before a new one is wrapped around the fresh
        // SurfaceTexture.
        if (surface != null) surface.release();
        surface = new Surface(surfaceTexture);
        resetPreviewView();
        // Default branch: trims the template's background video and adds the last used music, or
        // the template's own sound if that file is gone.
        if (!audioChanged) {
            File file_cache = new File(AppUtils.getOutTempVideoDir());
            deleteRecursively(file_cache);
            addPhotoViews();
            StringBuilder h_filePath = new StringBuilder();
            String videoBackground = ImageLoader.effectFilePath(sourceLink, h_filePath, "/video_background.mp4");
            String out = AppUtils.buildOutTempVideoPath("add_audio.mp4");
            String track = AppUtils.buildOutTempVideoPath("tri,_audio.mp4");
            String music = AppState.lastPath;
            if (!AppHelpers.fileExists(music)) {
                music = AppUtils.getSourceSoundPath(AppState.currentPath);
                AppState.lastPath = music;
            } else {
                // Shows the file name of the music path, not a title, using the same 20-character
                // rule as onActivityResult.
                String fileName = new File(music).getName();
                String displayName = fileName;
                if (fileName.length() > 20) {
                    displayName = gf1.k(0, 19, fileName, "..", new StringBuilder());
                }
                musicNameView.setText(displayName);
            }
            // Same two-step chain as in onActivityResult, but this first step uses "-ss 0" and
            // "-to" and writes into add_audio.mp4.
            String cmd1 = ImageLoader.appendQuotient(AppState.doneCount, 1000.0f, gf1.p("-ss 0 -i ", videoBackground, " -to "), " -c copy ", track);
            final String[] cmd2 = {"-i", track, "-i", music, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, out};
            String[] split = cmd1.split(" ");
            String[] split2 = cmd2;
            ArrayList<String[]> arrayList = new ArrayList<>();
            arrayList.add(split);
            arrayList.add(split2);
            if (!this.isFinishing()) {
                ProgressDialogs.create(this, "Creating..").show();
            }
            runCommandAt(0, out, arrayList);
        } else {
            // New-music branch: the same steps as the request-304 handler, but it trims the copied
            // template video from AppUtils.getVideoTemplePath rather than video_background.mp4.
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
            }
            deleteButton.setVisibility(View.VISIBLE);
            String output = AppUtils.buildOutTempVideoPath("new_audio.mp4");
            File file_cache = new File(AppUtils.getOutTempVideoDir());
            deleteRecursively(file_cache);
            addPhotoViews();
            String videoTemplate = AppUtils.getVideoTemplePath();
            String track = AppUtils.buildOutTempVideoPath("trim_audio.mp4");

            audioChanged = true;
            AppState.lastPath = newMusicPath;
            if (!AppHelpers.fileExists(AppState.lastPath)) {
                AppState.lastPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                newMusicPath = AppState.lastPath;
            } else {
                String fileName = new File(newMusicPath).getName();
                String displayName = fileName;
                if (fileName.length() > 20) {
                    displayName = gf1.k(0, 19, fileName, "..", new StringBuilder());
                }
                musicNameView.setText(displayName);
            }
            StringBuilder trimBuilder = gf1.p("-ss 0:0:0 -i ", videoTemplate, " -t ");
            String cmd1 = ImageLoader.appendQuotient(AppState.doneCount, 1000.0f, trimBuilder, " -c copy ", track);
            final String[] cmdGhepNhac = {"-i", track, "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, output};
            String[] split = cmd1.split(" ");
            ArrayList<String[]> arrayList = new ArrayList<>();
            arrayList.add(split);
            arrayList.add(cmdGhepNhac);

            if (!(this).isFinishing()) {
                ProgressDialogs.create(this, "Creating..").show();
            }
            runCommandAt(0, output, arrayList);
        }
        // Clearing the flag here means only a music pick made since the last surface callback
        // selects the new-music branch.
        audioChanged = false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Log.d("xx", "load");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (playing) {
                int currentTime = mediaPlayer.getCurrentPosition();
                // effect frames run at 30 fps
                int frame = Math.round(currentTime * 30.0F / 1000.0F);
                // Frames outside 0 to AppState.selectedCount - 1 are skipped. For example, 1500 ms
                // gives round(45.0) = 45, which is used only if selectedCount is above 45.
                if (frame < 0 || frame >= AppState.selectedCount) {
                    return;
                }
                if (playing) {
                    for (int j2 = 0; j2 < listImage.size(); j2++) {
                        try {
                            // AppState.pageList holds one list per photo, with one FloatBox per
                            // frame; a missing entry throws and is swallowed, so that photo just
                            // keeps its last placement.
                            FloatBox fb = (FloatBox) ((ArrayList) AppState.pageList.get(j2)).get(frame);
                            // left and top are divided by the video width and height to give the
                            // centre as a fraction of the box; bottom is used as the rotation,
                            // right as a scale percentage, and extra as an alpha percentage.
                            float x = (fb.left / AppState.currentIndex);
                            float y = (fb.top / AppState.totalCount);
                            float angle = (fb.bottom);
                            float scale = (fb.right);
                            float extra = (fb.extra);
                            int pathAlpha;
                            StringBuilder inforPathBuilder = new StringBuilder();
                            inforPathBuilder.append(AppUtils.getSourceEffectPath(sourceLink));
                            inforPathBuilder.append("/infor.txt");
                            pathAlpha = j2 + 1;
                            // c5_2.n and c5_2.o are queried with the 1-based photo number, and
                            // their results are used as the photo's width and height.
                            int wphoto = c5_2.n(pathAlpha, inforPathBuilder.toString());
                            int hphoto = c5_2.o(pathAlpha, inforPathBuilder.toString());
                            float aspectRatioImage = ((float) wphoto / (float) hphoto);
                            float aspectRatio = ((float) AppState.currentIndex / AppState.totalCount);
                            int boxWidth;
                            int boxHeight;
                            // Rebuilds the same fitted preview box that addPhotoViews gave the
                            // overlay and effect image, so photo coordinates line up with them.
                            if (aspectRatio > 1) {
                                boxWidth = (int) (screenWidth * 0.97);
                                boxHeight = (int) (screenWidth * 0.97 / aspectRatio);
                            } else {
                                boxWidth = (int) (screenWidth * 0.97 * aspectRatio);
                                boxHeight = (int) (screenWidth * 0.97);
                            }
                            if (boxWidth < boxHeight) {
                                if (aspectRatioImage <= 1) {
                                    // The photo width is scaled from video pixels to box pixels
                                    // and the height follows the photo's own aspect ratio. With
                                    // box 589x1047, video width 1080 and a 540x720 photo:
                                    // 589*540/1080 gives 294, and 294/0.75 gives 392.
                                    frameWidth = (int) (boxWidth * (float) wphoto / AppState.currentIndex);
                                    frameHeight = (int) (frameWidth / aspectRatioImage);
                                } else {
                                    frameWidth = (int) (boxWidth * (float) wphoto / AppState.currentIndex);
                                    frameHeight = (int) (frameWidth / aspectRatioImage);
                                }
                            } else {
                                if (aspectRatioImage >= 1) {
                                    frameWidth = (int) (boxWidth * (float) wphoto / AppState.currentIndex);
                                    frameHeight = (int) (frameWidth / aspectRatioImage);
                                } else {
                                    frameWidth = (int) (boxWidth * (float) wphoto / AppState.currentIndex);
                                    frameHeight = (int) (frameWidth / aspectRatioImage);
                                }
                            }
                            // Both orientations place the view with the same formulas.
                            if (AppState.currentIndex > AppState.totalCount) {
                                frameParams = new FrameLayout.LayoutParams((int) (frameWidth * scale / 100.0f), (int) (frameHeight * scale / 100.0f));
                                // 0x33 is TOP|LEFT gravity, so the margins below are measured from
                                // the box's top-left corner.
                                frameParams.gravity = 0x33;
                                // Centres the scaled view on the keyframe point: with boxWidth
                                // 589, x 0.5, frameWidth 294 and scale 100, the left margin is
                                // 294.5 - 147, stored as 147.
                                frameParams.leftMargin = (int) (boxWidth * x - (int) (frameWidth * scale / 100.0f) / 2);
                                frameParams.topMargin = (int) (boxHeight * y - (int) (frameHeight * scale / 100.0f) / 2);
                                listImage.get(j2).setRotation(angle);
                                listImage.get(j2).setLayoutParams(frameParams);
                                listImage.get(j2).setImageBitmap(null);
                                listImage.get(j2).setImageBitmap((Bitmap) AppState.historyList.get(j2));
                                // -1 in extra leaves the current alpha untouched; other values are
                                // percentages, so 50 gives alpha 0.5.
                                if (extra != -1) {
                                    listImage.get(j2).setAlpha(extra / 100f);
                                }

                            } else {

                                frameParams = new FrameLayout.LayoutParams((int) (frameWidth * scale / 100.0f), (int) (frameHeight * scale / 100.0f));
                                frameParams.gravity = 0x33;
                                frameParams.leftMargin = (int) (boxWidth * x - (int) (frameWidth * scale / 100.0f) / 2);
                                frameParams.topMargin = (int) (boxHeight * y - (int) (frameHeight * scale / 100.0f) / 2);
                                listImage.get(j2).setRotation(angle);
                                listImage.get(j2).setLayoutParams(frameParams);
                                listImage.get(j2).setImageBitmap(null);
                                listImage.get(j2).setImageBitmap((Bitmap) AppState.historyList.get(j2));
                                if (extra != -1) {
                                    listImage.get(j2).setAlpha(extra / 100f);
                                }

                            }

                        } catch (Exception exceptionN) {

                        }
                    }
                    // The effect image for this frame is data/d<frame>.png, or data/d<frame>.jpg
                    // if no PNG exists; if neither exists, the previous image stays on screen.
                    try {
                        if (overlayView != null && overlayBitmap != null) {
                            overlayView.setImageBitmap(overlayBitmap);
                        }
                        StringBuilder effectFilePath = new StringBuilder();
                        effectFilePath.append(AppUtils.getSourceEffectPath(sourceLink));
                        effectFilePath.append("/data/d");
                        effectFilePath.append((int) (frame));
                        effectFilePath.append(".png");
                        boolean pngExists = AppHelpers.fileExists(effectFilePath.toString());
                        if (pngExists) {
                            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                            Bitmap frameBitmap = BitmapFactory.decodeFile(effectFilePath.toString(), decodeOptions);
                            if (previewImage != null) {
                                previewImage.setImageBitmap(null);
                                previewImage.destroyDrawingCache();
                                previewImage.setImageBitmap(frameBitmap);
                            }
                            // A decoded PNG ends the method here, so the JPG lookup runs only when
                            // the PNG is missing.
                            return;
                        } else {
                            StringBuilder sbjpg = new StringBuilder();
                            sbjpg.append(AppUtils.getSourceEffectPath(sourceLink));
                            sbjpg.append("/data/d");
                            sbjpg.append((int) (frame));
                            sbjpg.append(".jpg");
                            String jpgPath = sbjpg.toString();
                            boolean jpgExists = AppHelpers.fileExists(jpgPath);
                            if (jpgExists) {
                                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                Bitmap frameBitmap = BitmapFactory.decodeFile(jpgPath, decodeOptions);
                                if (previewImage != null) {
                                    previewImage.setImageBitmap(null);
                                    previewImage.destroyDrawingCache();
                                    previewImage.setImageBitmap(frameBitmap);
                                }
                            }
                        }
                    } catch (Exception exceptionm) {

                    }
                }
            }
        }
    }

}
