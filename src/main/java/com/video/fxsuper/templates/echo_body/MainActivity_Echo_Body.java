/*
 * Shows a template editor screen whose preview loops a short ffmpeg-built video and moves photo
 * views over it frame by frame. onCreate lays out the preview card, the photo row, the music row,
 * the make button and a bottom ad frame, and starts a VideoEncodeTask when the template's
 * infor.txt is found. Once the preview surface exists, onSurfaceTextureAvailable trims the
 * template's background video, mixes it with the chosen music through executeFrom, and plays the
 * result on a looping MediaPlayer; choosing new music in onActivityResult repeats that chain.
 * While it plays, onSurfaceTextureUpdated turns the play position into a frame number and reads
 * the shared AppState lists and per-frame images in the effect folder to place the photos and the
 * frame picture.
 */
package com.video.fxsuper.templates.echo_body;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.ShowIntroActivity;

import app.config.AdConfig;

import app.ads.AdInitListener;
import app.ads.VideoEncodeTask;

import app.files.AppHelpers;

import app.gallery2.MainEditorClickListener;

import app.listeners.ActivityResultCallback;
import app.listeners.AppState;
import app.listeners.FloatBox;

import app.storage2.AppUtils;

import config.AppConfig;

import dialogs.ProgressDialogs;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.download2.IdClickListener;

import imaging.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;


import com.bumptech.glide.request.RequestOptions;

import w4.e_2;
import w4.h_2;
import w4.j;

/**
 * Listens to the preview TextureView's surface callbacks, which drive video building, playback and
 * per-frame layout. The musicChanged, playing and static paused flags carry state between those
 * callbacks and the lifecycle methods.
 */
