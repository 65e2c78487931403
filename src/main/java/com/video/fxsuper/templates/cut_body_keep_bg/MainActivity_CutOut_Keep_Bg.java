/*
 * Shows a template editing screen that previews a slideshow over a background video. The user
 * picks photos and music, and the preview is rebuilt with ffmpeg and played on a TextureView
 * surface. onCreate builds the header, the photo and music rows, a preview box sized from
 * AppState.currentIndex and AppState.totalCount (used as the video width and height), and a banner
 * area, then starts a VideoEncodeTask for the template folder in sourceLink. When the surface
 * appears, or request 304 brings new music, the temp folder is cleared, the overlay layers are
 * rebuilt, and a trim step and a merge step run in order through executeFrom, which loops the
 * result in mediaPlayer. Each drawn frame then moves the photo views from AppState.pageList and
 * loads that frame's effect images, while onPause, onResume and the surface callbacks stop and
 * restart this through the playing flag.
 */
package com.video.fxsuper.templates.cut_body_keep_bg;

import android.app.Activity;
import android.content.Intent;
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
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.Toast;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import app.ads.AdInitListener;
import app.ads.VideoEncodeTask;

import app.files.AppHelpers;

import app.storage2.AppUtils;

import app.listeners.AppState;
import app.listeners.FloatBox;

import app.listeners2.MainClickListener;
import app.listeners2.PreviewHolder;

import dialogs.ProgressDialogs;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.config.AdConfig;

import imaging.ImageLoader;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import w4.e_2;
import w4.f_2;
import w4.h_2;
import w4.j;

import config.AppConfig;

