/*
 * Builds the template editor screen in code and keeps its preview in step with FFmpeg output.
 * onCreate stacks a scroll column holding a card for the preview, a row for picking photos, a row
 * for music and a render button, then adds a banner strip at the bottom. When the TextureView
 * surface appears, or music is picked while it exists, the temp video folder is cleared, the photo
 * views are rebuilt, and a trim step and a mux step are queued through runCommandAt. Per frame,
 * the player position selects a row of boxes in AppState.pageList and an effect image file. The
 * static AppState fields, the musicChanged flag and the isPaused and isActive lifecycle flags
 * decide which branch each callback takes.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.content.Context;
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

import androidx.cardview.widget.CardView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;

import app.storage2.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.VideoEncodeTask;
import app.ads.AdInitListener;

import app.files.AppHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import imaging.ImageLoader;

import app.listeners.AppState;
import app.listeners.ActivityResultCallback;
import app.listeners.MainClickListener;
import app.listeners.ItemClickListener;
import app.listeners.FloatBox;

import com.bumptech.glide.request.RequestOptions;

import adsupport.AdRequestBuilder;
import adsupport.AdRequest;
import adsupport.AdSize;
import adsupport.AdBannerView;
import adsupport.AdViewBase;

import config.AppConfig;

import adloading.AdLoader;
import app.config.AdConfig;
import dialogs.ProgressDialogs;

/**
 * Editor screen. It previews a template on a TextureView and, on every rendered frame, moves one
 * ImageView per photo along the boxes in AppState.pageList. It also rebuilds the trim and audio
 * command lists whenever the surface appears or new music is picked.
 */
public class MainActivity extends Activity implements TextureView.SurfaceTextureListener {

    /**
     * Filled from the default display in onCreate. Every size and margin below is a fraction of
     * these two values, so they must be set before any layout code runs.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Static, so it outlives this instance. onPause sets it, and onResume reads it to decide
     * whether to rebuild the effect view and restart playback from zero.
     */
    public static boolean isPaused;
    /**
     * onCreate requests the extra AdLoader ad only when this count is 4 or more. Nothing in this
     * class changes it.
     */
    public static int openCount = 0;

    /**
     * Used only for the .png effect frames and set to inSampleSize 2, so a 1080 x 1920 frame
     * decodes as 540 x 960. The .jpg frames are decoded at full size with fresh options.
     */
    public BitmapFactory.Options bitmapOptions;
    public FrameLayout upperLayout;
    public an preloadedAd;
    /**
     * Cleared on every onResume.
     */
    public boolean pendingAction;
    public FrameLayout replaceMusicLayout; // add click layout replace Music
    public TextView replaceMusicText;
    public ImageView deleteMusicButton;
    public CardView videoCard;
    /**
     * Pixel height of the preview card. On a 1080 px wide screen with ratio 0.5625, this is 0.6 *
     * 1080 / 0.5625 = 1152. The photo, music and making rows are placed this far down plus a
     * fraction of the screen height.
     */
    public int cardHeight = 0;
    /**
     * Sits inside videoCard with the card's own size and holds videoRoot.
     */
    public FrameLayout circleRoot; // add CircleImageRoot
    public AdBannerView bannerView;
    /**
     * Assigned twice in onCreate. After it returns, it refers to the second container, the one
     * that holds the card and the three rows.
     */
    public FrameLayout cardContainer; // add left or right CardView
    public FrameLayout lowerLayout;
    public LinearLayout verticalContainer;
    /**
     * Also reassigned in onCreate, so it ends up pointing at the second, lower scroll view.
     */
    public ScrollView scrollView;
    public FrameLayout makingLayout; // add making layout
    public FrameLayout replacePictureLayout; // add replace picture
    /**
     * Parent of the photo views, imageText3 and imageText2, in that drawing order. Its size equals
     * the card's.
     */
    public FrameLayout videoRoot;
    /**
     * Holds one thumbnail per picked photo. It is cleared and refilled each time photos are
     * returned with request 256.
     */
    public LinearLayout thumbnailList;
    public TextView selectPhotosText;
    public FrameLayout topBar; // add backView layout
    /**
     * Taken from the "music" extra. A null or empty extra leaves the label at its default text.
     */
    public String musicName; // for initial value music
    /**
     * Created only when the c5_2.j check on the effect's infor.txt passes, and otherwise left
     * null. The per-frame code checks for null before using it.
     */
    public ImageView imageText3;
    /**
     * Always added last to videoRoot, so the current effect frame draws over every photo view.
     */
    public ImageView imageText2;
    public MediaPlayer mediaPlayer;
    public TextureView videoTextureView;
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     * onActivityResult rebuilds the preview at once only while it is set.
     */
    public Surface surface;
    /**
     * The "source_link" extra. It is the base for the effect folder and for the infor.txt and
     * video.mp4 checks.
     */
    public String sourceLink;
    /**
     * Music path returned with request 304. If that file is missing, it is replaced by the
     * template's own sound path.
     */
    public String newMusicPath;
    /** The preview video last made (background with the music), handed to the save screen. */
    public String videoPath;
    public FrameLayout rootLayout;
    /**
     * Holds the layout params built for the last photo positioned in onSurfaceTextureUpdated.
     */
    public FrameLayout.LayoutParams imageParams;
    /**
     * Together with frameHeight, this is the photo's base size before the per-frame scale percent
     * is applied. It is recomputed for every photo on every frame.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Shown on imageText3 on each frame, but only when both it and imageText3 are non-null.
     */
    public Bitmap overlayBitmap;
    /**
     * onSurfaceTextureUpdated moves photos only while this is true. onPause clears it, and
     * onResume sets it after a pause.
     */
    public boolean isActive = false;
    /**
     * Index i here matches index i in AppState.pageList and photoBitmaps.
     */
    public final ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Selects the custom-music branch of onSurfaceTextureAvailable. It is reset to false at the
     * end of that method.
     */
    public boolean musicChanged = false;

    static {
        new ConcurrentLinkedQueue<>();
        new Handler();
    }