public class MainActivity_Echo_Body extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Set in onCreate from the default display and read by nearly every size calculation below.
     * Because the field is static, it is shared by every instance of this screen.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static flag set in onPause and read and cleared in onResume; only a resume that follows a
     * pause restarts playback from the start.
     */
    public static boolean paused;
    /**
     * Read only in onCreate, where a value of 3 or more triggers the extra request at the end;
     * nothing in this class changes it.
     */
    public static int adLaunchCount;
    public FrameLayout topLayout;
    public an nativeAd;
    /**
     * Only ever reset to false here, in onResume.
     */
    public boolean isBusy;
    public FrameLayout replaceMusicLayout;
    public TextView replaceMusicLabel;
    public ImageView deleteMusicIcon;
    public CardView previewCard;
    /**
     * Pixel height of the preview container; the photo, music and make rows are placed at fixed
     * screen-height offsets below it.
     */
    public int previewHeight;
    public FrameLayout previewFrame;
    public h_2 adBanner;
    public FrameLayout contentFrame;
    public FrameLayout bottomFrame;
    public LinearLayout contentColumn;
    public ScrollView scrollView;
    public FrameLayout makeVideoLayout;
    public FrameLayout pictureLayout;
    public FrameLayout previewContainer;
    public LinearLayout photoRow;
    public TextView selectPhotosLabel;
    public FrameLayout backBar;
    public String musicName;
    public ImageView overlayImage;
    public ImageView frameImage;
    /**
     * Created lazily at the end of executeFrom and reused for later previews; onDestroy releases
     * it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    public TextureView previewTexture;
    /**
     * Wraps the TextureView's SurfaceTexture from onSurfaceTextureAvailable until
     * onSurfaceTextureDestroyed. While it is non-null, a music result starts the preview chain at
     * once; while it is null, the work waits for the surface callback.
     */
    public Surface previewSurface;
    /**
     * Read from the "source_link" extra in onCreate; the background video, infor.txt and per-frame
     * images are all resolved from it.
     */
    public String sourceLink;
    /**
     * Path of the music picked on the music screen; if that file is missing, it falls back to the
     * template's own sound.
     */
    public String newMusicPath;
    /** The preview video last made (background with the music), handed to the save screen. */
    public String videoPath;
    public FrameLayout rootLayout;
    public FrameLayout.LayoutParams imageParams;
    /**
     * Recomputed for each photo view on every surface update, so these only hold the size of the
     * last view handled.
     */
    public int scaledWidth;
    public int scaledHeight;
    public Bitmap frameBitmap;
    public Bitmap backgroundBitmap;
    /**
     * Gates the per-frame layout in onSurfaceTextureUpdated; it is set when the preview starts or
     * resumes and cleared in onPause.
     */
    public boolean playing;
    /**
     * Holds one view per AppState.pendingCount. Index i lines up with AppState.pageList entry i
     * and with the value i + 1 passed to c5_2.n and c5_2.o.
     */
    public final ArrayList<ImageView> thumbViews;
    /**
     * When true, the next onSurfaceTextureAvailable mixes newMusicPath instead of
     * AppState.lastPath. That method clears the flag again on exit.
     */
    public boolean musicChanged;

    static {
        ConcurrentLinkedQueue concurrentLinkedQueue = new ConcurrentLinkedQueue();
        Handler handler = new Handler();
    }

    public MainActivity_Echo_Body() {
        new AppConfig(0);
        Environment.getExternalStorageDirectory().getPath();
        this.playing = false;
        this.thumbViews = new ArrayList<>();
        this.musicChanged = false;
    }

    /**
     * Deletes children depth-first and stops at the first one that fails, returning false without
     * trying the rest. If anything throws, such as list() returning null, it still attempts to
     * delete the node itself but returns false. A plain file skips the loop and returns the result
     * of its own delete().
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                for (String child : fileOrDirectory.list()) {
                    if (!deleteRecursive(new File(fileOrDirectory, child))) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            fileOrDirectory.delete();
            return false;
        }
        return fileOrDirectory.delete();
    }

    /**
     * Adds pendingCount photo views, then the optional overlay, then frameImage. FrameLayout draws
     * later children on top, so frameImage covers the photos. The views of an earlier call are
     * removed first.
     */
    public final void rebuildPreviewViews() {
        // Only the views from the last call are removed, so repeated calls don't stack photo views
        // in the container.
        for (ImageView oldView : this.thumbViews) {
            this.previewContainer.removeView(oldView);
        }
        this.thumbViews.clear();
        this.previewContainer.removeView(this.overlayImage);
        this.previewContainer.removeView(this.frameImage);
        int i = 0;
        // Every view starts at 0x0 with centre gravity (17). onSurfaceTextureUpdated gives each
        // its real size and position per frame. Each view shows the first bitmap in
        // AppState.historyList when that list has one.
        while (i < AppState.pendingCount) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(0, 0);
            frameLayoutParams.gravity = 17;
            imageView.setLayoutParams(frameLayoutParams);
            if (AppState.historyList.size() > 0) {
                imageView.setImageBitmap((Bitmap) AppState.historyList.get(0));
            }
            frameLayoutParams = new FrameLayout.LayoutParams(0, 0);
            frameLayoutParams.gravity = 17;
            this.previewContainer.addView(imageView);
            this.thumbViews.add(imageView);
            i++;
        }
        this.frameImage = new ImageView(this);
        // currentIndex over totalCount acts as the preview's width-to-height ratio. For example,
        // 1080 over 1920 gives 0.5625, below 1, so on a 1080 px wide screen the frame is 648 wide
        // and 1152 high. A ratio of 1920 over 1080 takes the other branch: 1036 wide and 583 high.
        float ratio = ((float) AppState.currentIndex) / ((float) AppState.totalCount);
        FrameLayout.LayoutParams frameLayoutParams2;
        if (ratio < 1.0f) {
            frameLayoutParams2 = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.6d), (int) ((((double) screenWidth) * 0.6d) / ((double) ratio)));
            frameLayoutParams2.gravity = 17;
            this.frameImage.setLayoutParams(frameLayoutParams2);
        } else {
            frameLayoutParams2 = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.96d), (int) ((((double) screenWidth) * 0.96d) / ((double) ratio)));
            frameLayoutParams2.gravity = 17;
            this.frameImage.setLayoutParams(frameLayoutParams2);
        }
        // The overlay is only created and added when c5_2.j accepts the effect folder's infor.txt;
        // otherwise this call adds no overlay between the photos and the frame.
        if (c5_2.j(AppUtils.getSourceEffectPath(this.sourceLink) + "/infor.txt")) {
            this.overlayImage = new ImageView(this);
            if (ratio < 1.0f) {
                frameLayoutParams2 = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.6d), (int) ((((double) screenWidth) * 0.6d) / ((double) ratio)));
            } else {
                frameLayoutParams2 = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.96d), (int) ((((double) screenWidth) * 0.96d) / ((double) ratio)));
            }
            frameLayoutParams2.gravity = 17;
            this.overlayImage.setLayoutParams(frameLayoutParams2);
            this.previewContainer.addView(this.overlayImage);
        }
        // Added last, so the per-frame picture draws over both the photos and the overlay.
        this.previewContainer.addView(this.frameImage);
    }

    /**
     * Swaps frameImage for a blank view of the same size rule, so any frame picture on screen
     * disappears until the next surface update loads one. It is re-added as the container's last
     * child, which keeps it on top.
     */
    public final void refreshFrameImage() {
        this.previewContainer.removeView(this.frameImage);
        this.frameImage = new ImageView(this);
        float ratio = ((float) AppState.currentIndex) / ((float) AppState.totalCount);
        FrameLayout.LayoutParams frameLayoutParams;
        if (ratio < 1.0f) {
            frameLayoutParams = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.6d), (int) ((((double) screenWidth) * 0.6d) / ((double) ratio)));
            frameLayoutParams.gravity = 17;
            this.frameImage.setLayoutParams(frameLayoutParams);
        } else {
            frameLayoutParams = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.96d), (int) ((((double) screenWidth) * 0.96d) / ((double) ratio)));
            frameLayoutParams.gravity = 17;
            this.frameImage.setLayoutParams(frameLayoutParams);
        }
        this.previewContainer.addView(this.frameImage);
    }

    /**
     * Handles three request codes. 304 carries a picked music file, 256 refreshes the photo row,
     * and 288 restarts encoding on OK and closes the screen on cancel.
     */
    /**
     * Runs the preview's ffmpeg steps in order, then loops the last step's output with its music;
     * the steps were built and never run, and no player was made.
     */
    public final void executeFrom(final int index, final String outpath, final ArrayList<String[]> commands) {
        // Reached after the last command succeeds, or at once if the list is empty; in that case
        // outpath is played as it is.
        if (index >= commands.size()) {
            runOnUiThread(() -> {
                ProgressDialogs.dismiss();
                try {
                    // reset returns a reused player to its idle state, so a new data source can be
                    // set after an earlier preview.
                    if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
                    mediaPlayer.reset();
                    mediaPlayer.setSurface(previewSurface);
                    // Stores the output in videoPath at the same moment it becomes the data
                    // source, so videoPath only changes when a chain finishes.
                    mediaPlayer.setDataSource(videoPath = outpath);
                    mediaPlayer.setLooping(true);
                    // Synchronous prepare on the UI thread; any failure here goes to the catch
                    // block, which logs it and shows a toast instead of crashing.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playing = true;
                } catch (Exception e) {
                    Log.e("MainActivity_Echo_Body", "Preview playback failed", e);
                    Toast.makeText(MainActivity_Echo_Body.this, "Could not load the preview", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // Each step starts only from the previous step's completion callback, so the commands run
        // one after another and never overlap. With two commands, step 0 runs first, then step 1,
        // then playback starts.
        FFmpegKit.executeAsync(com.video.fxsuper.FxMagic.PreviewVideoActivity.joinArguments(commands.get(index)), session -> {
            if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                executeFrom(index + 1, outpath, commands);
            } else {
                // A failed or cancelled step ends the chain. The later commands never run, the
                // player is not touched, and only the dialog is closed.
                runOnUiThread(ProgressDialogs::dismiss);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String text;
        // The result intent must carry a non-null "name_music" extra, because its length is read
        // without a check.
        if (requestCode == 304 && resultCode == RESULT_OK) {
            this.newMusicPath = data.getStringExtra("new_music");
            String text2 = data.getStringExtra("name_music");
            // Names longer than 20 characters are replaced with what gf1.k builds from index 0, 19
            // and "..".
            if (text2.length() > 20) {
                text2 = gf1.k(0, 19, text2, "..", new StringBuilder());
            }
            this.replaceMusicLabel.setText(text2);
            this.musicChanged = true;
            // Without a surface, only the label and musicChanged are updated here.
            // onSurfaceTextureAvailable then takes its new-music branch when the surface arrives.
            if (this.previewSurface != null) {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.stop();
                }
                this.deleteMusicIcon.setVisibility(View.VISIBLE);
                refreshFrameImage();
                String output_2 = AppUtils.buildOutTempVideoPath("new_audio.mp4");
                // Clears the temp video folder first, so the trim and mix outputs of an earlier
                // run can't collide with the new ones.
                deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
                rebuildPreviewViews();
                StringBuilder stringBuilder = new StringBuilder();
                text = ImageLoader.resolvePath(this.sourceLink, stringBuilder, "/video_background.mp4");
                String output_3 = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                this.musicChanged = true;
                // AppState.lastPath takes the new path before the check. If that file doesn't
                // exist, both fields switch to the sound in the AppState.currentPath template
                // folder.
                if (!AppHelpers.fileExists(AppState.lastPath = this.newMusicPath)) {
                    AppState.lastPath = this.newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                } else {
                    String label = text2.length() > 20 ? gf1.k(0, 19, text2, "..", new StringBuilder()) : text2;
                    this.replaceMusicLabel.setText(label);
                }
                // Trims the background video from zero, with a length built by
                // ImageLoader.buildTrimCommand from AppState.doneCount and 1000.
                StringBuilder stringBuilder3 = gf1.p("-ss 0:0:0 -i ", text, " -t ");
                String trimCommand = ImageLoader.buildTrimCommand(AppState.doneCount, 1000.0f, stringBuilder3, " -c copy ", output_3);
                // Stream-copies the trimmed video with the music. "-shortest" ends the output with
                // the shorter input, and "-s" is given currentIndex x totalCount, the same pair
                // that sets the preview ratio.
                String[] mixCommand = {"-i", output_3, "-i", this.newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, output_2};
                String[] trimArgs = trimCommand.split(" ");
                ArrayList arrayList = new ArrayList<>();
                arrayList.add(trimArgs);
                arrayList.add(mixCommand);
                // The wait dialog is shown only while the activity isn't finishing; executeFrom
                // dismisses it when the chain ends or fails.
                if (!isFinishing()) {
                    ProgressDialogs.showWaitDialog(this, "Creating..").show();
                }
                executeFrom(0, output_2, arrayList);
            }
        }
        if (requestCode == 256 && resultCode == RESULT_OK) {
            // Rebuilds the photo row from AppState.queueList. The label hides, but keeps its
            // space, once photos exist.
            this.photoRow.removeAllViews();
            // INVISIBLE, so the label keeps its space in the row.
            this.selectPhotosLabel.setVisibility(View.INVISIBLE);
            for (int i = 0; i < AppState.queueList.size(); i++) {
                ViewGroup linearLayout = this.photoRow;
                text = (String) AppState.queueList.get(i);
                com.bumptech.glide.request.BaseRequestOptions thumbOptions = new RequestOptions();
                thumbOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                thumbOptions.centerCrop();
                // Each cell is 6% of the screen height and each thumbnail 5%; on a 1920 px tall
                // screen that is 115 px and 96 px.
                int cellSize = (int) (((double) screenHeight) * 0.06d);
                ViewGroup cellLayout = AppHelpers.createCenterLinearFrame(this, cellSize, cellSize);
                int thumbSize = (int) (((double) screenHeight) * 0.05d);
                ImageView imageView2 = AppHelpers.createCenterImageView(this, 0, 0, thumbSize, thumbSize);
                com.bumptech.glide.Glide.with(getApplicationContext()).load(text).apply(thumbOptions).into(imageView2);
                cellLayout.addView(imageView2);
                linearLayout.addView(cellLayout);
                imageView2.setOnClickListener(new IdClickListener(8));
                c5_2.n(i + 1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                c5_2.o(i + 1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
            }
            // Expects thumbViews to already hold at least pendingCount views, as
            // rebuildPreviewViews leaves it; otherwise get throws.
            for (int i = 0; i < AppState.pendingCount; i++) {
                if (AppState.historyList.size() > 0) {
                    ((ImageView) this.thumbViews.get(i)).setImageBitmap((Bitmap) AppState.historyList.get(0));
                }
            }
            // The intro screen opens after each photo pick until the app's shared preference
            // "intro" is true.
            if (!getSharedPreferences(getPackageName(), 0).getBoolean("intro", false)) {
                startActivity(new Intent(this, ShowIntroActivity.class));
            }
        }
        // On OK the template encoding runs again, but only if the info file exists. A cancel
        // result closes this screen.
        if (requestCode == 288) {
            if (resultCode == RESULT_OK) {
                StringBuilder stringBuilder = new StringBuilder();
                if (ImageLoader.hasInfoFile(this.sourceLink, stringBuilder, "/infor.txt")) {
                    AppState.resetState();
                    new VideoEncodeTask(this, this.sourceLink, 10).execute(new Void[0]);
                }
            }
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    /**
     * Builds the whole screen in code on top of activity_main's root, sizing each piece as a
     * fraction of the display. The template source and encoding are only read and started at the
     * end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, needed for the bar colours to
        // apply, and 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons on the white bar. Any
        // failure only prints a stack trace.
        try {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main);
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        // Sets the orientation to unspecified (-1) on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(-1);
        }
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        this.rootLayout = (FrameLayout) findViewById(R.id.layoutRoot);
        this.rootLayout.setBackgroundColor(-1);
        MobileAds.a(this, new AdInitListener(8));
        DisplayMetrics displayMetrics = gf1.h(getWindowManager().getDefaultDisplay());
        // The display width is converted to dp for w4.g_2.a, for example 1080 px at density 2.75
        // gives 392. The b(this) value of the result is later taken off the scroll height.
        w4.g_2 adSize = w4.g_2.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
        // The first scroll area fills the screen above the bottom ad frame: full height minus 0.5%
        // minus adSize.b(this).
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(screenWidth, (screenHeight - ((int) (((double) screenHeight) * 0.005d))) - adSize.b(this));
        frameLayoutParams.gravity = 48;
        this.scrollView = new ScrollView(this);
        this.scrollView.setLayoutParams(frameLayoutParams);
        this.rootLayout.addView(this.scrollView);
        this.contentColumn = new LinearLayout(this);
        FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(screenWidth, -2);
        this.contentColumn.setLayoutParams(frameLayoutParams1);
        this.scrollView.addView(this.contentColumn);
        this.contentColumn.setOrientation(1);
        FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(screenWidth, -2);
        FrameLayout.LayoutParams frameLayoutParams3 = new FrameLayout.LayoutParams(screenWidth, -2);
        frameLayoutParams3.gravity = 48;
        this.contentFrame = new FrameLayout(this);
        this.topLayout = new FrameLayout(this);
        this.contentFrame.setLayoutParams(frameLayoutParams2);
        this.topLayout.setLayoutParams(frameLayoutParams2);
        this.contentColumn.addView(this.topLayout);
        this.contentColumn.addView(this.contentFrame);
        RequestOptions backOptions = new RequestOptions();
        backOptions.fitCenter();
        com.bumptech.glide.Priority highPriority = com.bumptech.glide.Priority.HIGH;
        backOptions.priority(highPriority);
        // The back bar takes the top 5% of the screen and sits directly in rootLayout, outside
        // both scroll areas.
        this.backBar = AppHelpers.createTopCenterFrame(this, 0, screenWidth, (int) (((double) screenHeight) * 0.05d));
        this.rootLayout.addView(this.backBar);
        this.backBar.setBackgroundColor(-1);
        int backIconLeftMargin = (int) (((double) screenWidth) * 0.04d);
        int backIconSize = (int) (((double) screenHeight) * 0.027d);
        ImageView backIcon = AppHelpers.createLeftCenterImage(this, backIconLeftMargin, (int) (((double) screenHeight) * 0.0d), backIconSize, backIconSize);
        ImageLoader.loadImage("file:///android_asset/icon/icon_back_dark.png", com.bumptech.glide.Glide.with(getApplicationContext()), backOptions, backIcon);
        this.backBar.addView(backIcon);
        backIcon.setOnClickListener(new MainEditorClickListener(this, 5));
        TextView musicByText = new TextView(this);
        FrameLayout.LayoutParams musicByParams = new FrameLayout.LayoutParams(-2, -2);
        musicByParams.gravity = 49;
        musicByParams.topMargin = (int) (((double) screenHeight) * 0.01d);
        ImageLoader.styleText(musicByText, musicByParams, 2, 12.0f, 0);
        musicByText.setTextColor(Color.parseColor("#808080"));
        musicByText.setText("Music by");
        TextView musicNameText = new TextView(this);
        FrameLayout.LayoutParams musicNameParams = new FrameLayout.LayoutParams(-2, -2);
        musicNameParams.gravity = 81;
        musicNameParams.bottomMargin = (int) (((double) screenHeight) * 0.01d);
        musicNameText.setLayoutParams(musicNameParams);
        musicNameText.setTextAppearance(android.R.style.TextAppearance_Small);
        musicNameText.setTypeface(musicNameText.getTypeface(), 1);
        musicNameText.setTextColor(Color.parseColor("#282828"));
        // Falls back to "Magic Slideshow" when the "music" extra is missing or empty.
        this.musicName = getIntent().getStringExtra("music");
        if (this.musicName != null && !this.musicName.equals("")) {
            musicNameText.setText(this.musicName);
        } else {
            musicNameText.setText("Magic Slideshow");
        }
        double screenHeightD = screenHeight;
        // A second ScrollView starts below the 5% back bar. From here on, scrollView,
        // contentColumn and contentFrame refer to this second tree, while the first one stays
        // attached to rootLayout.
        FrameLayout.LayoutParams scrollLayoutParams = new FrameLayout.LayoutParams(screenWidth, (int) (screenHeightD - screenHeightD * 0.05d));
        scrollLayoutParams.topMargin = (int) (((double) screenHeight) * 0.05d);
        this.scrollView = new ScrollView(this);
        this.scrollView.setLayoutParams(scrollLayoutParams);
        this.rootLayout.addView(this.scrollView);
        this.contentColumn = new LinearLayout(this);
        FrameLayout.LayoutParams contentLayoutParams2 = new FrameLayout.LayoutParams(screenWidth, -2);
        this.contentColumn.setLayoutParams(contentLayoutParams2);
        this.scrollView.addView(this.contentColumn);
        this.contentColumn.setOrientation(1);
        frameLayoutParams2 = new FrameLayout.LayoutParams(screenWidth, -2);
        frameLayoutParams3 = new FrameLayout.LayoutParams(screenWidth, -2);
        frameLayoutParams3.gravity = 48;
        this.contentFrame = new FrameLayout(this);
        this.bottomFrame = new FrameLayout(this);
        this.contentFrame.setLayoutParams(frameLayoutParams2);
        this.bottomFrame.setLayoutParams(frameLayoutParams2);
        this.contentColumn.addView(this.contentFrame);
        this.contentColumn.addView(this.bottomFrame);
        RequestOptions iconOptions = new RequestOptions();
        iconOptions.fitCenter();
        iconOptions.priority(highPriority);
        this.previewCard = new CardView(this, null);
        // The preview ratio comes from c5_2.p on the template's infor.txt, and 0 falls back to
        // 0.5625, a 9:16 width-to-height ratio.
        float ratio = c5_2.p(AppUtils.getSourceVideoExDir(AppState.currentPath) + "/infor.txt");
        if (ratio == 0.0f) {
            ratio = 0.5625f;
        }
        // In portrait, on a 1080 px wide screen with ratio 0.5625, the card is 648 by 1152. The
        // rows then start at 1152 plus 3%, 12% and 20% of the screen height.
        if (ratio < 1.0f) {
            float cardWidth = ((float) screenWidth) * 0.6f;
            FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams((int) cardWidth, (int) (cardWidth / ratio));
            cardLayoutParams.gravity = 49;
            cardLayoutParams.topMargin = (int) (((double) screenHeight) * 0.0d);
            this.previewCard.setLayoutParams(cardLayoutParams);
            this.previewCard.setRadius((int) (((double) ListDesignSlideshowActivity.screenWidth) * 0.017d));
            this.previewCard.setElevation(0.0f);
            int frameTop = (int) (((double) screenHeight) * 0.0d);
            this.previewFrame = AppHelpers.createTopCenterFrame(this, frameTop, (int) (((float) screenWidth) * 0.6f), (int) ((((float) screenWidth) * 0.6f) / ratio));
            this.previewContainer = AppHelpers.createCenteredFrame(this, 0, 0, (int) (((float) screenWidth) * 0.6f), (int) ((((float) screenWidth) * 0.6f) / ratio));
            this.previewHeight = (int) ((((float) screenWidth) * 0.6f) / ratio);
            this.pictureLayout = AppHelpers.createTopCenterFrame(this, this.previewHeight + ((int) (((double) screenHeight) * 0.03d)), screenWidth, (int) (((double) screenHeight) * 0.06d));
            this.contentFrame.addView(this.pictureLayout);
            this.replaceMusicLayout = AppHelpers.createTopCenterFrame(this, this.previewHeight + ((int) (0.12d * ((double) screenHeight))), screenWidth, (int) (((double) screenHeight) * 0.08d));
            this.contentFrame.addView(this.replaceMusicLayout);
            this.makeVideoLayout = AppHelpers.createTopCenterFrame(this, this.previewHeight + ((int) (((double) screenHeight) * 0.2d)), screenWidth, (int) (((double) screenHeight) * 0.1d));
            this.contentFrame.addView(this.makeVideoLayout);
        } else {
            // Wide or square previews use 96% of the width and a 10% top margin, so the rows sit
            // lower, at 20%, 27% and 35% of the screen height below previewHeight.
            double cardWidth = ((double) screenWidth) * 0.96d;
            FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams((int) cardWidth, (int) (cardWidth / ((double) ratio)));
            cardLayoutParams.gravity = 49;
            cardLayoutParams.topMargin = (int) (((double) screenHeight) * 0.1d);
            this.previewCard.setLayoutParams(cardLayoutParams);
            this.previewCard.setRadius((int) (((double) ListDesignSlideshowActivity.screenWidth) * 0.018d));
            this.previewCard.setElevation(0.0f);
            int frameTop = (int) (((double) screenHeight) * 0.0d);
            this.previewFrame = AppHelpers.createTopCenterFrame(this, frameTop, (int) (((double) screenWidth) * 0.96d), (int) ((((double) screenWidth) * 0.96d) / ((double) ratio)));
            this.previewContainer = AppHelpers.createCenteredFrame(this, 0, 0, (int) (((double) screenWidth) * 0.96d), (int) ((((double) screenWidth) * 0.96d) / ((double) ratio)));
            this.previewHeight = (int) ((((double) screenWidth) * 0.96d) / ((double) ratio));
            this.pictureLayout = AppHelpers.createTopCenterFrame(this, this.previewHeight + ((int) (((double) screenHeight) * 0.2d)), screenWidth, (int) (((double) screenHeight) * 0.06d));
            this.contentFrame.addView(this.pictureLayout);
            this.replaceMusicLayout = AppHelpers.createTopCenterFrame(this, this.previewHeight + ((int) (0.27d * ((double) screenHeight))), screenWidth, (int) (((double) screenHeight) * 0.08d));
            this.contentFrame.addView(this.replaceMusicLayout);
            this.makeVideoLayout = AppHelpers.createTopCenterFrame(this, this.previewHeight + ((int) (((double) screenHeight) * 0.35d)), screenWidth, (int) (((double) screenHeight) * 0.1d));
            this.contentFrame.addView(this.makeVideoLayout);
        }
        // The nesting is card, then previewFrame, then previewContainer. rebuildPreviewViews and
        // refreshFrameImage add their views to previewContainer.
        this.contentFrame.addView(this.previewCard);
        this.previewCard.addView(this.previewFrame);
        this.previewFrame.addView(this.previewContainer);
        // Icon sizes come from ImageLoader.computeScale, called with the same 0.97, 150 and 720
        // used for the make button below; only the last factor differs per icon.
        int iconSize = (int) ImageLoader.computeScale((double) screenWidth, 0.97d, 150.0d, 720.0d, 0.35d);
        ImageView pictureIcon = AppHelpers.createLeftCenterImage(this, (int) (((double) screenWidth) * 0.02d), (int) (((double) screenWidth) * 0.0d), iconSize, iconSize);
        this.pictureLayout.addView(pictureIcon);
        if (!isFinishing()) {
            ImageLoader.loadImage("file:///android_asset/icon/picture_icon.png", com.bumptech.glide.Glide.with(getApplicationContext()), iconOptions, pictureIcon);
        }
        iconSize = (int) ImageLoader.computeScale((double) screenWidth, 0.97d, 150.0d, 720.0d, 0.25d);
        ImageView musicIcon = AppHelpers.createLeftCenterImage(this, (int) (((double) screenWidth) * 0.02d), (int) (((double) screenWidth) * 0.0d), iconSize, iconSize);
        this.replaceMusicLayout.addView(musicIcon);
        if (!isFinishing()) {
            ImageLoader.loadImage("file:///android_asset/icon/music_icon.png", com.bumptech.glide.Glide.with(getApplicationContext()), iconOptions, musicIcon);
        }
        Context applicationContext = getApplicationContext();
        int scaledSize49 = (int) ImageLoader.computeScale((double) screenWidth, 0.97d, 150.0d, 720.0d, 0.35d);
        int labelTop = (int) (((double) ListDesignSlideshowActivity.screenHeight) * 0.0d);
        // The label starts just right of the picture-sized icon, at its size plus 5% of the screen
        // width.
        this.replaceMusicLabel = AppHelpers.createLeftCenterText(applicationContext, scaledSize49 + (int) (((double) screenWidth) * 0.05d), labelTop);
        this.replaceMusicLabel.setTextAppearance(android.R.style.TextAppearance_Small);
        this.replaceMusicLabel.setText("Replace music");
        this.replaceMusicLabel.setTextColor(Color.parseColor("#282828"));
        this.replaceMusicLayout.addView(this.replaceMusicLabel);
        // MainEditorClickListener differs only by code: 0 for the music row, 1 for the delete
        // icon, 2 for the photo label, 3 for the picture icon, 4 for the make button and 5 for the
        // back icon.
        this.replaceMusicLayout.setOnClickListener(new MainEditorClickListener(this, 0));
        iconSize = (int) ImageLoader.computeScale((double) screenWidth, 0.97d, 150.0d, 720.0d, 0.25d);
        ImageView musicNextIcon = AppHelpers.createRightCenterImage(this, (int) (((double) screenWidth) * 0.02d), (int) (((double) screenWidth) * 0.0d), iconSize, iconSize);
        this.replaceMusicLayout.addView(musicNextIcon);
        if (!isFinishing()) {
            ImageLoader.loadImage("file:///android_asset/icon/music_next_b.png", com.bumptech.glide.Glide.with(getApplicationContext()), iconOptions, musicNextIcon);
        }
        iconSize = (int) ImageLoader.computeScale((double) screenWidth, 0.97d, 150.0d, 720.0d, 0.4d);
        this.deleteMusicIcon = AppHelpers.createRightCenterImage(this, (int) (0.13d * ((double) screenWidth)), (int) (((double) screenWidth) * 0.0d), iconSize, iconSize);
        this.replaceMusicLayout.addView(this.deleteMusicIcon);
        if (!isFinishing()) {
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/delete_icon_b.png")).apply(iconOptions).into(this.deleteMusicIcon);
        }
        // Stays GONE until a new music file is chosen; the music result and the new-music
        // branch set it to VISIBLE.
        this.deleteMusicIcon.setVisibility(View.GONE);
        this.deleteMusicIcon.setOnClickListener(new MainEditorClickListener(this, 1));
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        // The photo strip is 85% of the width and right-aligned (gravity 5), leaving the left part
        // of the row to the picture icon.
        FrameLayout.LayoutParams frameLayoutParams5 = new FrameLayout.LayoutParams((int) (((double) screenWidth) * 0.85d), (int) (((double) screenHeight) * 0.06d));
        frameLayoutParams5.gravity = 5;
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(frameLayoutParams5);
        this.pictureLayout.addView(horizontalScrollView);
        this.photoRow = new LinearLayout(this);
        FrameLayout.LayoutParams rowLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        rowLayoutParams.gravity = 19;
        this.photoRow.setLayoutParams(rowLayoutParams);
        horizontalScrollView.addView(this.photoRow);
        Context applicationContext1 = getApplicationContext();
        int scaledSize5 = (int) ImageLoader.computeScale((double) screenWidth, 0.97d, 150.0d, 720.0d, 0.35d);
        labelTop = (int) (((double) ListDesignSlideshowActivity.screenHeight) * 0.0d);
        this.selectPhotosLabel = AppHelpers.createLeftCenterText(applicationContext1, scaledSize5 + (int) (((double) screenWidth) * 0.05d), labelTop);
        this.selectPhotosLabel.setTextAppearance(android.R.style.TextAppearance_Small);
        // The prompt shows AppState.failCount as the number of photos to pick.
        this.selectPhotosLabel.setText("Please select " + AppState.failCount + " photos");
        this.selectPhotosLabel.setTextColor(Color.parseColor("#282828"));
        this.pictureLayout.addView(this.selectPhotosLabel);
        this.selectPhotosLabel.setOnClickListener(new MainEditorClickListener(this, 2));
        pictureIcon.setOnClickListener(new MainEditorClickListener(this, 3));
        int makingTop = -((int) (((double) screenHeight) * 0.01d));
        double makingWidth = ((double) screenWidth) * 0.97d;
        // The make button keeps a 720:150 shape; on a 1080 px screen it is 1047 px wide and 218 px
        // high, lifted 1% of the screen height.
        ImageView makingIcon = AppHelpers.createCenterImageView(this, 0, makingTop, (int) makingWidth, (int) (makingWidth * 150.0d / 720.0d));
        ImageLoader.loadImage("file:///android_asset/icon/icon_making.png", com.bumptech.glide.Glide.with(getApplicationContext()), iconOptions, makingIcon);
        this.makeVideoLayout.addView(makingIcon);
        makingIcon.setOnClickListener(new MainEditorClickListener(this, 4));
        displayMetrics = gf1.h(getWindowManager().getDefaultDisplay());
        w4.g_2 bannerSize = w4.g_2.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
        // The ad frame is banner height plus 0.5% of the screen, matching the space left under the
        // first scroll area.
        FrameLayout adLayout = AppHelpers.createBottomFrame(this, (int) (((double) screenHeight) * 0.0d), screenWidth, bannerSize.b(this) + ((int) (((double) screenHeight) * 0.005d)));
        this.rootLayout.addView(adLayout);
        this.adBanner = new h_2(this);
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        bannerLayoutParams.gravity = 48;
        bannerLayoutParams.topMargin = (int) (((double) screenHeight) * 0.005d);
        this.adBanner.setLayoutParams(bannerLayoutParams);
        j bannerView = this.adBanner;
        String bannerUnitId = AdConfig.banner;
        bannerView.setAdUnitId("");
        this.adBanner.setAdSize(bannerSize);
        adLayout.addView(this.adBanner);
        adLayout.setBackgroundColor(Color.parseColor("#6f6f6f"));
        e_2 requestBuilder = new e_2(5);
        w4.f_2 adRequest = new w4.f_2(requestBuilder);
        this.adBanner.a(adRequest);
        TextView loadingLabel = new TextView(this);
        FrameLayout.LayoutParams frameLayoutParams6 = new FrameLayout.LayoutParams(-2, -2);
        frameLayoutParams6.gravity = 49;
        frameLayoutParams6.topMargin = (int) (((double) screenHeight) * 0.02d);
        ImageLoader.styleText(loadingLabel, frameLayoutParams6, 2, 14.0f, 0);
        loadingLabel.setTextColor(Color.parseColor("#ffffff"));
        adLayout.addView(loadingLabel);
        // Added after the banner, so this half-transparent text draws over the banner's area.
        loadingLabel.setText("Loading Ad..");
        loadingLabel.setAlpha(0.5f);
        // Read only after the layout is built, so anything that resolves template paths from
        // sourceLink must run after onCreate.
        this.sourceLink = getIntent().getStringExtra("source_link");
        getIntent().getStringExtra("icon_link");
        StringBuilder stringBuilder3 = new StringBuilder();
        // Without the template's infor.txt, the screen closes at once. Otherwise state is reset, a
        // progress dialog is shown and the encode task starts.
        if (ImageLoader.hasInfoFile(this.sourceLink, stringBuilder3, "/infor.txt")) {
            AppState.resetState();
            ProgressDialogs.showProgressDialog(this, "Loaing").show();
            new VideoEncodeTask(this, this.sourceLink, 10).execute(new Void[0]);
            FrameLayout historyAdLayout = AppHelpers.createBottomFrame(this, 0, screenWidth, (int) (((float) screenHeight) * 0.1f));
            this.bottomFrame.addView(historyAdLayout);
        } else {
            finish();
        }
        // The extra request is made only once the static adLaunchCount has reached 3; its result
        // goes to an ActivityResultCallback with code 6.
        if (adLaunchCount >= 3) {
            e_2 interstitialBuilder = new e_2(5);
            i5.a_2.a(this, "", new w4.f_2(interstitialBuilder), new ActivityResultCallback(this, 6));
        }
    }

    /**
     * The surface is detached before the player is released.
     */
    @Override
    public final void onDestroy() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setSurface(null);
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (Exception e) {
            // If releasing throws, super.onDestroy still runs, but FFmpegKit.cancel is skipped.
            super.onDestroy();
            return;
        }
        try {
            // Cancels any running ffmpeg sessions. A cancelled step does not report success, so
            // executeFrom stops its chain instead of going on.
            FFmpegKit.cancel();
        } catch (Throwable e) {
            // nothing to cancel or FFmpeg not available
        }
        super.onDestroy();
    }

    /**
     * Pausing clears playing, so onSurfaceTextureUpdated stops moving views while the screen is in
     * the background.
     */
    @Override
    public final void onPause() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
        this.playing = false;
        paused = true;
        Log.d("Pause", "" + paused);
        super.onPause();
    }

    /**
     * After a pause, the frame picture is cleared and playback restarts from 0, so the per-frame
     * layout starts again at frame 0. Any exception is swallowed, and super.onResume always runs.
     */
    @Override
    public final void onResume() {
        try {
            Log.d("Pause", "" + paused);
            if (paused) {
                refreshFrameImage();
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.seekTo(0);
                    this.mediaPlayer.start();
                }
                this.playing = true;
            }
            paused = false;
            this.isBusy = false;
        } catch (Exception e) {
            e.getMessage();
        }
        super.onResume();
    }

    /**
     * Runs when the TextureView surface is ready. It makes the Surface the player will draw into,
     * and then builds the preview for either the saved music or the new music.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.previewSurface = new Surface(surface);
        refreshFrameImage();
        // With no new music, the saved AppState.lastPath is used. If that file doesn't exist, it
        // falls back to the template's own sound, and that fallback is saved back to
        // AppState.lastPath.
        if (!this.musicChanged) {
            deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
            rebuildPreviewViews();
            StringBuilder stringBuilder = new StringBuilder();
            String text = ImageLoader.resolvePath(this.sourceLink, stringBuilder, "/video_background.mp4");
            String output_4 = AppUtils.buildOutTempVideoPath("add_audio.mp4");
            String output_5 = AppUtils.buildOutTempVideoPath("tri,_audio.mp4");
            String path = AppState.lastPath;
            if (!AppHelpers.fileExists(path)) {
                path = AppUtils.getSourceSoundPath(AppState.currentPath);
                AppState.lastPath = path;
            } else {
                String name = new File(path).getName();
                String label = name.length() > 20 ? gf1.k(0, 19, name, "..", new StringBuilder()) : name;
                this.replaceMusicLabel.setText(label);
            }
            // AppState.doneCount is turned from milliseconds into seconds for "-to": 7500 gives
            // 7.5, so the output keeps the first 7.5 seconds of the background.
            String trimCommand = gf1.p("-ss 0 -i ", text, " -to ").append(AppState.doneCount / 1000.0F).append(" -c copy ").append(output_5).toString();
            // The trim command is split on spaces; the mix command is an array, so the music path
            // stays one argument.
            String[] mixArgs = {"-i", output_5, "-i", path, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, output_4};
            String[] trimArgs = trimCommand.split(" ");
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(trimArgs);
            arrayList.add(mixArgs);
            // No wait dialog is shown in this branch before the chain starts.
            executeFrom(0, output_4, arrayList);
        } else {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
            }
            this.deleteMusicIcon.setVisibility(View.VISIBLE);
            String output_6 = AppUtils.buildOutTempVideoPath("new_audio.mp4");
            deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
            rebuildPreviewViews();
            StringBuilder stringBuilder8 = new StringBuilder();
            String backgroundPath = ImageLoader.resolvePath(this.sourceLink, stringBuilder8, "/video_background.mp4");
            String output_4 = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
            this.musicChanged = true;
            if (!AppHelpers.fileExists(AppState.lastPath = this.newMusicPath)) {
                AppState.lastPath = this.newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath);
            } else {
                String name = new File(this.newMusicPath).getName();
                String label = name.length() > 20 ? gf1.k(0, 19, name, "..", new StringBuilder()) : name;
                this.replaceMusicLabel.setText(label);
            }
            StringBuilder stringBuilder11 = gf1.p("-ss 0:0:0 -i ", backgroundPath, " -t ");
            String trimCommand = ImageLoader.buildTrimCommand(AppState.doneCount, 1000.0f, stringBuilder11, " -c copy ", output_4);
            String[] mixArgs = {"-i", output_4, "-i", this.newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, output_6};
            String[] trimArgs = trimCommand.split(" ");
            ArrayList arrayList2 = new ArrayList<>();
            arrayList2.add(trimArgs);
            arrayList2.add(mixArgs);
            if (!isFinishing()) {
                ProgressDialogs.showWaitDialog(this, "Creating..").show();
            }
            executeFrom(0, output_6, arrayList2);
        }
        // Cleared in both branches, so a later surface callback goes back to the saved-music path
        // unless new music is picked again.
        this.musicChanged = false;
    }

    /**
     * Detaches the player before releasing the Surface. Returning true tells the TextureView that
     * it may release the SurfaceTexture itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(null);
        }
        if (this.previewSurface != null) {
            this.previewSurface.release();
            this.previewSurface = null;
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Called for each new video frame, but it only works while the player is actually playing and
     * playing is true.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Log.d("xx", "load");
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying() && this.playing) {
            // frame index at 30 frames per second
            int frame = (int) (((long) this.mediaPlayer.getCurrentPosition()) * 30L / 1000L);
            // Frames from AppState.selectedCount onward are skipped, so the views and the frame
            // picture hold their last state for the rest of the loop.
            if (frame >= 0 && frame < AppState.selectedCount && this.playing) {
                int i = 0;
                while (i < this.thumbViews.size()) {
                    try {
                        // For photo view i at this frame, left and top give the view's centre,
                        // bottom is the rotation in degrees, right is a size percentage and extra
                        // is an alpha percentage.
                        FloatBox box = (FloatBox) ((ArrayList) AppState.pageList.get(i)).get(frame);
                        // Dividing by currentIndex and totalCount, the video's width and height,
                        // turns the centre into fractions of the preview.
                        float pxLeft = box.left / ((float) AppState.currentIndex);
                        float pyTop = box.top / ((float) AppState.totalCount);
                        float angle = box.bottom;
                        float px = box.right;
                        float alpha = box.extra;
                        // Both values are read from infor.txt for every view on every frame, using
                        // the 1-based photo number.
                        int readWidth = c5_2.n(i + 1, AppUtils.getSourceEffectPath(this.sourceLink) + "/infor.txt");
                        int readHeight = c5_2.o(i + 1, AppUtils.getSourceEffectPath(this.sourceLink) + "/infor.txt");
                        float aspect = ((float) readWidth) / ((float) readHeight);
                        float ratio = ((float) AppState.currentIndex) / ((float) AppState.totalCount);
                        double baseSize = ratio < 1.0f ? ((double) screenWidth) * 0.6d : ((double) screenWidth) * 0.96d;
                        int baseWidth = (int) baseSize;
                        int baseHeight = (int) (baseSize / ((double) ratio));
                        // Read size is scaled by baseWidth over currentIndex. With baseWidth 648,
                        // currentIndex 1080, readWidth 540 and readHeight 720: aspect 0.75,
                        // scaledWidth 324, scaledHeight 432.
                        if (baseWidth < baseHeight) {
                            if (aspect <= 1.0f) {
                                this.scaledWidth = (int) ((((float) baseWidth) * ((float) readWidth)) / ((float) AppState.currentIndex));
                                this.scaledHeight = (int) (((float) this.scaledWidth) / aspect);
                            } else {
                                this.scaledWidth = (int) ((((float) baseWidth) * ((float) readWidth)) / ((float) AppState.currentIndex));
                                this.scaledHeight = (int) (((float) this.scaledWidth) / aspect);
                            }
                        } else {
                            this.scaledWidth = (int) ((((float) baseWidth) * ((float) readWidth)) / ((float) AppState.currentIndex));
                            this.scaledHeight = (int) (((float) this.scaledWidth) / aspect);
                        }
                        // Both branches compute the same size and margins from the values above.
                        if (AppState.currentIndex > AppState.totalCount) {
                            this.imageParams = new FrameLayout.LayoutParams((int) ((((float) this.scaledWidth) * px) / 100.0f), (int) ((((float) this.scaledHeight) * px) / 100.0f));
                            this.imageParams.gravity = 51;
                            // The left margin centres the view on its point. For example, left 540
                            // over currentIndex 1080 gives 0.5, so on a 648 px preview the centre
                            // is at 324; a 324 px view at 100% then gets margin 324 - 162 = 162.
                            this.imageParams.leftMargin = (int) (((float) baseWidth) * pxLeft - ((int) ((((float) this.scaledWidth) * px) / 100.0f)) / 2);
                            this.imageParams.topMargin = (int) (((float) baseHeight) * pyTop - ((int) ((((float) this.scaledHeight) * px) / 100.0f)) / 2);
                            ((ImageView) this.thumbViews.get(i)).setRotation(angle);
                            ((ImageView) this.thumbViews.get(i)).setLayoutParams(this.imageParams);
                            // An alpha of -1 leaves the view's current alpha unchanged; any other
                            // value is a percentage, so 50 gives 0.5.
                            if (alpha != -1.0f) {
                                ((ImageView) this.thumbViews.get(i)).setAlpha(alpha / 100.0f);
                            }
                        } else {
                            this.imageParams = new FrameLayout.LayoutParams((int) ((((float) this.scaledWidth) * px) / 100.0f), (int) ((((float) this.scaledHeight) * px) / 100.0f));
                            this.imageParams.gravity = 51;
                            this.imageParams.leftMargin = (int) (((float) baseWidth) * pxLeft - ((int) ((((float) this.scaledWidth) * px) / 100.0f)) / 2);
                            this.imageParams.topMargin = (int) (((float) baseHeight) * pyTop - ((int) ((((float) this.scaledHeight) * px) / 100.0f)) / 2);
                            ((ImageView) this.thumbViews.get(i)).setRotation(angle);
                            ((ImageView) this.thumbViews.get(i)).setLayoutParams(this.imageParams);
                            if (alpha != -1.0f) {
                                ((ImageView) this.thumbViews.get(i)).setAlpha(alpha / 100.0f);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Runs even after a caught exception, so missing data for one view doesn't
                    // stop the others from being placed.
                    i++;
                }
                try {
                    if (this.overlayImage != null && this.backgroundBitmap != null) {
                        this.overlayImage.setImageBitmap(this.backgroundBitmap);
                    }
                    // Looks for data/d<frame>.png first and then .jpg. If neither file exists,
                    // frameImage keeps the picture from the last frame it found.
                    if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(this.sourceLink) + "/data/d" + frame + ".png")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        this.frameBitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(this.sourceLink) + "/data/d" + frame + ".png", options);
                        if (this.frameImage != null) {
                            // Clears the old bitmap before setting the newly decoded one; a new
                            // bitmap is decoded from disk on every matching frame.
                            this.frameImage.setImageBitmap(null);
                            this.frameImage.destroyDrawingCache();
                            this.frameImage.setImageBitmap(this.frameBitmap);
                        }
                    } else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(this.sourceLink) + "/data/d" + frame + ".jpg")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        this.frameBitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(this.sourceLink) + "/data/d" + frame + ".jpg", options);
                        if (this.frameImage != null) {
                            this.frameImage.setImageBitmap(null);
                            this.frameImage.destroyDrawingCache();
                            this.frameImage.setImageBitmap(this.frameBitmap);
                        }
                    }
                } catch (Exception e2) {
                }
            }
        }
    }
}