public class MainActivity_CutOut_Keep_Bg extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Screen size in pixels, static so every instance shares it. onCreate sets both from the
     * default display, and every layout size on this screen is a fraction of them.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Horizontal strip inside the picture row that request 256 refills with one thumbnail per
     * AppState.queueList entry.
     */
    public LinearLayout thumbnailRow;
    /**
     * After onCreate these refer to the second scroll view and its column, the ones placed below
     * the header.
     */
    public ScrollView scrollView;
    /**
     * Box that holds every preview layer. onCreate sizes it once, and setupLayers and
     * resetBackgroundView add centered ImageViews to it.
     */
    public FrameLayout previewContainer;
    /**
     * Replaced for each photo on each frame in onSurfaceTextureUpdated. The cutout view receives
     * the same object, so it ends with the last photo's params.
     */
    public FrameLayout.LayoutParams previewParams;
    public LinearLayout contentColumn;
    public FrameLayout bottomArea;
    public h_2 adView;
    public FrameLayout photoArea;
    public FrameLayout titleBar;
    public FrameLayout pictureButton;
    public FrameLayout musicButton;
    public FrameLayout musicSlot;
    /**
     * Shows "Replace music" until a track name replaces it. Names longer than 20 characters are
     * cut to 19 characters plus "..".
     */
    public TextView musicNameText;
    /**
     * Hidden at start and made visible once a preview with changed music is built; its click code
     * is 1.
     */
    public ImageView deleteIcon;
    /**
     * Asks for AppState.failCount photos and is hidden when request 256 fills the thumbnail strip.
     */
    public TextView hintText;
    public FrameLayout makingArea;
    public FrameLayout rootLayout;
    /**
     * Created the first time a preview finishes, reused through reset for later previews, and
     * released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public TextureView textureView;
    /**
     * Wraps the TextureView's SurfaceTexture. It is replaced in onSurfaceTextureAvailable and
     * released when the texture is destroyed. While it is null, request 304 only stores the music
     * choice.
     */
    public Surface previewSurface;
    /**
     * True only while the preview should drive the overlays; onSurfaceTextureUpdated does nothing
     * while it is false.
     */
    public boolean playing;
    public boolean resumePending;
    /**
     * Template folder from the "source_link" extra; infor.txt, video_background.mp4 and the effect
     * data are looked up under it.
     */
    public String sourceLink;
    /**
     * Set when request 304 delivers music. If no surface exists yet, onSurfaceTextureAvailable
     * sees the flag, builds the preview with newMusicPath instead of AppState.lastPath, and then
     * clears it.
     */
    public boolean musicChanged;
    /**
     * Path from the "new_music" extra. When that file does not exist, it is replaced by the
     * template's default sound.
     */
    public String newMusicPath;
    public String musicTitle;
    /** The preview video last made (background with the music), handed to the save screen. */
    public String videoPath;
    /**
     * Preview box size, worked out again on every frame from the video ratio. Photo and effect
     * margins are measured against it.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * Photo size at 100% scale for the current frame, before the frame's scale percentage is
     * applied.
     */
    public int scaledWidth;
    public int scaledHeight;
    /**
     * Static, so all instances share it. onPause sets it and onResume consumes it to restart the
     * preview from the beginning.
     */
    public static boolean wasPaused;

    static {
        new ConcurrentLinkedQueue<>();
        new Handler();
    }

    public MainActivity_CutOut_Keep_Bg() {
        new AppConfig(0);
        Environment.getExternalStorageDirectory().getPath();
        playing = false;
        musicChanged = false;
    }//MainActivity

    /**
     * Deletes a file or a directory tree depth first. It returns false at the first child that
     * cannot be deleted, which leaves the parent in place. When list() returns null for an
     * unreadable directory, the exception path still tries to delete the directory itself and
     * returns false. A path that does not exist gives false from delete().
     */
    public static boolean deleteRecursive(File dir) {
        try {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int index = 0; index < children.length; index++) {
                    boolean success = MainActivity_CutOut_Keep_Bg.deleteRecursive(
                            new File(dir, children[index]));
                    if (!success) {
                        return false;
                    }//if
                }//for
            }//if
        } catch (Exception ex) {
            dir.delete();
            return false;
        }//catch
        // Reached for a plain file, or for a directory whose children are all gone; an empty
        // directory is deleted here.
        return dir.delete();
    }//deleteRecursive

    /**
     * Builds the white header bar, 8% of the screen height, with a back button, a grey "Music by"
     * label and the music title below it. The title is read from the "music" extra.
     */
    public final void setupHeader() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.priority(com.bumptech.glide.Priority.HIGH);

        titleBar = AppHelpers.createTopCenterFrame(
                this, 0, (screenWidth), (int) ((screenHeight * 0.08)));
        rootLayout.addView(titleBar);
        titleBar.setBackgroundColor(Color.WHITE);

        ImageView ivBack = AppHelpers.createLeftCenterImage(this,
                ((int) (screenWidth * 0.04)),
                ((int) (screenHeight * 0.0)), ((int) (screenHeight * 0.03)), ((int) (screenHeight * 0.03)));

        String icon_url = "file:///android_asset/icon/icon_back_dark.png";
        ImageLoader.loadImage(icon_url, com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions, ivBack);

        titleBar.addView(ivBack);
        // Click code 6 is the back button's. The other rows use codes 0 to 4, and each thumbnail
        // gets its list index instead.
        ivBack.setOnClickListener(new MainClickListener(this, 6, (byte) 0));

        TextView musicBy = new TextView(this);
        FrameLayout.LayoutParams musicByParams = new FrameLayout.LayoutParams(-2, -2);
        // 80 - 31 is 49, which is 0x31, Gravity.TOP | Gravity.CENTER_HORIZONTAL, so the label sits
        // at the top center of the bar.
        musicByParams.gravity = 80 - 31;
        musicByParams.topMargin = ((int) (screenHeight * 0.01));
        ImageLoader.styleText(musicBy, musicByParams, 0x00000002, 12, 0);
        musicBy.setTextColor(Color.parseColor("#808080"));
        titleBar.addView(musicBy);
        musicBy.setText("Music by");

        TextView name = new TextView(this);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(-2, -2);
        // 0x51 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, so the title sits at the bottom
        // center, under the label.
        nameParams.gravity = 0x00000051;
        nameParams.bottomMargin = ((int) (screenHeight * 0.01));
        name.setLayoutParams(nameParams);
        name.setTextAppearance(android.R.style.TextAppearance_Small);
        name.setTypeface(name.getTypeface(), Typeface.BOLD);
        name.setTextColor(Color.parseColor("#282828"));
        titleBar.addView(name);

        //name text
        musicTitle = getIntent().getStringExtra("music");
        // A missing or empty "music" extra shows the fallback title.
        if (musicTitle == null || musicTitle.equals("")) {
            name.setText("Magic Slideshow");
        } else {
            name.setText(musicTitle);
        }//else
    }//setupHeader

    /**
     * Discards every preview layer and builds the layers again in drawing order: the cutout at the
     * bottom, then the under effect, one photo view per AppState.failCount slot, the up effect,
     * and the static effect on top. Every layer except the photos gets the box size derived from
     * the video ratio. The photos start at 0 by 0 until the first frame update sizes them.
     */
    public final void setupLayers() {
        previewContainer.removeView(PreviewHolder.upEffectView);
        previewContainer.removeView(PreviewHolder.underEffectView);
        previewContainer.removeView(PreviewHolder.cutoutView);
        previewContainer.removeView(PreviewHolder.staticEffectView);
        // The photo views are detached from the container before their list is cleared, so none
        // stay on screen without a reference.
        for (int k = 0; k < PreviewHolder.photoViews.size(); k++) {
            previewContainer.removeView((View) PreviewHolder.photoViews.get(k));
        }//for
        PreviewHolder.upEffectView = null;
        PreviewHolder.underEffectView = null;
        PreviewHolder.cutoutView = null;
        PreviewHolder.staticEffectView = null;
        PreviewHolder.photoViews.clear();

        PreviewHolder.cutoutView = new ImageView(this);
        // Precondition: AppState.totalCount must be non-zero here, because unlike onCreate this
        // method has no 9:16 fallback.
        float aspectRatio = (AppState.currentIndex / (float) AppState.totalCount);
        // A ratio below 1 means a portrait video: the height is fixed at 97% of the screen width
        // and the width shrinks. For 720 by 1280 on a 1080-pixel screen, the ratio 0.5625 gives
        // 589 by 1047; for 1280 by 720 it gives 1047 by 589.
        if (aspectRatio < 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ((int) ((screenWidth) * 0.97 * aspectRatio)), ((int) (screenWidth * 0.97)));
            params.gravity = Gravity.CENTER;
            PreviewHolder.cutoutView.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ((int) (screenWidth * 0.97)), (int) ((screenWidth * 0.97) / aspectRatio));
            params.gravity = Gravity.CENTER;
            PreviewHolder.cutoutView.setLayoutParams(params);
        }//else
        previewContainer.addView(PreviewHolder.cutoutView);

        PreviewHolder.underEffectView = new ImageView(this);
        if (aspectRatio < 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ((int) ((screenWidth) * 0.97 * aspectRatio)), ((int) (screenWidth * 0.97)));
            params.gravity = Gravity.CENTER;
            PreviewHolder.underEffectView.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ((int) (screenWidth * 0.97)), (int) ((screenWidth * 0.97) / aspectRatio));
            params.gravity = Gravity.CENTER;
            PreviewHolder.underEffectView.setLayoutParams(params);
        }//else
        previewContainer.addView(PreviewHolder.underEffectView);

        // Slots beyond the size of AppState.selectedList start empty. Each frame update sets every
        // slot's bitmap again from the same list.
        for (int k = 0; k < AppState.failCount; k++) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            if (k < AppState.selectedList.size()) {
                imageView.setImageBitmap((Bitmap) AppState.selectedList.get(k));
            }
            previewContainer.addView(imageView);
            PreviewHolder.photoViews.add(imageView);
        }//for

        PreviewHolder.upEffectView = new ImageView(this);
        if (aspectRatio < 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ((int) ((screenWidth) * 0.97 * aspectRatio)), ((int) (screenWidth * 0.97)));
            params.gravity = Gravity.CENTER;
            PreviewHolder.upEffectView.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ((int) (screenWidth * 0.97)), (int) ((screenWidth * 0.97) / aspectRatio));
            params.gravity = Gravity.CENTER;
            PreviewHolder.upEffectView.setLayoutParams(params);
        }//else
        previewContainer.addView(PreviewHolder.upEffectView);

        // The static layer uses 97.05% instead of 97%, so it is slightly larger. In the 720 by
        // 1280 example on 1080 pixels it is 589 by 1048 instead of 589 by 1047.
        PreviewHolder.staticEffectView = new ImageView(this);
        if (aspectRatio < 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ((int) ((screenWidth) * 0.9705 * aspectRatio)), ((int) (screenWidth * 0.9705)));
            params.gravity = Gravity.CENTER;
            PreviewHolder.staticEffectView.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ((int) (screenWidth * 0.9705)), (int) ((screenWidth * 0.9705) / aspectRatio));
            params.gravity = Gravity.CENTER;
            PreviewHolder.staticEffectView.setLayoutParams(params);
        }//else
        previewContainer.addView(PreviewHolder.staticEffectView);
    }//setupLayers

    //recreate the up-effect layer on top of the preview
    public final void resetBackgroundView() {
        // Because the new view is appended last, it ends above the static layer rather than below
        // it as in setupLayers. It starts without a bitmap until the next frame update loads one.
        previewContainer.removeView(PreviewHolder.upEffectView);
        PreviewHolder.upEffectView = new ImageView(this);
        float aspectRatio = (AppState.currentIndex / (float) AppState.totalCount);
        if (aspectRatio < 1) {
            FrameLayout.LayoutParams params
                    = new FrameLayout.LayoutParams(
                    ((int) ((screenWidth) * 0.97 * aspectRatio)), ((int) (screenWidth * 0.97)));
            params.gravity = Gravity.CENTER;
            PreviewHolder.upEffectView.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ((int) (screenWidth * 0.97)), (int) ((screenWidth * 0.97) / aspectRatio));
            params.gravity = Gravity.CENTER;
            PreviewHolder.upEffectView.setLayoutParams(params);
        }
        previewContainer.addView(PreviewHolder.upEffectView);
    }//resetBackgroundView