    public MainActivity() {
        new AppConfig(0);
        Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be removed, returning false and
     * leaving the rest in place. A missing file also gives false, because File.delete fails.
     */
    public static boolean deleteRecursive(File file){
        try {
            if (file.isDirectory()){
                // File.list returns null for a folder it cannot read. The resulting
                // NullPointerException lands in the catch, which tries to delete the folder itself
                // and reports false.
                for (String child : file.list())
                    if (!deleteRecursive(new File(file, child))){
                        return false;
                    }
            }
        } catch (Exception e) {
            file.delete();
            return false;
        }
        return file.delete();
    }

    /**
     * Creates AppState.failCount photo views at 0 x 0. Their real size and position are set per
     * frame in onSurfaceTextureUpdated. Views beyond the loaded bitmaps stay empty until photos
     * are picked.
     */
    public final void setupImageViews() {
        // Removing the old views first means repeated calls, on each surface or music change,
        // never stack duplicate photo views.
        for (ImageView old : imageViews) {
            videoRoot.removeView(old);
        }
        imageViews.clear();
        if (imageText3 != null) {
            videoRoot.removeView(imageText3);
            imageText3 = null;
        }
        if (imageText2 != null) {
            videoRoot.removeView(imageText2);
        }
        // AppState.failCount is the number of photo slots. It is also the number shown in the
        // "Please select N photos" hint.
        for (int i = 0; i < AppState.failCount; i++) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            // cacheMap is read by position, so the bitmap at key i goes to slot i. Slots with no
            // bitmap yet are filled later by the request 256 handler.
            if (i < AppState.cacheMap.size()) {
                Bitmap bitmap = (Bitmap) AppState.cacheMap.get(i);
                imageView.setImageBitmap(bitmap);
            }
            videoRoot.addView(imageView);
            imageViews.add(imageView);
        }

        // image effect images
        {
            imageText2 = new ImageView(this);

            // image size in box
            {
                FrameLayout.LayoutParams params;
                // The cast runs before the division, so this is a float width-to-height ratio and
                // not an integer quotient. For 720 x 1280 the ratio is 0.5625: a 1080 px screen
                // gives a 648 x 1152 view, the same as the card. For 1280 x 720 the view is 1036 x
                // 583.
                float rate = (float) AppState.currentIndex / AppState.totalCount;
                if (rate < 1.0f) {
                    params = new FrameLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / rate));
                    params.gravity = Gravity.CENTER;
                    imageText2.setLayoutParams(params);
                } else {
                    params = new FrameLayout.LayoutParams((int) (screenWidth * 0.96), (int) (screenWidth * 0.96 / rate));
                    params.gravity = Gravity.CENTER;
                    imageText2.setLayoutParams(params);
                }
            }

            // imageText3 is added before imageText2, so the per-frame effect image stays above the
            // fixed overlay.
            if (c5_2.j(AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt")) {
                imageText3 = new ImageView(this);

                FrameLayout.LayoutParams params;
                float rate = (float) AppState.currentIndex / AppState.totalCount;
                if (rate < 1.0f) {
                    params = new FrameLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / rate));
                    params.gravity = Gravity.CENTER;
                    imageText3.setLayoutParams(params);
                } else {
                    params = new FrameLayout.LayoutParams((int) ((int) (screenWidth * 0.96)), (int) ((int) (screenWidth * 0.96 / rate)));
                    params.gravity = Gravity.CENTER;
                    imageText3.setLayoutParams(params);
                }

