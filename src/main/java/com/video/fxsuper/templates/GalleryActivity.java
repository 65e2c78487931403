/*
 * Builds a photo selection screen in code on top of the activity_album_select layout. The screen
 * has a header with a back button and title, an album list and an image grid that share one area,
 * a bottom panel with a horizontal preview strip, next and recycle buttons and a selected count,
 * and an h_2 view in a frame along the bottom edge. onStart creates two
 * GalleryHandler/GalleryContentObserver pairs, registers the observers with the content resolver
 * and calls launchPicker. onPickerResult posts message 1001 to the handler that internalStorage
 * selects. onStop joins the loader threads, unregisters the observers and clears and drops the
 * handlers, so each start gets new ones. The static selectedPaths list is cleared in onCreate and
 * read in onActivityResult.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;

import app.config.AdConfig;

import app.download2.TouchScaleListener;

import app.files.AppHelpers;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

import app.listeners.AppState;
import app.listeners.GalleryClickListener;
import app.listeners.GalleryContentObserver;
import app.listeners.GalleryHandler;
import app.listeners.GalleryItemClickListener;

import imaging.ImageLoader;

import app.photopicker.PhotoPickerActivity;

import app.storage2.AppUtils;

import w4.e_2;
import w4.f_2;
import w4.g_2;
import w4.h_2;

public class GalleryActivity extends PhotoPickerActivity {

    /**
     * Pixel size of the default display, set in onCreate from getWidth/getHeight. Being static,
     * the values are shared by all instances and overwritten by each onCreate.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Read from the "limit_number" intent extra in onCreate; it is 0 when the extra is absent.
     */
    public int limitNumber = 0;

    public GridAdapter albumItemAdapter;
    public ThumbnailAdapter imageGridAdapter;

    /**
     * bannerHeight is the height from adaptiveSize.b(this) plus 0.6% of the screen height, for
     * example 2000 px gives an extra 12 px. It sizes the bottom frame, shrinks the list area and
     * sets the bottom panel's margin.
     */
    public h_2 mAdView;
    public int bannerHeight;

    public TextView titleText;
    public TextView selectedCountText;

    /**
     * Row inside the horizontal scroll view of the bottom panel's preview strip.
     */
    public LinearLayout previewContainer;

    /**
     * Registered in onStart and unregistered and set to null in onStop, so they are live only
     * while the activity is started.
     */
    public GalleryContentObserver externalContentObserver;
    public GalleryContentObserver internalContentObserver;

    /**
     * Created in onStart with mode 0 (internal) and 1 (external), and emptied and set to null in
     * onStop. onPickerResult sends its 1001 message to one of them.
     */
    public GalleryHandler internalStorageHandler;
    public GalleryHandler externalStorageHandler;

    /**
     * Both lists are set to null in onDestroy.
     */
    public ArrayList<models.ImageItem> items;
    public ArrayList<models.SelectedImage> imagePaths;
    public String currentPath;

    //The columns we want to be fronted with in our query
    public final String[] albumProjections = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
    };
    /**
     * Per-image columns: row id, display name and file path.
     */
    public final String[] imageProjections = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
    };

    /**
     * Both threads are interrupted and joined in onStop through stopLoadThread and
     * stopSecondLoadThread.
     */
    public Thread secondThread;
    public Thread t;

    public ListView albumListView;
    public GridView gridView;
    public FrameLayout listAlbumContainer;
    /**
     * containerGrid uses the same layout params as listAlbumContainer, so both fill one rectangle
     * and their visibility decides which is shown.
     */
    public FrameLayout containerGrid;
    public FrameLayout rootView;

    public ProgressBar progressBar;
    /**
     * Picks the handler in onPickerResult: false sends to externalStorageHandler, true to
     * internalStorageHandler.
     */
    public boolean internalStorage = false;

    /**
     * Static and final, so the list outlives any single activity instance; onCreate clears it so a
     * new screen starts with no selection.
     */
    public static final ArrayList<String> selectedPaths = new ArrayList<>();

    // Lets other classes run the default back behaviour, bypassing the album/grid toggle below
    public static void callSuperBackPressed(GalleryActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onPickerResult() {
        if (!internalStorage) {
            Message msgx = externalStorageHandler.obtainMessage();
            msgx.what = 1001;
            msgx.sendToTarget();
        } else {
            Message msgx = internalStorageHandler.obtainMessage();
            msgx.what = 1001;
            msgx.sendToTarget();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After the super call, the grid sizing is recomputed for the new orientation.
        super.onConfigurationChanged(newConfig);

        updateGridColumns(newConfig.orientation);
    }

    /**
     * Takes the width from the application context's default display. The adapter checks cover a
     * rotation before the adapters exist. Item width is a quarter of the width, for example 1080
     * px gives 270 px; the grid is always set to 3 columns.
     */
    public void updateGridColumns(int orientation) {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        if (imageGridAdapter != null) { // Check if image adapter is initialized
            imageGridAdapter.itemWidth = metrics.widthPixels/4; // A quarter of the screen width

        }
        if (albumItemAdapter != null) { // Check if album adapter is initialized
            int w = ListDesignSlideshowActivity.screenWidth;

        }
        if (gridView!=null) {
            gridView.setNumColumns(3);
        }


    }

    /**
     * Interrupts the loader thread and then joins it, so the caller blocks until the thread has
     * finished. If the join is itself interrupted, the error is only logged. Does nothing when the
     * thread is null or already done.
     */
    public void stopLoadThread() {
        if (this.secondThread != null && this.secondThread.isAlive()) {
            this.secondThread.interrupt();
            try {
                this.secondThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same interrupt-then-join sequence for the second loader thread t.
     */
    public void stopSecondLoadThread() {
        if (this.t != null && this.t.isAlive()) {
            this.t.interrupt();
            try {
                this.t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final android.content.Intent data) {
        // With null data every result is ignored, including a RESULT_OK with no intent.
        super.onActivityResult(requestCode, resultCode, data);

        // determine the interaction has any result data
        if (data != null) {
            switch (requestCode) {
                // Request 1 reads "index_name", which defaults to 0 when missing; only values
                // other than -2 reach the selection count.
                case 1: {
                    if (resultCode == Activity.RESULT_OK) {
                        int result = data.getIntExtra("index_name", 0);
                        if (result != -2) {
                            int totalSelected = selectedPaths.size();
                        }
                    }
                    break;
                }

                // A successful result for request 2000 is passed on unchanged as this activity's
                // own result, and the activity closes.
                case 2000: {
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // From the image grid, go back to the album list instead of leaving
        if (listAlbumContainer != null && listAlbumContainer.getVisibility() == View.INVISIBLE) {
            // An INVISIBLE album container means the grid is in front; swapping visibility shows
            // the albums again and consumes the back press.
            listAlbumContainer.setVisibility(View.VISIBLE);
            containerGrid.setVisibility(View.INVISIBLE);
            titleText.setText("Select Photo");
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns a grayscale copy only when c5_2.q, given index and the infor.txt path under the
     * effect directory for AppState.currentPath, returns 1. For 0 or any other value the same
     * Bitmap object comes back unfiltered.
     */
    public Bitmap applyGrayscaleFilter(Bitmap selectedBitmap, int index) {
        String str = AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt";

        int effectId = c5_2.q(index, str);

        if (effectId != 0) {
            if (effectId == 1) {
                // GPUImage renders the filter group offscreen, and getBitmapWithFilterApplied
                // returns a new bitmap instead of changing selectedBitmap.
                GPUImage gpuImage = new GPUImage(this);
                GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

                GPUImageGrayscaleFilter grayscaleFilter = new GPUImageGrayscaleFilter();

                // Created but not added to the filter group
                GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter(0.200f);

                filterGroup.addFilter(grayscaleFilter);

                gpuImage.setFilter(filterGroup);
                return gpuImage.getBitmapWithFilterApplied(selectedBitmap);
            } else {
                // Returning the same bitmap without modification
                return selectedBitmap;
            }
        } else {
            // Returning the same bitmap without modification
            return selectedBitmap;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from the window styling calls is only logged, and setup continues with the
        // default bar colors.
        try {
            Window window = getWindow();

            // Ensure that the window draws over the status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View decor = getWindow().getDecorView();

            // Set status bar to dark icons/text
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            window.setStatusBarColor(Color.parseColor("#ffffff"));

            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_album_select);

        if(Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        WindowManager Dimension = getWindowManager();
        Display display = Dimension.getDefaultDisplay();
        // Pixel sizes that fill the static fields used by the banner and frame calculations below.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        this.limitNumber = getIntent().getIntExtra("limit_number", 0);

        rootView = ((FrameLayout) findViewById(R.id.layout_album_select));

        int limit = getIntent().getIntExtra("limit",10);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar_album_select);

        // widthPixels divided by density gives the width in dp, for example 1080 / 2.75 ≈ 392,
        // which g_2.a takes as an int.
        DisplayMetrics dimensionsAD = gf1.h(getWindowManager().getDefaultDisplay());
        float widthPixels = dimensionsAD.widthPixels;
        float density = dimensionsAD.density;
        float scaleFactor = widthPixels / density;
        g_2 adaptiveSize = g_2.a(this, (int) scaleFactor);
        bannerHeight = adaptiveSize.b(this) + (int) (screenHeight * 0.006);
        // Full-width frame of height bannerHeight added to the root; it holds the h_2 view and the
        // loading label.
        FrameLayout adContainer = AppHelpers.createBottomFrame(
                this,
                (int) (screenHeight*0.0),
                screenWidth,
                bannerHeight
        );
        rootView.addView(adContainer);
        // The h_2 view gets wrap_content params with bottom gravity and adaptiveSize, and is added
        // to the bottom frame before mAdView.a runs.
        mAdView = new h_2(this);

        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        bannerParams.gravity = Gravity.BOTTOM; // Align the banner to the bottom of the parent
        mAdView.setLayoutParams(bannerParams);

        String bannerUnitId = AdConfig.bannerUnitId;
        mAdView.setAdUnitId("");
        mAdView.setAdSize(adaptiveSize);
        adContainer.addView(mAdView);
        adContainer.setBackgroundColor(Color.parseColor("#6f6f6f"));

        // Build the ad request and load the banner
        e_2 builder = new e_2(5);
        f_2 adRequest = new f_2(builder);

        mAdView.a(adRequest);

        // Semi-transparent white label, centered at the top of the bottom frame with a margin of
        // 2% of the screen height. It is added after mAdView, so it draws on top of it.
        TextView adLoadingTextView = new TextView(this);
        FrameLayout.LayoutParams adLoadingTextViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        adLoadingTextViewParams.gravity = Gravity.CENTER | Gravity.TOP;
        adLoadingTextViewParams.topMargin = (int) (screenHeight*0.02);
        ImageLoader.applyTextStyle(
                adLoadingTextView,
                adLoadingTextViewParams,
                2,
                14.0f,
                0
        );
        adLoadingTextView.setTextColor(Color.parseColor("#ffffff"));
        adContainer.addView(adLoadingTextView);
        adLoadingTextView.setText("Loading Ad..");
        adLoadingTextView.setAlpha(0.5f);
        // previewView is not declared in this class, so it is inherited. It is set to the root
        // frame here and assigned rootView again near the end of onCreate.
        previewView = ((FrameLayout) findViewById(R.id.layout_album_select));

        DisplayMetrics dimensions = gf1.h(getWindowManager().getDefaultDisplay());
        float adWidthPixels = dimensions.widthPixels;
        float adDensity = dimensions.density;

        int adScaleFactor = (int) (adWidthPixels / adDensity);
        g_2 adSize = g_2.a(this, adScaleFactor);

        // Header strip across the top, 6% of the screen height, holding the back button and title.
        FrameLayout backOfLayout = new FrameLayout(getApplicationContext());
        FrameLayout.LayoutParams backOfLayoutParams = new FrameLayout.LayoutParams(
                ListDesignSlideshowActivity.screenWidth,
                (int) (ListDesignSlideshowActivity.screenHeight*0.06)
        );

        backOfLayoutParams.gravity = Gravity.TOP; // Align the header to the top of the parent
        backOfLayout.setLayoutParams(backOfLayoutParams);

        rootView.addView(backOfLayout);

        // Square back icon, 3% of the screen height, with a left margin of 3% of the width; its
        // clicks go to GalleryClickListener mode 0.
        ImageView backButton = AppHelpers.createLeftCenterImage(
                getApplicationContext(),
                (int) (ListDesignSlideshowActivity.screenWidth*0.03),
                0,
                (int) (ListDesignSlideshowActivity.screenHeight*0.03),
                (int) (ListDesignSlideshowActivity.screenHeight*0.03)
        );

        Glide.with(getApplicationContext())
                .load(Uri.parse("file:///android_asset/icon/icon_back_dark.png"))
                .into(backButton);

        backOfLayout.addView(backButton);

        backButton.setOnClickListener(new GalleryClickListener(this,
                0));

        titleText = AppHelpers.createLeftCenterText(this, (int) (ListDesignSlideshowActivity.screenHeight*0.07), 0);
        titleText.setTextColor(Color.parseColor("#444444"));
        titleText.setText("Select photos");
        backOfLayout.addView(titleText);

        // List area height is the screen height minus the 7% header, bannerHeight and the 20%
        // bottom panel. For example, 2000 px with bannerHeight 140 gives 2000 - 140 - 140 - 400 =
        // 1320 px, placed 140 px from the top.
        this.listAlbumContainer = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ListDesignSlideshowActivity.screenWidth,
                ListDesignSlideshowActivity.screenHeight - (int) (ListDesignSlideshowActivity.screenHeight*0.07) - bannerHeight - (int) (screenHeight*0.2)
        );
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.topMargin = (int) (ListDesignSlideshowActivity.screenHeight*0.07);
        this.listAlbumContainer.setLayoutParams(params);

        rootView.addView(listAlbumContainer);

        albumListView = new ListView(getApplicationContext());
        // The album list uses GalleryItemClickListener mode 0; the grid later uses mode 1.
        albumListView.setOnItemClickListener(new GalleryItemClickListener(
                this,
                0));

        albumListView.setVerticalScrollBarEnabled(false);
        albumListView.setDividerHeight(0);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params2.gravity = Gravity.TOP | Gravity.LEFT;

        albumListView.setLayoutParams(params2);

        listAlbumContainer.addView(albumListView);

        containerGrid = new FrameLayout(getApplicationContext());
        containerGrid.setLayoutParams(params);

        rootView.addView(containerGrid);

        gridView = new GridView(this);
        gridView.setLayoutParams(params2);

        containerGrid.addView(gridView);
        // The grid starts hidden so the album list shows first; onBackPressed hides it again.
        containerGrid.setVisibility(View.INVISIBLE);

        // Bottom panel, 20% of the screen height, with a bottom margin of bannerHeight so it sits
        // just above the bottom frame.
        FrameLayout backOfLayout2 = new FrameLayout(getApplicationContext());
        backOfLayout2.setBackgroundColor(Color.parseColor("#f4f2f4"));
        FrameLayout.LayoutParams backOfLayoutParams2 = new FrameLayout.LayoutParams(
                ListDesignSlideshowActivity.screenWidth,
                (int) (ListDesignSlideshowActivity.screenHeight*0.2)
        );

        backOfLayoutParams2.gravity = Gravity.BOTTOM; // Align the panel to the bottom of the parent
        backOfLayoutParams2.bottomMargin = bannerHeight;
        backOfLayout2.setLayoutParams(backOfLayoutParams2);

        rootView.addView(backOfLayout2);

        // Preview strip, 13% of the screen height, at the bottom of the panel; it scrolls
        // previewContainer horizontally.
        ViewGroup previewImagesLayout = AppHelpers.createBottomFrame(
                getApplicationContext(),
                (int) (ListDesignSlideshowActivity.screenHeight*0.0),
                ListDesignSlideshowActivity.screenWidth,
                (int) (ListDesignSlideshowActivity.screenHeight*0.13)
        );

        backOfLayout2.addView(previewImagesLayout);
        HorizontalScrollView horizontalPreviewImage = new HorizontalScrollView(this);
        previewImagesLayout.addView(horizontalPreviewImage);
        this.previewContainer = AppHelpers.createBottomLeftColumn(this);
        horizontalPreviewImage.addView(previewContainer);

        // Next button height is 6% of the screen height and its width is twice that (0.06*6/3 =
        // 12%), at the panel's top right; touches go to TouchScaleListener mode 2.
        View nextButton = AppHelpers.createTopRightImage(
                getApplicationContext(),
                (int) (ListDesignSlideshowActivity.screenWidth*0.03),
                (int) (ListDesignSlideshowActivity.screenWidth*0.01),
                (int) (ListDesignSlideshowActivity.screenHeight*0.06*6/3),
                (int) (ListDesignSlideshowActivity.screenHeight*0.06)
        );

        nextButton.setBackgroundResource(R.drawable.icon_next_select);
        backOfLayout2.addView(nextButton);

        // Square recycle icon, 6% of the screen height, at the panel's top left; clicks go to
        // GalleryClickListener mode 1.
        View recycleButton = AppHelpers.createTopLeftImage(
                getApplicationContext(),
                (int) (ListDesignSlideshowActivity.screenWidth*0.03),
                (int) (ListDesignSlideshowActivity.screenHeight*0.0),
                (int) (ListDesignSlideshowActivity.screenHeight*0.06),
                (int) (ListDesignSlideshowActivity.screenHeight*0.06)
        );
        recycleButton.setBackgroundResource(R.drawable.icon_recyle_bin);
        backOfLayout2.addView(recycleButton);
        recycleButton.setOnClickListener(new GalleryClickListener(
                this,
                1));


        // Count label, 19% of the width from the left, starting at "0 Selected".
        selectedCountText = AppHelpers.createLeftText(
                getApplicationContext(),
                (int) (ListDesignSlideshowActivity.screenWidth*0.19),
                (int) (ListDesignSlideshowActivity.screenHeight*0.02)
        );
        selectedCountText.setText("0 Selected");
        selectedCountText.setTextColor(Color.parseColor("#cf7318"));
        backOfLayout2.addView(selectedCountText);


        gridView.setOnItemClickListener(new GalleryItemClickListener(
                this,
                1));

        nextButton.setOnTouchListener(new TouchScaleListener(
                this,
                nextButton,
                2));

        previewView = rootView;

        // Clears the static selection, then deletes the temporary image directory recursively; any
        // failure there is silently ignored.
        selectedPaths.clear();
        try {
            String cropPhotoDir = AppUtils.getImageTempDir();
            File cropDir = new File(cropPhotoDir);
            AppHelpers.deleteRecursively(cropDir);
        } catch (Exception e) {

        }

        rootView.setBackgroundColor(Color.WHITE);


    }

    @Override
    public void onDestroy() {
        // Releases each adapter only if it was created. albumListView and gridView are
        // dereferenced without checks, so this depends on onCreate having built them.
        super.onDestroy();
        items = null;

        if (this.imageGridAdapter != null) {
            this.imageGridAdapter.release();
        }

        this.albumListView.setOnItemClickListener(null);

        this.imagePaths = null;

        if (this.albumItemAdapter != null) {
            this.albumItemAdapter.release();
        }

        this.gridView.setOnItemClickListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();

        internalStorage = false;

        this.externalStorageHandler = new GalleryHandler(this, 1);
        this.externalContentObserver = new GalleryContentObserver(this,
                this.externalStorageHandler, 1);

        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                this.externalContentObserver);

        this.internalStorageHandler = new GalleryHandler(this, 0);
        this.internalContentObserver = new GalleryContentObserver(this,
                this.internalStorageHandler, 0);

        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                this.internalContentObserver);

        internalStorage = false;
        launchPicker();


    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopLoadThread();
        this.stopSecondLoadThread();

        getContentResolver().unregisterContentObserver(this.externalContentObserver);

        this.externalContentObserver = null;
        getContentResolver().unregisterContentObserver(this.internalContentObserver);

        this.internalContentObserver = null;

        if (externalStorageHandler != null) {
            externalStorageHandler.removeCallbacksAndMessages(null);
            externalStorageHandler = null;
        }

        if (internalStorageHandler != null) {
            internalStorageHandler.removeCallbacksAndMessages(null);
            internalStorageHandler = null;

        }
    }

    /**
     * Private bridge to the platform back behaviour, used by callSuperBackPressed to skip the
     * album/grid toggle in onBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }


}