//====================================================================================================
//View listener ... Activity listener
//====================================================================================================

    /**
     * Runs the preview's ffmpeg steps in order, then loops the last step's output with its music;
     * the steps were built and never run, and no player was made.
     */
    public final void executeFrom(final int index, final String outpath, final ArrayList<String[]> commands) {
        // Runs commands[index] asynchronously with FFmpegKit. On success, the session callback
        // calls this method with index + 1, so each step starts only after the previous one ends.
        // With two commands the calls go 0, 1, then 2, which equals the size and starts playback.
        // A failed step only dismisses the progress dialog: later steps are skipped and the player
        // is left as it was.
        if (index >= commands.size()) {
            // Apart from an empty command list, this branch is reached from the FFmpeg completion
            // callback, which is not the UI thread, so the dialog and the player are handled
            // through runOnUiThread.
            runOnUiThread(() -> {
                ProgressDialogs.dismiss();
                try {
                    if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
                    // reset() returns a reused player to the idle state, so setDataSource is
                    // allowed again for the new output file.
                    mediaPlayer.reset();
                    mediaPlayer.setSurface(previewSurface);
                    mediaPlayer.setDataSource(videoPath = outpath);
                    mediaPlayer.setLooping(true);
                    // prepare() is synchronous, so start only follows once the file has been
                    // opened. Any failure lands in the catch, which leaves playing false and shows
                    // a toast.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playing = true;
                } catch (Exception e) {
                    playing = false;
                    Log.e("Preview", "Preview playback failed", e);
                    Toast.makeText(MainActivity_CutOut_Keep_Bg.this, "Could not play the preview",
                            Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        FFmpegKit.executeAsync(com.video.fxsuper.FxMagic.PreviewVideoActivity.joinArguments(commands.get(index)), session -> {
            if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                executeFrom(index + 1, outpath, commands);
            } else {
                runOnUiThread(ProgressDialogs::dismiss);
            }
        });
    }

    /**
     * Handles three request codes: 304 brings a new music track and rebuilds the preview, 256
     * refreshes the photo thumbnails, and 288 reloads or closes the template.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Request 304 with RESULT_OK delivers a chosen music track. The result intent must
        // carry "name_music", because its length is read directly.
        if (requestCode == 304 && resultCode == RESULT_OK) {
            newMusicPath = intent.getStringExtra("new_music");
            String musicName = intent.getStringExtra("name_music");
            String musicTitleShort = musicName;
            // A name longer than 20 characters keeps its first 19 plus "..", so a 25-character
            // name becomes 21 characters.
            if (musicTitleShort.length() > 20) {
                musicTitleShort = musicTitleShort.substring(0, 19) + "..";
            }//if
            musicNameText.setText(musicTitleShort);
            musicChanged = true;
            // Without a surface only the choice is stored. musicChanged stays true, and
            // onSurfaceTextureAvailable later builds the preview from newMusicPath.
            if (previewSurface != null) {
                if (mediaPlayer != null) {
                    // The running preview is stopped before the temp folder holding its file is
                    // deleted below.
                    mediaPlayer.stop();
                }
                deleteIcon.setVisibility(View.VISIBLE);
                resetBackgroundView();

                String newAudioPath = AppUtils.buildOutTempVideoPath("new_audio.mp4");
                // Clearing the temp folder removes the previous outputs before new files with the
                // same names are written.
                deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
                setupLayers();
                String backgroundVideo = ImageLoader.appendPath(sourceLink, new StringBuilder(),
                        "/video_background.mp4");
                // When the template has no background video, the shared template video under
                // AppUtils.baseDir is used instead.
                if (!AppHelpers.fileExists(backgroundVideo)) {
                    backgroundVideo = ImageLoader.concat(AppUtils.baseDir, "/video_ex/video_temple.mp4");
                }
                String trimAudioPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                musicChanged = true;
                AppState.lastPath = newMusicPath;
                // A missing music file falls back to the default track, and that path is written
                // to both newMusicPath and AppState.lastPath.
                if (!AppHelpers.fileExists(newMusicPath)) {
                    AppState.lastPath = (newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath));
                } else {
                    if (musicTitleShort.length() > 20) {
                        musicTitleShort = musicTitleShort.substring(0, 19) + "..";
                    }
                    musicNameText.setText(musicTitleShort);
                }
                // Trim step: it copies the background from time zero into trim_audio.mp4, for a
                // length that ImageLoader.appendSeconds builds from AppState.doneCount and 1000.
                StringBuilder sb = new StringBuilder("-ss 0:0:0 -i " + backgroundVideo + " -t ");
                String trimCommand = ImageLoader.appendSeconds(AppState.doneCount, 1000.0f, sb, " -c copy ",
                        trimAudioPath);
                // Merge step: the trimmed video and the music are copied without re-encoding into
                // new_audio.mp4. -shortest ends the output at the shorter input, and -s passes
                // currentIndex by totalCount, for example 720x1280.
                String[] mergeCommand = {"-i", trimAudioPath, "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, newAudioPath};
                ArrayList commandList = new ArrayList();
                commandList.add(trimCommand.split(" "));
                commandList.add(mergeCommand);
                if (!isFinishing()) {
                    ProgressDialogs.create(this, "Creating..").show();
                }//if
                executeFrom(0, newAudioPath, commandList);
            }//if
        }//if
        // Request 256 rebuilds the thumbnail row from AppState.queueList. Each thumbnail's
        // listener receives its index in that list.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            //update thumbnail
            thumbnailRow.removeAllViews();
            hintText.setVisibility(View.INVISIBLE);

            // Each thumbnail is loaded with Glide's disk and memory caches skipped, so a file
            // replaced under the same path is read again.
            for (int i1 = 0; i1 < AppState.queueList.size(); i1++) {
                String file_uri = (String) AppState.queueList.get(i1);
                BaseRequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                options.skipMemoryCache(true);
                options.centerCrop();

                ViewGroup thumbFrame = AppHelpers.createCenterLinearFrame(this,
                        (int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.85),
                        (int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.85));
                ImageView ivThumnail = AppHelpers.createCenterImageView(this, 0, 0,
                        (int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.65),
                        (int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.65));
                com.bumptech.glide.Glide.with(getApplicationContext()).load(file_uri).apply(options)
                        .into(ivThumnail);
                thumbFrame.addView(ivThumnail);
                thumbnailRow.addView(thumbFrame);
                // Each thumbnail's listener gets its position in AppState.queueList, so the order
                // of this row must match that list.
                ivThumnail.setOnClickListener(new MainClickListener(this, i1));
            }//for

            getSharedPreferences(getPackageName(), 0).getBoolean("intro", false);
        }//if
        // Request 288 on RESULT_OK reloads the template, but only if its infor.txt exists. On
        // RESULT_CANCELED, the activity closes.
        if (requestCode == 288) {
            if (resultCode == RESULT_OK) {
                // The reload runs only while the template still has infor.txt; otherwise an OK
                // result leaves the screen as it is.
                if (ImageLoader.pathExists(sourceLink,
                        new StringBuilder(),
                        "/infor.txt")) {
                    AppState.resetState();
                    new VideoEncodeTask(this, sourceLink, 0x00000006).execute(new Void[0]);
                }//if
            }//if
            if (resultCode == RESULT_CANCELED) {
                finish();
            }//if
        }//if
    }//onActivityResult

    /**
     * Builds the whole screen in code inside the root of R.layout.activity_main, then loads the
     * template, or finishes when the template's infor.txt is missing. The screen size must be read
     * before setupHeader and every later size, because all of them are fractions of screenWidth
     * and screenHeight.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An exception from these window calls is printed, and the rest of the screen is still
        // built.
        try {
            //light status bar with custom bar colors
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }//try catch

        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Only when SDK_INT is 26 ( Build.VERSION_CODES.O is constant equal to 26 )
            // Dont call this
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }//else
        Display display = getWindowManager().getDefaultDisplay();
        // The display size in pixels goes into the static fields that every layout below depends
        // on.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        rootLayout = (FrameLayout) findViewById(R.id.layoutRoot);
        rootLayout.setBackgroundColor(Color.WHITE);

        setupHeader();//header

        // onSurfaceTextureUpdated multiplies u and v by the preview size to get the effect margins
        // and uses w as the effect scale. With 0, 0 and 1, the effect layers get zero margins and
        // scale 1.
        com.bumptech.glide.c_2.v = 0.0f;
        com.bumptech.glide.c_2.u = 0.0f;
        com.bumptech.glide.c_2.w = 1.0f;

        //init Google Admob
        MobileAds.a(this, new AdInitListener(4));
        DisplayMetrics metrics = gf1.h(getWindowManager().getDefaultDisplay());
        w4.g_2 adSize = w4.g_2.a(this, (int) (metrics.widthPixels / metrics.density));
        // The first scroll view is as tall as the screen minus 0.5% and minus the banner height,
        // which leaves room for the ad frame at the bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                screenWidth,
                (screenHeight - ((int) (screenHeight * 0.005)))
                        - adSize.b(this));
        layoutParams.gravity = Gravity.TOP;

        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(layoutParams);
        rootLayout.addView(scrollView);

        contentColumn = new LinearLayout(this);
        layoutParams = new FrameLayout.LayoutParams(screenWidth, -2);
        contentColumn.setLayoutParams(layoutParams);
        scrollView.addView(contentColumn);
        contentColumn.setOrientation(LinearLayout.VERTICAL);

        layoutParams = new FrameLayout.LayoutParams(screenWidth, -2);
        new FrameLayout.LayoutParams(screenWidth, -2).gravity = Gravity.TOP;
        photoArea = new FrameLayout(this);
        musicSlot = new FrameLayout(this);
        photoArea.setLayoutParams(layoutParams);
        musicSlot.setLayoutParams(layoutParams);
        contentColumn.addView(musicSlot);
        contentColumn.addView(photoArea);

        // The header is built again, and a second scroll view is added, starting below the 8%
        // header. From here on the fields refer to this second column's photo and bottom areas.
        setupHeader();

        FrameLayout.LayoutParams layoutParams_s2 = new FrameLayout.LayoutParams(
                screenWidth, ((int) ((screenHeight) - ((screenHeight) * 0.08))));
        layoutParams_s2.topMargin = ((int) ((screenHeight) * 0.08));
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(layoutParams_s2);
        rootLayout.addView(scrollView);

        contentColumn = new LinearLayout(this);
        layoutParams_s2 = new FrameLayout.LayoutParams(screenWidth, -2);
        contentColumn.setLayoutParams(layoutParams_s2);
        scrollView.addView(contentColumn);
        contentColumn.setOrientation(LinearLayout.VERTICAL);

        layoutParams_s2 = new FrameLayout.LayoutParams(screenWidth, -2);
        new FrameLayout.LayoutParams(screenWidth, -2).gravity = Gravity.TOP;
        photoArea = new FrameLayout(this);
        bottomArea = new FrameLayout(this);
        photoArea.setLayoutParams(layoutParams_s2);
        bottomArea.setLayoutParams(layoutParams_s2);
        contentColumn.addView(photoArea);
        contentColumn.addView(bottomArea);

        //======================================================================================
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.priority(com.bumptech.glide.Priority.HIGH);

        int rowWidth = screenWidth;
        pictureButton = AppHelpers.createTopCenterFrame(this, rowWidth,
                rowWidth,
                ((int) ((screenHeight * 0.0) + ImageLoader.scaleRatio(rowWidth, 0.95, 150, 720))));
        photoArea.addView(pictureButton);

        int musicRowWidth = screenWidth;
        musicButton = AppHelpers.createTopCenterFrame(this,
                ((musicRowWidth + ((int) ImageLoader.scaleRatio(musicRowWidth, 0.95, 150, 720)))),
                musicRowWidth,
                ((int) ((screenHeight * 0.0) + ImageLoader.scaleRatio(musicRowWidth, 0.9, 150, 720))));
        photoArea.addView(musicButton);

        ImageView iconView = AppHelpers.createLeftCenterImage(this,
                ((int) (screenWidth * 0.02)),
                ((int) (screenWidth * 0.0)),
                ((int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.35)),
                ((int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.35)));
        pictureButton.addView(iconView);

        if (!isFinishing()) {
            String file_uri = "file:///android_asset/icon/picture_icon.png";
            ImageLoader.loadImage(file_uri, com.bumptech.glide.Glide.with(
                    getApplicationContext()), requestOptions, iconView);
        }//if

        ImageView musicIconView = AppHelpers.createLeftCenterImage(this,
                ((int) (screenWidth * 0.02)),
                ((int) (screenWidth * 0.0)),
                ((int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.25)),
                ((int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.25)));
        musicButton.addView(musicIconView);

        if (!isFinishing()) {
            String file_uri = "file:///android_asset/icon/music_icon.png";
            ImageLoader.loadImage(file_uri, com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions,
                    musicIconView);
        }//if

        TextView musicText = AppHelpers.createLeftCenterText(getApplicationContext(),
                ((int) (screenWidth * 0.05) + (int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.35)),
                ((int) (ListDesignSlideshowActivity.screenHeight * 0.0)));
        musicNameText = musicText;
        musicText.setTextAppearance(android.R.style.TextAppearance_Small);
        musicNameText.setText("Replace music");
        musicNameText.setTextColor(Color.parseColor("#282828"));
        musicButton.addView(musicNameText);
        musicButton.setOnClickListener(new MainClickListener(this, 0, (byte) 0));

        musicIconView = AppHelpers.createRightCenterImage(this,
                ((int) (screenWidth * 0.02)),
                ((int) (screenWidth * 0.0)),
                ((int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.25)),
                ((int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.25)));
        musicButton.addView(musicIconView);

        if (!isFinishing()) {
            String file_uri = "file:///android_asset/icon/music_next_b.png";
            ImageLoader.loadImage(file_uri, com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions,
                    musicIconView);
        }//if

        musicIconView = AppHelpers.createRightCenterImage(this,
                ((int) (screenWidth * 0.13)),
                ((int) (screenWidth * 0.0)),
                ((int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.4)),
                ((int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.4)));
        deleteIcon = musicIconView;
        musicButton.addView(deleteIcon);

        if (!isFinishing()) {
            String file_uri = "file:///android_asset/icon/delete_icon_b.png";
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse(file_uri))
                    .apply(requestOptions).into(deleteIcon);
        }//if
        // Stays hidden until a change of music rebuilds the preview.
        deleteIcon.setVisibility(View.GONE);
        deleteIcon.setOnClickListener(new MainClickListener(this, 1, (byte) 0));

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        // The thumbnail strip takes 85% of the width at the right of the picture row. The left
        // part is left for the picture icon and the hint text.
        FrameLayout.LayoutParams layoutParams_s2_2 = new FrameLayout.LayoutParams(
                ((int) (screenWidth * 0.85)),
                ((int) ImageLoader.scaleRatio(rowWidth, 0.95, 150, 720)));
        layoutParams_s2_2.gravity = Gravity.RIGHT;
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(layoutParams_s2_2);
        pictureButton.addView(horizontalScrollView);

        thumbnailRow = new LinearLayout(this);
        layoutParams_s2_2 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams_s2_2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        thumbnailRow.setLayoutParams(layoutParams_s2_2);
        horizontalScrollView.addView(thumbnailRow);

        makingArea = AppHelpers.createTopCenterFrame(this,
                ((int) ImageLoader.scaleRatio(rowWidth, 0.97, 150, 720)
                        + rowWidth
                        + ((int) ImageLoader.scaleRatio(rowWidth, 0.9, 150, 720))),
                rowWidth, ((int) ((screenHeight * 0.0) + ImageLoader.scaleRatio(rowWidth, 0.97, 150, 720))));
        photoArea.addView(makingArea);

        TextView hintView = AppHelpers.createLeftCenterText(getApplicationContext(),
                ((int) (screenWidth * 0.05)
                        + (int) ImageLoader.scaleRatioBy(screenWidth, 0.97, 150, 720, 0.35)),
                ((int) (ListDesignSlideshowActivity.screenHeight * 0.0)));
        hintText = hintView;
        hintText.setTextAppearance(android.R.style.TextAppearance_Small);
        // The count shown is AppState.failCount, the same number setupLayers uses for its photo
        // slots.
        hintText.setText("Please select " + AppState.failCount + " photos");
        hintText.setTextColor(Color.parseColor("#282828"));
        pictureButton.addView(hintText);
        hintText.setOnClickListener(new MainClickListener(this, 2, (byte) 0));
        iconView.setOnClickListener(new MainClickListener(this, 3, (byte) 0));

        iconView = AppHelpers.createCenterImageView(this,
                ((int) (0.0)),
                -((int) (screenHeight * 0.01)),
                ((int) (screenWidth * 0.97)), ((int) (screenWidth * 0.97 * 150 / 720)));
        // The making button keeps a 720 by 150 shape: 97% of a 1080-pixel screen gives 1047 by
        // 218.
        String file_uri = "file:///android_asset/icon/icon_making.png";
        ImageLoader.loadImage(file_uri, com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions, iconView);
        makingArea.addView(iconView);
        iconView.setOnClickListener(new MainClickListener(this, 4, (byte) 0));

        FrameLayout previewFrame = AppHelpers.createTopCenterFrame(this, 0,
                ((int) (screenWidth * 0.97)), ((int) (screenWidth * 0.97)));
        previewFrame.setBackgroundColor(Color.WHITE);
        photoArea.addView(previewFrame);

        //----show preview video----------
        if (AppState.totalCount != 0) {
            float aspectRatio = AppState.currentIndex / (float) AppState.totalCount;
            if (aspectRatio < 1) {
                previewContainer = AppHelpers.createCenteredFrame(this, 0, 0,
                        ((int) ((screenWidth * 0.97) * aspectRatio)),
                        ((int) (screenWidth * 0.97)));
            } else {
                previewContainer = AppHelpers.createCenteredFrame(this, 0, 0,
                        ((int) (screenWidth * 0.97)), ((int) ((screenWidth * 0.97) / aspectRatio)));
            }//else
        } else {
            previewContainer = AppHelpers.createCenteredFrame(this, 0, 0,
                    ((int) ((screenWidth * 0.97 * 9) / 16)), ((int) (screenWidth * 0.97)));
        }//else
        previewContainer.setBackgroundColor(Color.WHITE);
        previewFrame.addView(previewContainer);

        //----show google admob----------
        metrics = gf1.h(getWindowManager().getDefaultDisplay());
        w4.g_2 adSize_s2 = w4.g_2.a(this, (int) (metrics.widthPixels / metrics.density));
        // The ad frame is the banner height plus 0.5% of the screen height, which matches the
        // space taken off the first scroll view.
        FrameLayout adFrame = AppHelpers.createBottomFrame(this, (int) (screenHeight * 0.0),
                screenWidth,
                (adSize_s2.b(this)) + ((int) (screenHeight * 0.005)));
        rootLayout.addView(adFrame);

        adView = new h_2(this);

        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(-2, -2);
        adViewParams.gravity = Gravity.TOP;
        adViewParams.topMargin = ((int) (screenHeight * 0.005));
        adView.setLayoutParams(adViewParams);
        j adViewBase = adView;
        String bannerId = AdConfig.bannerAdUnitId;
        adViewBase.setAdUnitId("");
        adView.setAdSize(adSize_s2);
        adFrame.addView(adView);
        adFrame.setBackgroundColor(Color.parseColor("#6f6f6f"));
        e_2 adRequestBuilder = new e_2(5);
        f_2 adRequest = new f_2(adRequestBuilder);
        adView.a(adRequest);

        TextView tv_out = new TextView(this);
        FrameLayout.LayoutParams layoutParams_s2_5 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams_s2_5.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams_s2_5.topMargin = ((int) (screenHeight * 0.02));
        ImageLoader.styleText(tv_out, layoutParams_s2_5, 0x00000002, 14, 0);
        tv_out.setTextColor(Color.parseColor("#ffffff"));
        adFrame.addView(tv_out);
        tv_out.setText("Loading Ad..");
        tv_out.setAlpha((float) 0.5);

        Intent intent_s2 = getIntent();
        sourceLink = intent_s2.getStringExtra("source_link");
        String stringExtra = intent_s2.getStringExtra("name");
        String stringExtra2 = intent_s2.getStringExtra("icon_link");
        AppUtils.getSourceVideoExDir(sourceLink);

        // Only a template folder containing infor.txt is loaded. The state is reset, a
        // VideoEncodeTask starts with code 6, and a footer 10% of the screen tall pads the bottom
        // area; otherwise the activity finishes at once.
        if (ImageLoader.pathExists(sourceLink, new StringBuilder(), "/infor.txt")) {
            AppState.resetState();
            new VideoEncodeTask(this, sourceLink,
                    0x00000006).execute(new Void[0]);
            FrameLayout footerFrame = AppHelpers.createBottomFrame(this,
                    0, screenWidth, ((int) (screenHeight * 0.1f)));
            bottomArea.addView(footerFrame);
        } else {
            finish();
        }//else
    }//onCreate

    /**
     * Detaches and releases the player before the surface, then cancels FFmpeg work. A cancelled
     * session does not report success, so executeFrom stops instead of starting the next step. If
     * the release throws, super.onDestroy still runs, but the cancel is skipped.
     */
    @Override
    public final void onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (previewSurface != null) {
                previewSurface.release();
                previewSurface = null;
            }
        } catch (Exception ex) {
            super.onDestroy();
            return;
        }
        // Any Throwable from the cancel is ignored, so super.onDestroy is always reached on this
        // path.
        try {
            //FFmpeg Kit
            FFmpegKit.cancel();
        } catch (Throwable ex) {
        }//try catch
        super.onDestroy();
    }//onDestroy

    /**
     * Clearing playing stops frame callbacks from moving the overlays. The static wasPaused tells
     * onResume to restart the preview.
     */
    @Override
    public final void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }//if
        playing = false;
        wasPaused = true;
        Log.d("Pause", "" + wasPaused);
        super.onPause();
    }//onPause

    /**
     * After a pause, the up-effect layer is recreated and the preview restarts at position 0, so
     * the frame index starts again from 0. resumePending is always cleared, and an exception is
     * swallowed so that super.onResume still runs.
     */
    @Override
    public final void onResume() {
        try {
            Log.d("Pause", "" + wasPaused);
            if (wasPaused) {
                resetBackgroundView();
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }//if
                playing = true;
            }//if
            wasPaused = false;
            resumePending = false;
        } catch (Exception ex) {
            ex.getMessage();
        }//try catch
        super.onResume();
    }//onResume

    /**
     * Wraps the new texture in a Surface and builds a preview for it. The first branch uses the
     * saved music in AppState.lastPath; the second uses the track picked through request 304. Both
     * clear the temp folder, rebuild the layers, pick the template's video_background.mp4 or copy
     * the shared template video, then trim, merge and hand both steps to executeFrom.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // An earlier Surface is released before the new one replaces it, so only one Surface wraps
        // the texture at a time.
        if (previewSurface != null) {
            previewSurface.release();
        }
        previewSurface = new Surface(surface);
        resetBackgroundView();

        //show preview video....
        if (!musicChanged) {
            deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
            setupLayers();
            String videoBg = ImageLoader.appendPath(sourceLink, new StringBuilder(),
                    "/video_background.mp4");
            if (!AppHelpers.fileExists(videoBg)) {
                videoBg = AppUtils.getVideoTemplePath();
                AppUtils.copyVideoTemple(this);
            }//if out

            String videoAddAudio = AppUtils.buildOutTempVideoPath("add_audio.mp4");
            String videoTrimAudio = AppUtils.buildOutTempVideoPath("tri,_audio.mp4");
            String audioPath = AppState.lastPath;

            // A missing saved track falls back to the template's default sound for
            // AppState.currentPath, and that path is saved. A track that exists shows its file
            // name in the music row.
            if (!AppHelpers.fileExists(audioPath)) {
                audioPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                AppState.lastPath = audioPath;
            } else {
                File audioFile = new File(audioPath);
                String musicTitleShort = audioFile.getName();

                if (musicTitleShort.length() > 20) {
                    musicTitleShort = musicTitleShort.substring(0, 19) + "..";
                }//if
                musicNameText.setText(musicTitleShort);
            }//else

            // -c copy keeps the original encoding, and -ss 0 with -to keeps the stretch from the
            // start up to AppState.doneCount. The trim command is split on spaces; the merge
            // command is an array, so the music path stays one argument.
            String commandSplit_1st = "-ss 0 " + "-i " + videoBg + " -to ";
            // For AppState.doneCount 15000 the end time is 15.0, so the trim keeps the first 15
            // seconds of the background.
            commandSplit_1st += (AppState.doneCount / 1000.0f) + " -c copy ";
            commandSplit_1st += videoTrimAudio;
            String trimArgs[] = commandSplit_1st.split(" ");
            String[] mergeArgs = {"-i", videoTrimAudio, "-i", audioPath,
                    "-codec", "copy", "-shortest", "-s",
                    AppState.currentIndex + "x" + AppState.totalCount,
                    videoAddAudio};
            ArrayList commandList = new ArrayList();
            commandList.add(trimArgs);
            commandList.add(mergeArgs);

            if (!isFinishing()) {
                ProgressDialogs.create(this, "Creating..").show();
            }//if
            executeFrom(0, videoAddAudio, commandList);

        } else {
            // The player is stopped first because its current file is about to be deleted with the
            // temp folder.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            deleteIcon.setVisibility(View.VISIBLE);
            String videoNewAudio = AppUtils.buildOutTempVideoPath("new_audio.mp4");
            deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
            setupLayers();

            String videoBg = ImageLoader.appendPath(sourceLink, new StringBuilder(), "/video_background.mp4");
            if (!AppHelpers.fileExists(videoBg)) {
                videoBg = AppUtils.getVideoTemplePath();
                AppUtils.copyVideoTemple(this);
            }//if
            String trimVideoAudio = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
            musicChanged = true;
            // The new track becomes AppState.lastPath, so a later surface without a music change
            // uses it through the first branch.
            AppState.lastPath = newMusicPath;
            if (!AppHelpers.fileExists(newMusicPath)) {
                AppState.lastPath = (newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath));
            } else {
                File audioFile = new File(newMusicPath);
                String musicTitleShort = audioFile.getName();

                if (musicTitleShort.length() > 20) {
                    musicTitleShort = musicTitleShort.substring(0, 19) + "..";
                }//if
                musicNameText.setText(musicTitleShort);
            }//else

            String commandSplit_1st = "-ss 0:0:0 -i " + videoBg + " -t ";
            StringBuilder stringBuilder = new StringBuilder(commandSplit_1st);
            String commandSplit_2nd = ImageLoader.appendSeconds(AppState.doneCount, 1000,
                    stringBuilder, " -c copy ", trimVideoAudio);
            String[] trimArgs = commandSplit_2nd.split(" ");
            String[] mergeArgs = {"-i", trimVideoAudio, "-i", newMusicPath,
                    "-codec", "copy", "-shortest", "-s",
                    AppState.currentIndex + "x" + AppState.totalCount,
                    videoNewAudio};
            ArrayList commandList = new ArrayList();
            commandList.add(trimArgs);
            commandList.add(mergeArgs);
            if (!isFinishing()) {
                ProgressDialogs.create(this, "Creating..").show();
            }//if
            executeFrom(0, videoNewAudio, commandList);
        }//else
        // Cleared after either branch, so the next surface builds from AppState.lastPath unless
        // request 304 sets the flag again.
        musicChanged = false;
    }//onSurfaceTextureAvailable

    /**
     * Detaching the player first keeps it from drawing into a Surface that is about to be
     * released. Playback itself is not paused here.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }//onSurfaceTextureDestroyed

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }//onSurfaceTextureSizeChanged

    /**
     * Called for every frame the TextureView shows. It turns the play position into a frame index,
     * places each photo and the cutout from that frame's FloatBox, and then loads the effect
     * images for that frame from the template's data folders.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        int photoIdx;
        Log.d("xx", "load");
        // Nothing moves unless a player exists, is playing, and playing is set. A paused or failed
        // preview therefore leaves the overlays where they are.
        if (mediaPlayer == null || !mediaPlayer.isPlaying() || !playing) {
            return;
        }//if
        // frame index at 30 fps
        int frameIndex = Math.round(((long) mediaPlayer.getCurrentPosition()) * 30.0f / 1000.0f);
        // Only frames 0 to AppState.selectedCount - 1 are handled. A longer video leaves the
        // overlays on the last frame that was handled.
        if (frameIndex < 0 || frameIndex >= AppState.selectedCount || !playing) {
            return;
        }//if
        // An exception for one photo, such as a page list shorter than the photo views or a page
        // without this frame, skips only that photo on this frame.
        for (int i = 0; i < PreviewHolder.photoViews.size(); i++) {
            try {
                FloatBox matrixFloatBox = (FloatBox) ((ArrayList) AppState.pageList.get(i)).get(frameIndex);

                // left and top are positions in video pixels, turned into fractions: left 360 in a
                // 720-wide video gives 0.5. right is used as the rotation in degrees, bottom as
                // the scale in percent, and extra as the alpha in percent.
                float xPos = (matrixFloatBox.left / AppState.currentIndex);
                float yPos = (matrixFloatBox.top / AppState.totalCount);
                float rotation = matrixFloatBox.right;
                float scale = matrixFloatBox.bottom;
                float alpha = matrixFloatBox.extra;

                photoIdx = i + 1;
                // c5_2.n and c5_2.o receive i + 1 and the template's infor.txt path, and their
                // results are used below as the photo's width and height.
                int imgWidth = c5_2.n(photoIdx,
                        AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt");
                int imgHeight = c5_2.o(photoIdx,
                        AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt");
                float imgRatio = (float) imgWidth / imgHeight;
                float videoRatio = (float) AppState.currentIndex / AppState.totalCount;

                // The preview size is worked out here with the same ratio rule used for the layer
                // sizes.
                if (videoRatio > 1) {
                    previewWidth = (int) (screenWidth * 0.97);
                    previewHeight = (int) (screenWidth * 0.97 / videoRatio);
                } else {
                    previewHeight = (int) (screenWidth * 0.97);
                    previewWidth = (int) (screenWidth * 0.97 * videoRatio);
                }//else

                // The photo is sized from the preview width times imgWidth / videoWidth. For
                // example, preview width 589, image width 360 and video width 720 give 294. A 3:4
                // image then gets height 294 / 0.75 = 392.
                if (previewWidth < previewHeight) {
                    // All four branches compute the same values, so neither the preview
                    // orientation nor the image ratio changes the result.
                    if (imgRatio > 1) {
                        scaledWidth = (int) (previewWidth * (float) imgWidth / (float) AppState.currentIndex);
                        scaledHeight = (int) (scaledWidth / imgRatio);
                    } else {
                        scaledWidth = (int) (previewWidth * (float) imgWidth / (float) AppState.currentIndex);
                        scaledHeight = (int) (scaledWidth / imgRatio);
                    }//else
                } else {
                    if (imgRatio >= 1) {
                        scaledWidth = (int) (previewWidth * (float) imgWidth / (float) AppState.currentIndex);
                        scaledHeight = (int) (scaledWidth / imgRatio);
                    } else {
                        scaledWidth = (int) (previewWidth * (float) imgWidth / (float) AppState.currentIndex);
                        scaledHeight = (int) (scaledWidth / imgRatio);
                    }//else
                }//else

                if (AppState.currentIndex > AppState.totalCount) {
                    previewParams = new FrameLayout.LayoutParams(
                            (int) (scaledWidth * 1.008 * scale / 100.0),
                            (int) ImageLoader.scaleRatio(scaledHeight, 1.008, scale, 100.0));
                } else {
                    // Both sizes are the scaled size times the scale percent times 1.008:
                    // scaledWidth 294 at scale 50 gives 148. The centering below uses the size
                    // without the 1.008 factor.
                    previewParams = new FrameLayout.LayoutParams(
                            (int) (scaledWidth * scale * 1.008 / 100.0), (int) (scaledHeight * scale * 1.008 / 100.0));
                }//else

                previewParams.gravity = Gravity.LEFT | Gravity.TOP;

                // The margins put the photo's center at the fraction point. For xPos 0.5,
                // previewWidth 589, scaledWidth 294 and scale 100 this is 294.5 - 147 = 147.5,
                // stored as 147. The top margin is raised by a further 0.5% of the scaled height.
                previewParams.leftMargin = (int) (xPos * previewWidth - ((int) (scaledWidth * scale / 100)) / 2);
                previewParams.topMargin =
                        ((int) (yPos * previewHeight - ((int) (scaledHeight * scale / 100)) / 2)
                                - ((int) (scaledHeight * 0.005)));

                PreviewHolder.photoViews.get(i).setRotation(rotation);
                PreviewHolder.photoViews.get(i).setLayoutParams(previewParams);
                PreviewHolder.photoViews.get(i).setImageBitmap(null);
                // The photo takes its bitmap from AppState.selectedList and the cutout the
                // matching entry of AppState.cacheMap. The cutout shares the photo's size,
                // position and rotation, so after the loop it matches the last photo placed.
                PreviewHolder.photoViews.get(i).setImageBitmap((Bitmap) AppState.selectedList.get(i));

                PreviewHolder.cutoutView.setRotation(rotation);
                PreviewHolder.cutoutView.setLayoutParams(previewParams);
                PreviewHolder.cutoutView.setImageBitmap(null);
                PreviewHolder.cutoutView.setImageBitmap((Bitmap) AppState.cacheMap.get(i));

                // -1 keeps the current alpha. Otherwise percent is mapped to setAlpha's 0 to 1
                // range, so 50 gives 0.5.
                if (alpha != -1) {
                    PreviewHolder.photoViews.get(i).setAlpha(alpha / 100);
                }//if
            } catch (Exception ex) {
            }//try catch
        }//for

        // Effect frames are files named d plus the frame index, for example d45.png. The up and
        // under layers try PNG before JPG, and the static layer looks only for PNG. A missing file
        // leaves that layer showing its previous image.
        try {
            BitmapFactory.Options bitmapDecodeOptions;
            if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)
                    + "/data/up_effect/d"
                    + frameIndex
                    + ".png")) {
                bitmapDecodeOptions = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)
                        + "/data/up_effect/d"
                        + frameIndex + ".png", bitmapDecodeOptions);
                if (PreviewHolder.upEffectView != null) {
                    PreviewHolder.upEffectView.setImageBitmap(null);
                    PreviewHolder.upEffectView.destroyDrawingCache();
                    PreviewHolder.upEffectView.setImageBitmap(bitmap);
                }//if
            } else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)
                    + "/data/up_effect/d"
                    + frameIndex
                    + ".jpg")) {
                bitmapDecodeOptions = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(
                        AppUtils.getSourceEffectPath(sourceLink)
                                + "/data/up_effect/d"
                                + frameIndex
                                + ".jpg",
                        bitmapDecodeOptions);
                if (PreviewHolder.upEffectView != null) {
                    PreviewHolder.upEffectView.setImageBitmap(null);
                    PreviewHolder.upEffectView.destroyDrawingCache();
                    PreviewHolder.upEffectView.setImageBitmap(bitmap);
                }//if
            }

            if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)
                    + "/data/under_effect/d"
                    + frameIndex
                    + ".png")) {
                bitmapDecodeOptions = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)
                        + "/data/under_effect/d"
                        + frameIndex
                        + ".png", bitmapDecodeOptions);
                if (PreviewHolder.underEffectView != null) {
                    PreviewHolder.underEffectView.setImageBitmap(null);
                    PreviewHolder.underEffectView.destroyDrawingCache();
                    PreviewHolder.underEffectView.setImageBitmap(bitmap);
                }//if
            } else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)
                    + "/data/under_effect/d"
                    + frameIndex
                    + ".jpg")) {
                bitmapDecodeOptions = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(
                        AppUtils.getSourceEffectPath(sourceLink)
                                + "/data/under_effect/d"
                                + frameIndex
                                + ".jpg", bitmapDecodeOptions);
                if (PreviewHolder.underEffectView != null) {
                    PreviewHolder.underEffectView.setImageBitmap(null);
                    PreviewHolder.underEffectView.destroyDrawingCache();
                    PreviewHolder.underEffectView.setImageBitmap(bitmap);
                }//if
            }//if

            // Both effect layers get the margins and scale from the same params object. If
            // upEffectView is null, the exception ends this block, and the static layer is not
            // updated on this frame.
            FrameLayout.LayoutParams ll =
                    (FrameLayout.LayoutParams) PreviewHolder.upEffectView.getLayoutParams();
            ll.leftMargin = (int) (com.bumptech.glide.c_2.u * previewWidth);
            ll.topMargin = (int) (com.bumptech.glide.c_2.v * previewHeight);
            PreviewHolder.upEffectView.setLayoutParams(ll);
            PreviewHolder.underEffectView.setLayoutParams(ll);
            PreviewHolder.upEffectView.setScaleX(com.bumptech.glide.c_2.w);
            PreviewHolder.upEffectView.setScaleY(com.bumptech.glide.c_2.w);
            PreviewHolder.underEffectView.setScaleX(com.bumptech.glide.c_2.w);
            PreviewHolder.underEffectView.setScaleY(com.bumptech.glide.c_2.w);

            if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)
                    + "/data/static_effect/d"
                    + frameIndex
                    + ".png")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(
                        AppUtils.getSourceEffectPath(sourceLink)
                                + "/data/static_effect/d"
                                + frameIndex
                                + ".png", options);
                // The static layer is replaced only while its view exists; it is not moved or
                // scaled like the other two effect layers.
                if (PreviewHolder.staticEffectView != null) {
                    PreviewHolder.staticEffectView.setImageBitmap(null);
                    PreviewHolder.staticEffectView.destroyDrawingCache();
                    PreviewHolder.staticEffectView.setImageBitmap(bitmap);
                }//if
            }//if
        } catch (Exception ex) {
        }//try catch
    }

}//class