                videoRoot.addView(imageText3);
            }
            videoRoot.addView(imageText2);
        }
    }

    /**
     * Swaps imageText2 for a fresh view sized by the current ratio, using the same rule as
     * setupImageViews. It is added last so it stays on top. It runs on resume after a pause, on
     * surface creation and after new music is picked.
     */
    public final void refreshFrameView() {
        videoRoot.removeView(imageText2);

        FrameLayout.LayoutParams params;
        imageText2 = new ImageView(this);
        float rate = (float) AppState.currentIndex / AppState.totalCount;
        if (rate < 1.0f) {
            params = new FrameLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / rate));
            params.gravity = Gravity.CENTER;
            imageText2.setLayoutParams(params);
        } else {
            params = new FrameLayout.LayoutParams((int) (screenWidth * 0.96), (int) (screenWidth * 0.96 / rate));
            params.gravity = Gravity.CENTER;
            imageText2.setLayoutParams(params);
        }
        videoRoot.addView(imageText2);

    }

    /**
     * Handles three requests. 304 returns new music, 256 returns picked photos, and 288 either
     * re-encodes the source or finishes the screen on cancel. Any other code or result is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 304 && resultCode == Activity.RESULT_OK) {
            newMusicPath = data.getStringExtra("new_music");
            final String validName = data.getStringExtra("name_music");
            String ellipsizedName = validName;
            // Only names longer than 20 characters go through gf1.k. Shorter names are shown
            // unchanged.
            if (ellipsizedName.length() > 20) {
                ellipsizedName = gf1.k(0, 19, validName, "..", new StringBuilder());
            }
            replaceMusicText.setText(ellipsizedName);
            musicChanged = true;
            // With no surface yet, nothing is built here. Because musicChanged is already true,
            // onSurfaceTextureAvailable takes its custom-music branch once the surface exists.
            if (surface != null) {
                if (mediaPlayer != null) {
                    // Stops the current preview so the old mix does not keep playing while the new
                    // one is built.
                    mediaPlayer.stop();
                }
                deleteMusicButton.setVisibility(View.VISIBLE);
                // reset image frame view to new size
                refreshFrameView();
                // path new_audio
                String new_audio = AppUtils.buildOutTempVideoPath("new_audio.mp4");

                // delete tempVideoDir
                deleteRecursive(new File(AppUtils.getOutTempVideoDir()));

                // create image views
                setupImageViews();

                // videoRawFile
                String videoRawPath = AppUtils.getSourceBackgroundPath(AppState.currentPath);
                // If the template has no background clip of its own, the shared template video is
                // trimmed instead.
                if (!AppHelpers.fileExists(videoRawPath)) {
                    videoRawPath = AppUtils.getVideoTemplePath();
                }

                // trim_audio.mp4
                String trim_audio = AppUtils.buildOutTempVideoPath("trim_audio.mp4");


                musicChanged = true;

                // The assignment inside the condition sets AppState.lastPath to the picked path
                // before the check. If that file does not exist, both fields fall back to the
                // template's own sound, and the label keeps the picked name set above.
                if (!AppHelpers.fileExists(AppState.lastPath = newMusicPath)) {
                    newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                    AppState.lastPath = newMusicPath;

                } else {
                    String name = ellipsizedName;
                    if (name.length() > 20) {
                        name = gf1.k(0, 19, name, "..", new StringBuilder());
                    }

                    replaceMusicText.setText(name);
                }
                // command trim
                StringBuilder cmd = gf1.p("-ss 0:0:0 -i ", videoRawPath, " -t ");


                String cmd2 = ImageLoader.buildTrimCommand(AppState.doneCount, 1000f, cmd, " -c copy ", trim_audio);
                // command audio
                String[] command2 = {"-i", trim_audio, "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, new_audio};

                // Splitting on single spaces turns the trim string into an argument array. The mux
                // step is already an array.
                String[] command = cmd2.split(" ");
                ArrayList<String[]> list = new ArrayList<>();
                list.add(command);
                list.add(command2);
                // Keeps a progress dialog from being attached to an activity that is already
                // finishing.
                if (!isFinishing()) {
                    ProgressDialogs.createDialog(this, "Creating..").show();
                }
                runCommandAt(0, new_audio, list);

            }

        }

        // photos selected
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            // Clearing first means a second pick replaces the thumbnails instead of appending to
            // them.
            thumbnailList.removeAllViews();
            selectPhotosText.setVisibility(View.INVISIBLE);
            // queueList holds the picked image paths as strings. Each path is loaded into a square
            // thumbnail through Glide with centre crop.
            for (int i = 0; i < AppState.queueList.size(); i++) {
                String co = (String) AppState.queueList.get(i);

                RequestOptions options22 = new RequestOptions();
                options22.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                options22.centerCrop();
                // ll_top
                ViewGroup rl1 = AppHelpers.createCenterLinearFrame(this, (int) (screenHeight * 0.06), (int) (screenHeight * 0.06));

                ImageView img = AppHelpers.createCenterImageView(this, 0, 0, (int) (screenHeight * 0.05), (int) (screenHeight * 0.05));
                Glide.with(getApplicationContext()).load(co).apply(options22).into(img);
                rl1.addView(img);
                thumbnailList.addView(rl1);
                // action img
                img.setOnClickListener(new ItemClickListener(this, i, 0));

                c5_2.n(i + 1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                c5_2.o(i + 1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");

            }

            // Copies the cached bitmaps into the photo views. This relies on setupImageViews
            // having already created failCount views; otherwise imageViews.get throws.
            for (int i = 0; i < AppState.failCount; i++) {
                if (AppState.cacheMap.size() > i) {
                    ImageView imageView = imageViews.get(i);
                    Bitmap bitmap = (Bitmap) AppState.cacheMap.get(i);
                    imageView.setImageBitmap(bitmap);
                }
            }

            // show intro until it has been seen
            if (!getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("intro", false)) {
                Intent intent = new Intent(MainActivity.this, ShowIntroActivity.class);
                startActivity(intent);
            }
        }

        // After request 288 returns OK, the source is re-encoded with VideoEncodeTask mode 3, as
        // in onCreate, but only if its infor.txt exists. A cancel closes the editor.
        if (requestCode == 288) {
            if (resultCode == Activity.RESULT_OK) {
                String path_source_video_Main = sourceLink;
                StringBuilder path_info = new StringBuilder();
                if (ImageLoader.hasInfoFile(path_source_video_Main, path_info, "/infor.txt")) {
                    AppState.resetState();
                    new VideoEncodeTask(this, path_source_video_Main, 3).execute();
                }
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }

    }

    /**
     * Order matters here. The screen size is read before any layout, the ad size is needed by both
     * the first scroll area and the banner strip, and sourceLink must be valid or the activity
     * finishes before the extra ad request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure while styling the system bars is only printed, and the rest of the screen is
        // still built.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // A white status bar together with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status
            // icons on a light background.
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(com.video.fxsuper.R.layout.activity_main);

        // On API 26 the requested orientation is left as the manifest declares it. On every other
        // level it is set to unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // 26
        } else {
            // canRotate
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        {
            Display display = getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();

        }
        // addRoot
        {
            rootLayout = findViewById(com.video.fxsuper.R.id.layoutRoot);
        }

        // set background white
        rootLayout.setBackgroundColor(Color.WHITE);

        // Init gg ad
        MobileAds.a(this, new AdInitListener(2));

        // banner size and top layouts
        {

            // Converts the display width to density-independent units for AdSize.a. For example,
            // 1080 px at density 2.75 gives 392.
            DisplayMetrics adMetrics = gf1.h(getWindowManager().getDefaultDisplay());

            float widthPixels = adMetrics.widthPixels;
            float density = adMetrics.density;
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.a(this, adWidth);

            // addLayoutLinear Root
            {
                // The first scroll area takes the full height minus 0.5% and minus adSize.b(this).
                // That is the same amount the bottom banner strip uses, so the two do not overlap.
                FrameLayout.LayoutParams paramsX = new FrameLayout.LayoutParams(screenWidth, screenHeight - (int) ((screenHeight * 0.005)) - adSize.b(MainActivity.this));
                paramsX.gravity = Gravity.TOP;
                scrollView = new ScrollView(this);
                scrollView.setLayoutParams(paramsX);
                // The scroll view, column and cardContainer built here are replaced by the second
                // block below. Only upperLayout stays reachable through a field.
                rootLayout.addView(scrollView);
                verticalContainer = new LinearLayout(this);
                {
                    FrameLayout.LayoutParams ll_overParam = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    verticalContainer.setLayoutParams(ll_overParam);
                    scrollView.addView(verticalContainer);
                }

                verticalContainer.setOrientation(LinearLayout.VERTICAL);

                {
                    FrameLayout.LayoutParams ll_root_Param = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT).gravity = Gravity.TOP;
                    cardContainer = new FrameLayout(this);
                    upperLayout = new FrameLayout(this);
                    cardContainer.setLayoutParams(ll_root_Param);
                    upperLayout.setLayoutParams(ll_root_Param);
                    verticalContainer.addView(upperLayout);
                    verticalContainer.addView(cardContainer);

                }
            }

            // add Button backAction
            {
                RequestOptions requestOptions3 = new RequestOptions();
                requestOptions3.fitCenter();
                requestOptions3.priority(Priority.HIGH);

                // add Layout backView

                topBar = AppHelpers.createTopCenterFrame(this, 0, screenWidth, (int) (screenHeight * 0.05));

                rootLayout.addView(topBar);
                topBar.setBackgroundColor(Color.WHITE);


                // The back icon sits 4% of the width from the left and is a square 2.7% of the
                // screen height on each side, about 51 px on a 1920 px screen.
                int widthBack = (int) (screenWidth * 0.04);
                int heightBack = (int) (screenHeight * 0.00);
                int width2Back = (int) (screenHeight * 0.027);
                int height2Back = (int) (screenHeight * 0.027);
                ImageView backView = AppHelpers.createLeftCenterImage(this, widthBack, heightBack, width2Back, height2Back);
                ImageLoader.loadImage("file:///android_asset/icon/icon_back_dark.png", Glide.with(getApplicationContext()), requestOptions3, backView);
                topBar.addView(backView);
                // add action
                backView.setOnClickListener(new MainClickListener(this, 5));

                TextView musicBy = new TextView(MainActivity.this);
                FrameLayout.LayoutParams textParam22 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParam22.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                textParam22.topMargin = (int) (screenHeight * (0.010));
                ImageLoader.styleText(musicBy, textParam22, Typeface.ITALIC, 12f, 0);

                musicBy.setTextColor(Color.parseColor("#808080"));
                musicBy.setText("Music by");

                TextView nameMusic = new TextView(MainActivity.this);
                FrameLayout.LayoutParams textParam2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParam2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                {

                    textParam2.bottomMargin = (int) (screenHeight * (0.010));
                    nameMusic.setLayoutParams(textParam2);
                }
                nameMusic.setTextAppearance(android.R.style.TextAppearance_Small);
                nameMusic.setTypeface(nameMusic.getTypeface(), Typeface.BOLD);
                nameMusic.setTextColor(Color.parseColor("#282828"));
                // A null or empty "music" extra falls back to the default title.
                final String name = getIntent().getStringExtra("music");

                musicName = name;
                if (name != null && !name.equals("")) {
                    nameMusic.setText(musicName);
                } else {
                    nameMusic.setText("Magic Slideshow");

                }

            }
        }

        // add picture and text;
        {

            // addLayoutLinear Root
            {
                // Fills the screen below the 5% top bar: the height is 95% of the screen and the
                // top margin is 5%.
                FrameLayout.LayoutParams paramsX = new FrameLayout.LayoutParams(screenWidth, (int) (screenHeight - screenHeight * 0.05));
                paramsX.topMargin = (int) ((screenHeight * 0.05));
                scrollView = new ScrollView(this);
                scrollView.setLayoutParams(paramsX);
                rootLayout.addView(scrollView);
                verticalContainer = new LinearLayout(this);
                {
                    FrameLayout.LayoutParams ll_overParam = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    verticalContainer.setLayoutParams(ll_overParam);
                    scrollView.addView(verticalContainer);
                }

                verticalContainer.setOrientation(LinearLayout.VERTICAL);

                {
                    FrameLayout.LayoutParams ll_root_Param = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT).gravity = Gravity.TOP;
                    cardContainer = new FrameLayout(this);
                    lowerLayout = new FrameLayout(this);
                    cardContainer.setLayoutParams(ll_root_Param);
                    lowerLayout.setLayoutParams(ll_root_Param);
                    // Here cardContainer comes before lowerLayout, the reverse of the first block.
                    // So the card and its rows sit above the progress area.
                    verticalContainer.addView(cardContainer);
                    verticalContainer.addView(lowerLayout);

                }
            }

            // add CardView
            {

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.fitCenter();
                requestOptions.priority(Priority.HIGH);



                videoCard = new CardView(this, null);
                FrameLayout.LayoutParams cardParam;

                // The card's width-to-height ratio comes from the source video's infor.txt through
                // c5_2.p. A result of 0 is replaced by 0.5625, which makes a 648 px wide card 1152
                // px tall on a 1080 px screen.
                float heightFileTxt = c5_2.p(AppUtils.getSourceVideoExDir(AppState.currentPath) + "/infor.txt");
                if (heightFileTxt == 0) {
                    heightFileTxt = 0.5625f;
                }

                // Ratios below 1 give a card 60% of the width with no top margin. Wider ratios use
                // 96% of the width and a 5% top margin, for example 1036 x 583 at ratio 1.7778 on
                // a 1080 px screen.
                if (heightFileTxt < 1) {

                    cardParam = new FrameLayout.LayoutParams((int) ((screenWidth * 0.60f)), (int) ((screenWidth * 0.6f) / heightFileTxt));
                    cardParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    cardParam.topMargin = (int) ((screenHeight * 0.0));
                    videoCard.setLayoutParams(cardParam);
                    // The corner radius scales with ListDesignSlideshowActivity.designWidth, a
                    // static of that class, and not with this screen's width.
                    videoCard.setRadius((int) (ListDesignSlideshowActivity.designWidth * 0.017));
                    videoCard.setElevation(0);

                    // root circle
                    circleRoot = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.0), (int) (screenWidth * 0.6f), (int) ((screenWidth * 0.6f) / heightFileTxt));

                    // video src add root
                    videoRoot = AppHelpers.createCenteredFrame(this, 0, 0, (int) (screenWidth * 0.6f), (int) ((screenWidth * 0.6f) / heightFileTxt));

                    // add layout left-right
                    cardHeight = (int) (screenWidth * 0.6f / heightFileTxt);

                    // The rows stack below the card at 3%, 12% and 20% of the screen height. With
                    // a 1920 px screen and a 1152 px card, they start at 1209, 1382 and 1536 px.
                    replacePictureLayout = AppHelpers.createTopCenterFrame(this, (int) ((screenHeight * 0.03)) + cardHeight, screenWidth, (int) (screenHeight * 0.06));
                    cardContainer.addView(replacePictureLayout);
                    replaceMusicLayout = AppHelpers.createTopCenterFrame(this, (int) ((screenHeight * 0.12)) + cardHeight, screenWidth, (int) (screenHeight * 0.08));
                    cardContainer.addView(replaceMusicLayout);
                    makingLayout = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.20) + cardHeight, screenWidth, (int) (screenHeight * 0.10));
                    cardContainer.addView(makingLayout);


                } else {
                    cardParam = new FrameLayout.LayoutParams((int) ((screenWidth * 0.96)), (int) (screenWidth * 0.96 / heightFileTxt));
                    cardParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    cardParam.topMargin = (int) ((screenHeight * 0.05));
                    videoCard.setLayoutParams(cardParam);
                    videoCard.setRadius((int) (ListDesignSlideshowActivity.designWidth * 0.018));
                    videoCard.setElevation(0);

                    // root circle
                    circleRoot = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.0), (int) (screenWidth * 0.96), (int) ((screenWidth * 0.96) / heightFileTxt));

                    // video src add root
                    videoRoot = AppHelpers.createCenteredFrame(this, 0, 0, (int) (screenWidth * 0.96), (int) ((screenWidth * 0.96) / heightFileTxt));

                    // add layout left-right
                    cardHeight = (int) (screenWidth * 0.96 / heightFileTxt);

                    // The wide layout pushes the rows lower, to 10%, 17% and 25%, to make room for
                    // the card's 5% top margin.
                    replacePictureLayout = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.10) + cardHeight, screenWidth, (int) (screenHeight * 0.06));
                    cardContainer.addView(replacePictureLayout);
                    replaceMusicLayout = AppHelpers.createTopCenterFrame(this, (int) ((screenHeight * 0.17)) + cardHeight, screenWidth, (int) (screenHeight * 0.08));
                    cardContainer.addView(replaceMusicLayout);
                    makingLayout = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.25) + cardHeight, screenWidth, (int) (screenHeight * 0.10));
                    cardContainer.addView(makingLayout);
                }

                // The card is added after the rows inside cardContainer. The chain videoCard,
                // circleRoot, videoRoot is where setupImageViews later places the photos.
                cardContainer.addView(videoCard);
                videoCard.addView(circleRoot);
                circleRoot.addView(videoRoot);
                videoCard.setBackgroundColor(Color.parseColor("#6f6f6f"));

                // addLayout replacePicture
                // suitable image replace add picture
                int heightImageAddPicture = (int) ImageLoader.scaleByRatio(screenWidth, 0.97, 150, 720, 0.35);
                ImageView addPicture = AppHelpers.createLeftCenterImage(this, (int) (screenWidth * 0.02), (int) (screenWidth * 0.0), heightImageAddPicture, heightImageAddPicture);
                replacePictureLayout.addView(addPicture);
                if (!isFinishing()) {
                    ImageLoader.loadImage("file:///android_asset/icon/picture_icon.png", Glide.with(getApplicationContext()), requestOptions, addPicture);
                }

                // addReplaceMusic
                {
                    // suitable image replace music
                    int height11 = (int) ImageLoader.scaleByRatio(screenWidth, 0.97, 150, 720, 0.25);
                    ImageView music = AppHelpers.createLeftCenterImage(this, (int) (screenWidth * 0.02), (int) (screenWidth * 0.0), height11, height11);

                    replaceMusicLayout.addView(music);
                    if (!isFinishing()) {
                        ImageLoader.loadImage("file:///android_asset/icon/music_icon.png", Glide.with(getApplicationContext()), requestOptions, music);
                    }


                    // add replace music
                    {

                        replaceMusicText = AppHelpers.createLeftCenterText(getApplicationContext(), (int) ImageLoader.scaleByRatio(screenWidth, 0.97, 150, 720, 0.35) + (int) (screenWidth * 0.05), (int) (ListDesignSlideshowActivity.designHeight * 0.0));
                        replaceMusicText.setTextAppearance(android.R.style.TextAppearance_Small);
                        replaceMusicText.setText("Replace music");

                        replaceMusicText.setTextColor(Color.parseColor("#282828"));
                        replaceMusicLayout.addView(replaceMusicText);

                        // add action replace music
                        replaceMusicLayout.setOnClickListener(new MainClickListener(this, 0));
                    }


                    // add next and delete icons
                    {
                        int next = (int) ImageLoader.scaleByRatio(screenWidth, 0.97, 150, 720, 0.25);
                        ImageView replaceNext = AppHelpers.createRightCenterImage(this, (int) (screenWidth * 0.02), (int) (screenWidth * 0.0), next, next);
                        replaceMusicLayout.addView(replaceNext);
                        if (!isFinishing()) {
                            ImageLoader.loadImage("file:///android_asset/icon/music_next_b.png", Glide.with(getApplicationContext()), requestOptions, replaceNext);
                        }

                        // suitable image replace delete
                        int delete = (int) ImageLoader.scaleByRatio(screenWidth, 0.97, 150, 720, 0.4);
                        // The delete icon sits 13% of the width from the right edge, so it lies
                        // left of the "next" arrow placed at 2%.
                        int deleteMar = (int) (screenWidth * 0.13);
                        deleteMusicButton = AppHelpers.createRightCenterImage(this, deleteMar, (int) (screenWidth * 0.0), delete, delete);
                        replaceMusicLayout.addView(deleteMusicButton);

                        if (!isFinishing()) {
                            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/delete_icon_b.png")).apply(requestOptions).into(deleteMusicButton);
                        }
                        // Hidden until music is replaced. The request 304 handler and the
                        // custom-music branch make it visible.
                        deleteMusicButton.setVisibility(View.GONE);
                        // add delete music action
                        deleteMusicButton.setOnClickListener(new MainClickListener(this, 1));

                    }

                    // add selected photos list
                    {
                        HorizontalScrollView backView = new HorizontalScrollView(this);

                        // The thumbnail strip is 85% of the width and right-aligned, which leaves
                        // the left 15% for the add-picture icon.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.85), (int) (screenHeight * 0.06));
                        params.gravity = Gravity.RIGHT;
                        backView.setHorizontalScrollBarEnabled(false);

                        backView.setLayoutParams(params);
                        replacePictureLayout.addView(backView);
                        thumbnailList = new LinearLayout(this);


                        {
                            FrameLayout.LayoutParams ll_overParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            ll_overParam.gravity = Gravity.LEFT | Gravity.CENTER;
                            thumbnailList.setLayoutParams(ll_overParam);
                            backView.addView(thumbnailList);
                        }


                        // add select photos hint
                        {

                            selectPhotosText = AppHelpers.createLeftCenterText(getApplicationContext(), (int) ImageLoader.scaleByRatio(screenWidth, 0.97, 150, 720, 0.35) + (int) (screenWidth * 0.05), (int) (ListDesignSlideshowActivity.designHeight * 0.0));
                            selectPhotosText.setTextAppearance(android.R.style.TextAppearance_Small);
                            // The hint is made invisible, not removed, once photos are returned
                            // with request 256.
                            selectPhotosText.setText("Please select "+AppState.failCount+" photos");

                            selectPhotosText.setTextColor(Color.parseColor("#282828"));
                            replacePictureLayout.addView(selectPhotosText);

                            // add action select photos
                            selectPhotosText.setOnClickListener(new MainClickListener(this, 2));
                        }

                    }


                }

                // action add picture
                {
                    addPicture.setOnClickListener(new MainClickListener(this, 3));
                }
                // add makingVideo
                {


                    // add making
                    int heightMaking = (int) -(screenHeight * 0.01);
                    ImageView making = AppHelpers.createCenterImageView(this, 0, heightMaking, (int) (screenWidth * 0.97), (int) ((screenWidth * 0.97 * 150) / 720));
                    ImageLoader.loadImage("file:///android_asset/icon/icon_making.png", Glide.with(getApplicationContext()), requestOptions, making);


                    makingLayout.addView(making);
                    // action making video
                    making.setOnClickListener(new MainClickListener(this, 4));
                }
            }
        }
        // add banner ad

        {

            // The strip's height is adSize.b(this) plus 0.5% of the screen height. This is the
            // amount the first scroll area leaves free at the bottom.
            DisplayMetrics adMetrics = gf1.h(getWindowManager().getDefaultDisplay());

            float widthPixels = adMetrics.widthPixels;
            float density = adMetrics.density;
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.a(this, adWidth);


            FrameLayout reach = AppHelpers.createBottomFrame(this, (int) (screenHeight * 0.00), screenWidth, adSize.b(MainActivity.this) + (int) (screenHeight * 0.005));
            rootLayout.addView(reach);

            bannerView = new AdBannerView(this);

            FrameLayout.LayoutParams textParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParam.gravity = Gravity.TOP;
            textParam.topMargin = (int) ((screenHeight * 0.005));

            bannerView.setLayoutParams(textParam);

            AdViewBase adView = bannerView;
            String bannerUnitId = AdConfig.bannerUnitId;
            adView.setAdUnitId("");
            bannerView.setAdSize(adSize);
            reach.addView(bannerView);


            reach.setBackgroundColor(Color.parseColor("#6f6f6f"));

            AdRequestBuilder adRequestBuilder3 = new AdRequestBuilder(5);
            AdRequest adRequest2 = new AdRequest(adRequestBuilder3);
            bannerView.loadAd(adRequest2);
            // The half-transparent "Loading Ad.." label is added after the banner inside the same
            // strip.
            TextView loadAd = new TextView(this);
            FrameLayout.LayoutParams textParam2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParam2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            textParam2.topMargin = (int) ((screenHeight * 0.02));

            ImageLoader.styleText(loadAd, textParam2, Typeface.ITALIC, 14f, 0);

            loadAd.setTextColor(Color.parseColor("#ffffff"));

            reach.addView(loadAd);
            loadAd.setText("Loading Ad..");
            loadAd.setAlpha(0.5f);
        }


        {
            // The source folder must contain infor.txt. Otherwise the editor finishes at once and
            // no encode task starts.
            sourceLink = getIntent().getStringExtra("source_link");
            getIntent().getStringExtra("icon_link");

            StringBuilder builder = new StringBuilder();

            if (ImageLoader.hasInfoFile(sourceLink, builder, "/infor.txt")) {
                AppState.resetState();

                new VideoEncodeTask(this, sourceLink, 3).execute();

                // The progress frame at the bottom of lowerLayout is 10% of the screen height, 192
                // px on a 1920 px screen.
                int height = (int) (screenHeight * 0.1f);
                FrameLayout rlProgressCutter = AppHelpers.createBottomFrame(this, 0, screenWidth, height);
                lowerLayout.addView(rlProgressCutter);

            } else {
                finish();
            }
        }

        // The AdLoader request runs only when openCount has reached 4. ActivityResultCallback mode
        // 0 receives the result.
        if (openCount >= 4) {
            AdRequestBuilder adRequestBuilder4 = new AdRequestBuilder(5);
            AdRequest adRequest4 = new AdRequest(adRequestBuilder4);
            AdLoader.a(this, "" , adRequest4, new ActivityResultCallback(this, 0));
        }


        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = 2; // 1/2 imageSize

    }

    /**
     * The surface is detached before the player is released. FFmpegKit.cancel stops running
     * sessions, so a pending completion callback does not start playback on a destroyed screen.
     */
    @Override
    public final void onDestroy() {

        try {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Cancel FFmpeg
            try {
                FFmpegKit.cancel();
            } catch (Throwable e) {
                // ignore
            }
        } catch (Exception e) {
            // ignore in destroy
        }
        super.onDestroy();
    }

    /**
     * Pausing the player and clearing isActive stop the per-frame photo layout. The static
     * isPaused tells the next onResume to restart the preview.
     */
    @Override
    public final void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        isActive = false;
        isPaused = true;
        Log.d("Pause", "" + isPaused);
        super.onPause();

    }

    /**
     * Runs the restart only after a pause. The first resume after onCreate does not rebuild the
     * effect view or start the player here.
     */
    @Override
    public final void onResume() {
        try {
            Log.d("Pause", "" + isPaused);
            if (isPaused) {
                refreshFrameView();
                if (mediaPlayer != null) {
                    // Seeking to zero keeps the frame index, and with it the pageList boxes and
                    // effect images, in step with the restarted playback.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
                isActive = true;
            }
            isPaused = false;
            pendingAction = false;

        } catch (Exception e) {
            e.getMessage();

        }
        super.onResume();

    }

    /**
     * The default branch uses the last music path or the template's sound. The custom branch uses
     * newMusicPath. Both clear the temp folder, rebuild the photo views and queue a trim step and
     * a mux step.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);

        refreshFrameView();

        // default music
        if (!musicChanged) {

            // delete TempVideoDir
            deleteRecursive(new File(AppUtils.getOutTempVideoDir()));

            // create image views
            setupImageViews();

            // Same fallback as the music handler: use the source background when present,
            // otherwise the shared template video.
            String videoRawPath = AppUtils.getSourceBackgroundPath(AppState.currentPath);
            if (!AppHelpers.fileExists(videoRawPath)) {
                videoRawPath = AppUtils.getVideoTemplePath();
            }
            String musicRawPath = AppUtils.buildOutTempVideoPath("add_audio.mp4");
            // trim_audio.mp4
            String trim_audio = AppUtils.buildOutTempVideoPath("tri,_audio.mp4");

            // AppState.lastPath keeps a previously picked song, so the default branch replays it.
            // Only when that file is missing does it fall back to the template sound, and in that
            // case the label is left as it was.
            String path = AppState.lastPath;
            if (!AppHelpers.fileExists(path)) {
                AppState.lastPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                path = AppState.lastPath;
            } else {

                // setValue name music
                String name = new File(path).getName();

                if (name.length() > 20) {
                    name = gf1.k(0, 19, name, "..", new StringBuilder());
                }

                replaceMusicText.setText(name);
            }

            // command trim
            String cmd = gf1.p("-ss 0 -i ", videoRawPath, " -to ").append(AppState.doneCount / 1000.0F).append(" -c copy ").append(trim_audio).toString();
            // Built as separate arguments, so the music path may contain a space.
            String[] command = cmd.split(" ");
            // The output is add_audio.mp4, the file runCommandAt passes on for playback once both
            // steps finish.
            String[] command2 = {"-i", trim_audio, "-i", path, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, musicRawPath};
            ArrayList<String[]> list = new ArrayList<>();
            list.add(command);
            list.add(command2);

            if (!isFinishing()) {
                ProgressDialogs.createDialog(this, "Creating..").show();
            }
            runCommandAt(0, musicRawPath, list);

        } else {
            // Reached when music was picked before the surface existed. It mirrors the request 304
            // handler, but its video source comes from sourceLink's own video.mp4 when that file
            // exists.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            deleteMusicButton.setVisibility(View.VISIBLE);
            // path new_audio
            String new_audio = AppUtils.buildOutTempVideoPath("new_audio.mp4");

            // delete tempVideoDir
            deleteRecursive(new File(AppUtils.getOutTempVideoDir()));

            // create image views
            setupImageViews();

            // videoRawFile
            String videoRawPath = AppUtils.getVideoTemplePath();

            StringBuilder builder = new StringBuilder();

            // videoRawPath is replaced only when the source has its own "/video.mp4".
            if (ImageLoader.hasInfoFile(sourceLink, builder, "/video.mp4")) {
                StringBuilder builder2 = new StringBuilder();
                videoRawPath = ImageLoader.appendPath(sourceLink, builder2, "/video.mp4");
            }

            // trim_audio.mp4
            String trim_audio = AppUtils.buildOutTempVideoPath("trim_audio.mp4");


            musicChanged = true;

            // If the picked file is missing, both newMusicPath and AppState.lastPath switch to the
            // template sound, and the label keeps its earlier text.
            if (!AppHelpers.fileExists(AppState.lastPath = newMusicPath)) {
                newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                AppState.lastPath = newMusicPath;

            } else {
                // setValue name music
                String name = new File(newMusicPath).getName();

                if (name.length() > 20) {
                    name = gf1.k(0, 19, name, "..", new StringBuilder());
                }

                replaceMusicText.setText(name);
            }
            // command trim
            StringBuilder cmd = gf1.p("-ss 0:0:0 -i ", videoRawPath, " -t ");
            String cmd2 = ImageLoader.buildTrimCommand(AppState.doneCount, 1000f, cmd, " -c copy ", trim_audio);
            // command audio
            String[] command2 = {"-i", trim_audio, "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, new_audio};
            String[] command = cmd2.split(" ");
            ArrayList<String[]> list = new ArrayList<>();
            list.add(command);
            list.add(command2);

            if (!isFinishing()) {
                ProgressDialogs.createDialog(this, "Creating..").show();
            }
            runCommandAt(0, new_audio, list);
        }
        // Cleared so the next surface uses the default branch. That branch still plays the picked
        // music, because AppState.lastPath now holds its path.
        musicChanged = false;
    }

    /** Runs commands.get(index); FFmpegCompleteCallback (mode 4) starts the next one or plays outputFile. */
    public final void runCommandAt(int index, String outputFile, ArrayList<String[]> commands) {
        // An index past the end does nothing, which ends the chain. joinArguments turns the
        // argument array back into the single command string that executeAsync takes.
        if (index < commands.size()) {
            FFmpegKit.executeAsync(com.video.fxsuper.templates.cut_out_body.MainActivityType5.joinArguments(commands.get(index)),
                    new app.listeners.FFmpegCompleteCallback(this, index + 1, commands, outputFile, 4));
        }
    }

    /**
     * Size changes are ignored, because the photo layout is computed from screenWidth and the
     * template ratio, not from the texture size.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {

        // Returning true lets TextureView release the SurfaceTexture itself. The Surface made
        // from it is released here.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    /**
     * Runs once per rendered preview frame on the UI thread. It needs a playing player and
     * isActive, and it updates both the photo views and the effect image.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {

        Log.d("xx", "load");
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() && isActive) {
                long currentPosition = mediaPlayer.getCurrentPosition();// current milliseconds
                int frameRate = 30;
                // Converts playback time to a 30 fps frame number. For example, 2500 ms gives 30 *
                // 2500 / 1000 = 75. The multiply is done on a long, so long positions do not
                // overflow.
                int index = (int) (frameRate * currentPosition / 1000);
                // Positions outside 0 to AppState.selectedCount - 1 return early. The photos and
                // the effect image then stay as they were on the previous frame.
                if (index < 0 || index >= AppState.selectedCount) {
                    return;
                }
                if (isActive) {
                    for (int i = 0; i < imageViews.size(); i++) {
                        try {
                            // pageList holds one list per photo slot, and each list holds one
                            // FloatBox per frame. Dividing left and top by the template width and
                            // height gives fractions; for example, 360 / 720 = 0.5 is the
                            // horizontal centre. right holds the angle, bottom the scale percent
                            // and extra the opacity percent.
                            FloatBox item = (FloatBox) ((ArrayList) AppState.pageList.get(i)).get(index);
                            float x = item.left / AppState.currentIndex;
                            float y = item.top / AppState.totalCount;
                            float angle = item.right;
                            float scale = item.bottom;
                            float opacity = item.extra;

                            // Slot i is looked up as i + 1 in the effect's infor.txt, so the
                            // numbering there starts at 1.
                            int imageWidth = c5_2.n(i + 1, AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt");
                            int imageHeight = c5_2.o(i + 1, AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt");

                            float bitmapRatio = (float) imageWidth / imageHeight;

                            float imageRatio = (float) AppState.currentIndex / AppState.totalCount;

                            // The canvas uses the same 60% or 96% width rule as the card. Here
                            // that is 648 x 1152 for a 720 x 1280 template on a 1080 px screen.
                            double canvasSize = imageRatio >= 1 ? screenWidth * 0.96 : screenWidth * 0.6;
                            int canvasWidth = (int) canvasSize;
                            int canvasHeight = (int) (canvasSize / imageRatio);

                            // Every branch uses the same formula. Width is the canvas width times
                            // imageWidth over the template width, and height follows from the
                            // photo ratio. For example, 648 * 360 / 720 = 324, and at ratio 0.75
                            // the height is 432.
                            if (canvasWidth < canvasHeight) {
                                if (bitmapRatio <= 1) {
                                    frameWidth = (int) (canvasWidth * (float) imageWidth / AppState.currentIndex);
                                    frameHeight = (int)  (frameWidth / bitmapRatio);
                                } else {
                                    frameWidth = (int) (canvasWidth * (float) imageWidth / AppState.currentIndex);
                                    frameHeight = (int)  (frameWidth / bitmapRatio);
                                }
                            } else {
                                if (bitmapRatio >= 1) {
                                    frameWidth = (int) (canvasWidth * (float) imageWidth / AppState.currentIndex);
                                    frameHeight = (int) (frameWidth / bitmapRatio);
                                } else {
                                    frameWidth = (int) (canvasWidth * (float) imageWidth / AppState.currentIndex);
                                    frameHeight = (int)(frameWidth / bitmapRatio);
                                }
                            }

                            // Both branches place the box the same way. Scale 80 on 324 x 432
                            // gives 259 x 345. At x 0.5 and y 0.4 the margins are 324 - 129 = 195
                            // and 460 - 172 = 288, which centres the photo on the box point.
                            if (AppState.currentIndex > AppState.totalCount) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(frameWidth * scale / 100), (int)(frameHeight * scale / 100));
                                imageParams = params;
                                params.gravity = Gravity.TOP | Gravity.LEFT;
                                params.leftMargin =   (int)(x * canvasWidth - (int)(frameWidth * scale / 100) / 2);
                                params.topMargin = (int) (y * canvasHeight - (int) (frameHeight * scale / 100) / 2);

                                imageViews.get(i).setRotation(angle );

                                imageViews.get(i).setLayoutParams(imageParams);
                                // An opacity of -1 leaves the view's alpha unchanged. Any other
                                // value is a percent, so 50 becomes alpha 0.5.
                                if (opacity != -1) {
                                    imageViews.get(i).setAlpha((float) opacity / 100);
                                }
                            } else {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (frameWidth * scale / 100), (int)(frameHeight * scale / 100));
                                imageParams = params;
                                params.gravity = Gravity.TOP | Gravity.LEFT;
                                params.leftMargin = (int)(x * canvasWidth - (int)(frameWidth * scale / 100) / 2);
                                params.topMargin = (int) (y * canvasHeight -  (int)(frameHeight * scale / 100) / 2);

                                imageViews.get(i).setRotation(angle );

                                imageViews.get(i).setLayoutParams(imageParams);
                                if (opacity != -1) {
                                    imageViews.get(i).setAlpha((float) opacity / 100);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                try {
                    if (imageText3 != null && overlayBitmap != null) {
                        imageText3.setImageBitmap(overlayBitmap);
                    }
                    // Each frame index maps to d<index>.png in the effect's data folder, with .jpg
                    // as the second choice. If neither file exists, imageText2 keeps the previous
                    // frame. Decoding happens on the UI thread on every frame.
                    if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink) + "/data/d" + index + ".png")) {

                        Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink) + "/data/d" + index + ".png", bitmapOptions);
                        if (imageText2 != null) {
                            imageText2.setImageBitmap(bitmap);
                        }

                    } else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink) + "/data/d" + index + ".jpg")) {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink) + "/data/d" + index + ".jpg", options);

                        if (imageText2 != null) {
                            imageText2.setImageBitmap(bitmap);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }


}
