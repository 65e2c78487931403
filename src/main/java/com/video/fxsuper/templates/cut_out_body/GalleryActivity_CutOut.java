/*
 * Lets the user pick a photo for the cut-out template and turns it into a set of masked bitmaps
 * for the next screen. onCreate builds the whole screen in code: an ad bar at the bottom, a title
 * bar, an album list and a photo grid that share one area and swap visibility, and a panel with a
 * thumbnail strip and buttons. onStart registers two content observers, each with its own message
 * handler, and then launches the picker. onStop joins any loader threads and then unregisters the
 * observers and clears the handlers. When the picker returns, onActivityResult refills
 * AppState.cacheMap, and ZoomBodyCutOutActivity reads its cut-out from index 0 of that list.
 */
package com.video.fxsuper.templates.cut_out_body;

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
import android.util.TypedValue;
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
import android.widget.Toast;

import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;

import app.photopicker.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import imaging.ImageLoader;

import app.listeners.ActivityResultCallback;
import app.listeners.AppState;

import app.clicks.GalleryChangeObserver;
import app.clicks.GalleryMessageHandler;
import app.clicks.ItemSelectListener;
import app.clicks.SelectionClickListener;

import ads.AdBannerView;
import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSize;

import loaders.AdLoader;

import app.download2.TouchScaleListener;
import app.files.AppHelpers;
import app.storage2.AppUtils;

/**
 * Extends PhotoPickerActivity. Its onPickerResult hook is routed here into the gallery handlers,
 * and its previewView field is set twice in onCreate.
 */
public class GalleryActivity_CutOut extends PhotoPickerActivity {
    /**
     * Static and rewritten in each onCreate from the default display, so they hold the size read
     * by the latest instance created. Much of the layout below takes fractions of these values.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Height of the bottom ad bar: the banner's pixel height plus 0.6% of the screen height. The
     * album area and the bottom panel are offset by it.
     */
    public int bottomBarHeight;

    public FrameLayout albumContainer;
    public FrameLayout photoContainer;
    public FrameLayout rootLayout;
    public TextView titleView;
    public AdBannerView adView;

    public final String[] albumProjection = {
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };

    public final String[] photoProjection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };

    /**
     * Static and shared by every instance. onCreate clears it, so selections don't carry over from
     * an earlier visit.
     */
    public static final ArrayList<String> selectedItems = new ArrayList<>();

    public TextView selectedCountView;
    public LinearLayout thumbnailStrip;
    /**
     * Read from the limit_number extra in onCreate; stays 0 when that extra is missing.
     */
    public int limitNumber = 0;

    public ListView albumListView;
    public ThumbnailAdapter albumAdapter;
    public ArrayList albumList;

    public GridView photoGridView;
    public GridAdapter thumbnailLoader;
    public ArrayList photoList;
    public String currentPath;
    public ProgressBar progressBar;

    public Thread internalLoadThread;
    public Thread externalLoadThread;

    public GalleryMessageHandler internalHandler;
    public GalleryMessageHandler externalHandler;
    public GalleryChangeObserver internalObserver;
    public GalleryChangeObserver externalObserver;

    /**
     * Chooses which handler onPickerResult posts to. onStart sets it false, so the external
     * handler gets the message unless something sets the flag later.
     */
    public boolean usingInternalSource = false;

    /**
     * Static entry for code that holds the activity, so it can run Activity's own back behaviour
     * and skip the album/photo swap in onBackPressed.
     */
    public static void superBackPressed(GalleryActivity_CutOut activity) {
        activity.invokeSuperBackPressed();
    }

    /**
     * Sends message code 1001 to the handler for the current source; it is handled later on that
     * handler's looper, not inline. Both handlers are created in onStart and nulled in onStop, so
     * this must be called between the two.
     */
    @Override
    public final void onPickerResult() {
        if (usingInternalSource) {
            Message message = internalHandler.obtainMessage();
            message.what = 1001;
            message.sendToTarget();
        } else {
            Message message = externalHandler.obtainMessage();
            message.what = 1001;
            message.sendToTarget();
        }
    }

    /**
     * Returns a new bitmap only when the int returned for this index and the current effect's
     * infor.txt path is 1. For 0 or any other value it returns the input bitmap itself, not a
     * copy. onActivityResult calls it with indices 1 to failCount.
     */
    public final Bitmap applyGrayscaleFilter(Bitmap sourceBitmap, int index) {
        String inforPath = AppUtils.getSourceEffectPath(
                AppState.currentPath
        ) + "/infor.txt";
        int mask =
                com.google.android.gms.internal.measurement.c5_2.q(
                index, inforPath);
        
        if (mask == 0) {
            return sourceBitmap;
        }

        if (mask == 1) {
            // GPUImage renders the filter group and returns the filtered result as a separate
            // bitmap, so sourceBitmap stays as it was and can still serve as the mask.
            GPUImage gpuImage = new GPUImage(this);
            
            jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
                    group = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup();

            jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
                    grayscaleFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter();

            // Created but never added to the group
            jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
                    brightnessFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter(0.2f);

            group.addFilter(grayscaleFilter);

            gpuImage.setFilter(group);

            return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
        }

        return sourceBitmap;
    }

    /**
     * Ignores the orientation argument. Album items get a quarter of the current screen width
     * (1080 px wide gives 270), and the grid always has 3 columns. The width is re-read here
     * because rotation changes it, while the static fields are set only in onCreate.
     */
    public final void updateGridColumns(int orientation) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

        if (albumAdapter != null) {
            albumAdapter.itemWidth = displayMetrics.widthPixels / 4;
        }

        if (thumbnailLoader != null) {
            int width = ListDesignSlideshowActivity.designWidth;
        }

        if (photoGridView != null) {
            photoGridView.setNumColumns(3);
        }
    }

    /**
     * Interrupts the external loader, then blocks the caller until that thread exits. An interrupt
     * during the wait is printed and swallowed, so the method can return before the thread has
     * ended.
     */
    public final void stopExternalThread() {
        if (externalLoadThread != null && externalLoadThread.isAlive()) {
            externalLoadThread.interrupt();
            try {
                externalLoadThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as stopExternalThread, applied to the internal loader thread.
     */
    public final void stopInternalThread() {
        if (internalLoadThread != null && internalLoadThread.isAlive()) {
            internalLoadThread.interrupt();
            try {
                internalLoadThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles two request codes. Any other code, or a result other than RESULT_OK, leaves the
     * activity open.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches need a non-null data intent because of this early return, even though
        // branch 338 never reads it.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // Wipes the out-slide temp folder and recreates the app folders. It then turns the
            // bitmap at index 0 of AppState.cacheMap into failCount masked bitmaps that replace
            // the cache contents.
            case 338: {
                if (resultCode == RESULT_OK) {
                    try{
                        AppHelpers.deleteRecursively(new File(AppUtils.getOutSlideTempDir()));
                        AppUtils.createDirectories();
                        ArrayList cacheMap = AppState.cacheMap;
                        // An empty cache makes get(0) throw. The catch below then shows a toast
                        // and finishes without setting a result.
                        Bitmap bitmap = (Bitmap) cacheMap.get(0);
                        // The bitmap is held locally before clear(), so the loop can keep using it
                        // while the same list is refilled.
                        cacheMap.clear();
                        // With failCount 3 this writes temp0.png to temp2.png and adds three
                        // bitmaps filtered with indices 1, 2 and 3. A failCount of 0 leaves the
                        // cache empty.
                        for (int i = 0; i < AppState.failCount; i++) {
                            // Each temp PNG holds the unfiltered source; only the cache gets the
                            // filtered, masked copy.
                            AppHelpers.saveBitmapPng(AppUtils.getOutSlideTempDir(), "temp"+i+".png", bitmap);
                            int index = i + 1;
                            Bitmap filteredBitmap = applyGrayscaleFilter(bitmap, index);
                            // Each slot gets its filtered photo inside the picked photo's own alpha.
                            AppState.cacheMap.add(AppHelpers.applyMask(filteredBitmap, bitmap));
                        }
                        // The result intent carries no extras; the caller gets the bitmaps through
                        // AppState.cacheMap.
                        Intent resultIntent = new Intent();
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } catch (Exception ex){
                        Toast.makeText(GalleryActivity_CutOut.this, "Can't select photos", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                break;
            }

            // Passes the returned intent straight through as this activity's own result and
            // closes.
            case 2000: {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                break;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The album list is hidden while the photo grid is shown, so back returns to the list
        // instead of leaving the screen.
        if (albumContainer != null) {
            if (albumContainer.getVisibility() == View.INVISIBLE) {
                albumContainer.setVisibility(View.VISIBLE);
                photoContainer.setVisibility(View.INVISIBLE);
                titleView.setText("Select Photo");
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridColumns(newConfig.orientation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status and navigation bar colours are set inside a try, so a failure there only prints a
        // trace and the screen is still built.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        this.setContentView(R.layout.activity_album_select);

        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        Intent intent = getIntent();
        if (intent == null) {
            this.finish();
        }

        limitNumber = this.getIntent().getIntExtra("limit_number", 0);
        rootLayout = this.findViewById(R.id.layout_album_select);

        intent.getIntExtra("limit", 10);

        progressBar = this.findViewById(R.id.progress_bar_album_select);

        //Create Ads
        DisplayMetrics adMetrics = com.google.android.gms.internal.ads.gf1.h(getWindowManager().getDefaultDisplay());
        // The width passed is the screen width in dp: 1080 px at density 2.75 gives 392.
        AdSize adSize = AdSize.fromWidth(this, (int) (adMetrics.widthPixels / adMetrics.density));
        // Example: a 150 px banner on a 2000 px tall screen gives 150 + 12 = 162 px.
        bottomBarHeight = adSize.getHeightInPixels(this) + (int) (screenHeight * 0.006);
        FrameLayout bottomFrame = AppHelpers.createBottomFrame(this, (int) (screenHeight * 0.0), screenWidth, bottomBarHeight);
        rootLayout.addView(bottomFrame);

        adView = new AdBannerView(this);
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        adLayoutParams.gravity = Gravity.BOTTOM;
        adView.setLayoutParams(adLayoutParams);
        adView.setAdUnitId("");

        adView.setAdSize(adSize);
        bottomFrame.addView(adView);
        bottomFrame.setBackgroundColor(Color.parseColor("#6f6f6f"));
        adView.loadAd(new AdRequest(new AdRequestBuilder(5)));

        TextView adLoadingText = new TextView(this);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,  // width
                FrameLayout.LayoutParams.WRAP_CONTENT   // height
        );
        textLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The text sits 2% of the screen height below the top of the ad bar.
        textLayoutParams.topMargin = (int) (screenHeight * 0.02);
        ImageLoader.configureTextView(
                adLoadingText,
                textLayoutParams,
                TypedValue.COMPLEX_UNIT_SP, 14.0f,
                0
        );
        adLoadingText.setTextColor(Color.parseColor("#ffffff"));

        // Added after the banner, so it is drawn above the banner inside the bar.
        bottomFrame.addView(adLoadingText);
        adLoadingText.setText("Loading Ad..");
        adLoadingText.setAlpha(0.5f);
        previewView = (FrameLayout) this.findViewById(R.id.layout_album_select);

        DisplayMetrics displayMetrics = com.google.android.gms.internal.ads.gf1.h(getWindowManager().getDefaultDisplay());
        AdSize.fromWidth(this, (int) ((float) displayMetrics.widthPixels / displayMetrics.density));

        // The title bar is 6% of the design height tall and holds the back icon and the title.
        FrameLayout topFrame = new FrameLayout(getApplicationContext());
        FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(
                ListDesignSlideshowActivity.designWidth,  // width
                (int) (ListDesignSlideshowActivity.designHeight * 0.06) // height
        );
        topFrameParams.gravity = Gravity.TOP;
        topFrame.setLayoutParams(topFrameParams);
        rootLayout.addView(topFrame);

        // The back icon is a square 3% of the design height on each side, placed 3% of the design
        // width from the left.
        ImageView backButton = AppHelpers.createLeftCenterImage(getApplicationContext(), (int) (ListDesignSlideshowActivity.designWidth * 0.03), 0, (int) (ListDesignSlideshowActivity.designHeight * 0.03), (int) (ListDesignSlideshowActivity.designHeight * 0.03));
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(backButton);
        topFrame.addView(backButton);

        backButton.setOnClickListener(new SelectionClickListener(this, 0));

        titleView = AppHelpers.createLeftCenterText(this, (int) (ListDesignSlideshowActivity.designHeight * 0.07), 0);
        titleView.setTextColor(Color.parseColor("#444444"));
        titleView.setText("Select photos");

        topFrame.addView(titleView);

        // The album area starts 7% of the design height down, and its height leaves room for the
        // bottom panel and the ad bar. Design height 2000, screen height 2000 and a 162 px bar
        // give 2000 - 140 - 162 - 400 = 1298 px.
        albumContainer = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ListDesignSlideshowActivity.designWidth,  // width
                ListDesignSlideshowActivity.designHeight - (int) (ListDesignSlideshowActivity.designHeight * 0.07) - bottomBarHeight - (int) (screenHeight * 0.2) // height
        );
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.topMargin = (int) (ListDesignSlideshowActivity.designHeight * 0.07);
        albumContainer.setLayoutParams(layoutParams);
        rootLayout.addView(albumContainer);

        albumListView = new ListView(getApplicationContext());
        albumListView.setOnItemClickListener(new ItemSelectListener(this, 0));
        albumListView.setVerticalScrollBarEnabled(false);
        albumListView.setDividerHeight(0);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                -1, // width
                -2  // height
        );
        listParams.gravity = Gravity.LEFT | Gravity.TOP;
        albumListView.setLayoutParams(listParams);
        albumContainer.addView(albumListView);

        photoContainer = new FrameLayout(getApplicationContext());
        // Reuses the album container's LayoutParams object. Both areas therefore share one size
        // and position, and a later change to either applies to both.
        photoContainer.setLayoutParams(layoutParams);
        rootLayout.addView(photoContainer);

        photoGridView = new GridView(this);
        photoGridView.setLayoutParams(listParams);
        photoContainer.addView(photoGridView);
        // Starts hidden, so only the album list shows at first. onBackPressed reads this
        // visibility to tell which view is up.
        photoContainer.setVisibility(View.INVISIBLE);

        FrameLayout bottomPanel = new FrameLayout(getApplicationContext());
        bottomPanel.setBackgroundColor(Color.parseColor("#f4f2f4"));
        FrameLayout.LayoutParams bottomPanelParams = new FrameLayout.LayoutParams(
                ListDesignSlideshowActivity.designWidth,  // width
                (int) (ListDesignSlideshowActivity.designHeight * 0.2) // height
        );
        bottomPanelParams.gravity = Gravity.BOTTOM;
        // Sits directly above the ad bar.
        bottomPanelParams.bottomMargin = bottomBarHeight;
        bottomPanel.setLayoutParams(bottomPanelParams);
        rootLayout.addView(bottomPanel);

        ViewGroup innerPanel = AppHelpers.createBottomCenterFrame(getApplicationContext(), (int) (ListDesignSlideshowActivity.designHeight * 0.0), ListDesignSlideshowActivity.designWidth, (int) (ListDesignSlideshowActivity.designHeight * 0.13));
        bottomPanel.addView(innerPanel);

        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        innerPanel.addView(scrollView);

        // The strip sits in a horizontal scroll view inside a frame 13% of the design height tall,
        // so it can scroll sideways once it is wider than the screen.
        thumbnailStrip = AppHelpers.createBottomLeftColumn(this);
        scrollView.addView(thumbnailStrip);

        // The next button is twice as wide as it is tall: with design height 2000 the height is
        // 120 and the width is 6 × 120 / 3 = 240.
        View nextButton = AppHelpers.createTopRightImage(getApplicationContext(), (int) (ListDesignSlideshowActivity.designWidth * 0.03), (int) (ListDesignSlideshowActivity.designWidth * 0.01), (int) (6.0 * (ListDesignSlideshowActivity.designHeight * 0.06) / 3.0), (int) (ListDesignSlideshowActivity.designHeight * 0.06));
        nextButton.setBackgroundResource(R.drawable.icon_next_select);
        bottomPanel.addView(nextButton);

        View deleteButton = AppHelpers.createTopLeftImage(getApplicationContext(), (int) (ListDesignSlideshowActivity.designWidth * 0.03), (int) (ListDesignSlideshowActivity.designHeight * 0.0), (int) (ListDesignSlideshowActivity.designHeight * 0.06), (int) (ListDesignSlideshowActivity.designHeight * 0.06));
        deleteButton.setBackgroundResource(R.drawable.icon_recyle_bin);
        bottomPanel.addView(deleteButton);

        deleteButton.setOnClickListener(new SelectionClickListener(this, 1));

        selectedCountView = AppHelpers.createLeftText(getApplicationContext(), (int) (ListDesignSlideshowActivity.designWidth * 0.19), (int) (ListDesignSlideshowActivity.designHeight * 0.02));
        selectedCountView.setText("0 Selected");
        selectedCountView.setTextColor(Color.parseColor("#cf7318"));
        bottomPanel.addView(selectedCountView);

        photoGridView.setOnItemClickListener(new ItemSelectListener(this, 1));
        nextButton.setOnTouchListener(new TouchScaleListener(this, nextButton, 6));

        previewView = rootLayout;
        selectedItems.clear();
        try {
            // Old files in the image temp folder are removed on each create. A failure is ignored
            // so the screen still opens.
            AppHelpers.deleteRecursively(new File(AppUtils.getImageTempDir()));
        } catch (Exception e) {

        }
        rootLayout.setBackgroundColor(Color.WHITE);

        AdLoader.load(this, "", new AdRequest(new AdRequestBuilder(5)), new ActivityResultCallback(this, 4));
    }

    @Override
    public final void onDestroy() {
        // Drops both lists and releases the adapters, null-checked because they may never have
        // been created. It then detaches the item listeners so the views no longer refer to this
        // activity through them.
        super.onDestroy();

        albumList = null;
        ThumbnailAdapter adapter = albumAdapter;
        if (adapter != null) {
            adapter.release();
        }

        albumListView.setOnItemClickListener(null);
        photoList = null;

        GridAdapter thumbAdapter = thumbnailLoader;
        if (thumbAdapter != null) {
            thumbAdapter.release();
        }
        photoGridView.setOnItemClickListener(null);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Both observers watch the external images URI; they differ only in their handler and the
        // index 1 or 0 they carry.
        usingInternalSource = false;

        externalHandler = new GalleryMessageHandler(this, 1);
        externalObserver = new GalleryChangeObserver(this, externalHandler, 1);
        // Registered with notifyForDescendants false, so only changes reported for that exact URI
        // reach the observer.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);

        internalHandler = new GalleryMessageHandler(this, 0);
        internalObserver = new GalleryChangeObserver(this, internalHandler, 0);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, internalObserver);

        usingInternalSource = false;
        // The picker is launched only after both handlers exist, because onPickerResult posts to
        // one of them.
        launchPicker();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Loader threads are joined before the handlers are cleared. Any message they posted
        // before exiting is then removed by removeCallbacksAndMessages below instead of arriving
        // later.
        stopExternalThread();
        stopInternalThread();

        getContentResolver().unregisterContentObserver(externalObserver);
        externalObserver = null;
        getContentResolver().unregisterContentObserver(internalObserver);
        internalObserver = null;

        if (externalHandler != null) {
            externalHandler.removeCallbacksAndMessages(null);
            externalHandler = null;
        }
        if (internalHandler != null) {
            internalHandler.removeCallbacksAndMessages(null);
            internalHandler = null;
        }
    }

    /**
     * Needed because a static method can't call super; superBackPressed goes through this method.
     */
    private void invokeSuperBackPressed() {
        super.onBackPressed();
    }
}
