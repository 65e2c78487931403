/*
 * Shows a photo picker screen with two lists in the same area: an album list and a photo grid,
 * plus a bottom panel with a thumbnail strip, a delete button, a next button and a selected-count
 * label. onCreate builds the whole view tree in code on top of the inflated root and sizes each
 * area from ListDesignSlideshowActivity.contentWidth and contentHeight and from the ad area
 * height. onStart creates two message handlers with matching content observers and then launches
 * the inherited picker. onPickerResult forwards each picker result to one of those handlers.
 * onStop stops the loader threads and removes the observers and handlers, so onStart must run
 * again before the next result.
 */
package com.video.fxsuper.templates.echo_body;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;

import app.photopicker.PhotoPickerActivity;

import app.files.AppHelpers;
import app.storage2.AppUtils;

import app.download2.TouchScaleListener;

import app.gallery2.GalleryClickListener;
import app.gallery2.GalleryContentObserver;
import app.gallery2.GalleryItemClickListener;
import app.gallery2.GalleryMessageHandler;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

import app.config.AdConfig;

import imaging.ImageLoader;

import app.listeners.ActivityResultCallback;
import app.listeners.AppState;

import w4.e_2;
import w4.f_2;
import w4.g_2;
import w4.h_2;

public class GalleryActivity_ECHO_BODY extends PhotoPickerActivity {

    /**
     * Static, so every instance of this screen shares one selection list; onCreate clears it each
     * time the screen is built.
     */
    public static final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Set in onCreate from the default display and used there to size the ad area and the layout.
     */
    public static int screenWidth;
    public static int screenHeight;
    public h_2 adView;
    public ArrayList cachedItems;
    public GridView gridView;
    public ListView listView;
    public LinearLayout thumbnailStrip;
    public ArrayList items;
    public boolean isShowingInternal;
    /**
     * Height of the bottom ad area in pixels, computed in onCreate. The list, the grid and the
     * bottom panel are all laid out to leave this much room at the bottom.
     */
    public int adHeight = 0;
    /**
     * MediaStore column names for grouping images by bucket (album).
     */
    public final String[] bucketProjection = {"bucket_id", "bucket_display_name", "_data"};
    /**
     * MediaStore column names for single images: id, display name and file path.
     */
    public final String[] imageProjection = {"_id", "_display_name", "_data"};
    /**
     * Read from the "limit_number" intent extra in onCreate, defaulting to 0.
     */
    public int limitNumber = 0;
    public String currentPath;
    public Thread externalLoader;
    public Thread internalLoader;
    public GalleryContentObserver externalObserver;
    public GalleryContentObserver internalObserver;
    public GalleryMessageHandler externalHandler;
    public GalleryMessageHandler internalHandler;
    public FrameLayout listContainer;
    public FrameLayout gridContainer;
    public FrameLayout rootLayout;
    public TextView titleText;
    public TextView selectedCountView;
    public ProgressBar progressBar;
    public ThumbnailAdapter adapter;
    public GridAdapter albumAdapter;

    public GalleryActivity_ECHO_BODY() {
        this.isShowingInternal = false;
    }

    // Runs the inherited back handling, skipping this activity's override.
    public static void callSuperBackPressed(GalleryActivity_ECHO_BODY activity) {
        activity.invokeSuperBackPressed();
    }

    @Override
    public final void onPickerResult() {
        // The message goes to the handler that matches isShowingInternal. Both handlers exist only
        // between onStart and onStop, so this must be called in that window.
        if (!this.isShowingInternal) {
            Message msg = this.externalHandler.obtainMessage();
            msg.what = 0x3E9;
            msg.sendToTarget();
        } else {
            Message msg = this.internalHandler.obtainMessage();
            msg.what = 0x3E9;
            msg.sendToTarget();
        }
    }

    public final Bitmap applyGrayscale(Bitmap bitmap, int i) {
        // The grayscale pass runs only when c5_2.q returns 1 for the infor.txt file under the
        // effect folder of AppState.currentPath. For any other value the bitmap is returned
        // unchanged.
        int effectType = c5_2.q(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        if (effectType != 0 && effectType == 1) {
            GPUImage image = new GPUImage(this);
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            GPUImageGrayscaleFilter grayscale = new GPUImageGrayscaleFilter();
            new GPUImageBrightnessFilter(0.2f);
            // Only the grayscale filter goes into the group, so the output is a gray copy of the
            // input.
            group.addFilter(grayscale);
            image.setFilter(group);
            bitmap = image.getBitmapWithFilterApplied(bitmap);
        }
        return bitmap;
    }

    /**
     * The orientation argument is not read; the values come from the current display width.
     */
    public final void updateColumns(int orientation) {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int span = 4;
        // Thumbnail width is a quarter of the screen width, e.g. 1080 px wide gives 270 px per
        // item.
        if (adapter != null) adapter.itemWidth = metrics.widthPixels / span;
        if (gridView != null) gridView.setNumColumns(3);
    }

    public final void stopExternalLoader() {
        // Does nothing when no thread was started or it has already finished.
        if (this.externalLoader == null || !this.externalLoader.isAlive()) return;
        this.externalLoader.interrupt();
        try {
            // join blocks until the loader thread ends, so no loader is still running once onStop
            // goes on to unregister the observers. An interrupt during the wait is only printed.
            this.externalLoader.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void stopInternalLoader() {
        if (this.internalLoader == null || !this.internalLoader.isAlive()) return;
        this.internalLoader.interrupt();
        try {
            this.internalLoader.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when data is null, even when the result is RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request 2000 with RESULT_OK passes the returned data on to this screen's caller and
            // closes the screen. Any other request code except 338 is ignored.
            if (requestCode != 338) {
                if (requestCode == 2000 && resultCode == RESULT_OK) {
                    this.setResult(RESULT_OK, data);
                    this.finish();
                }
            } else if (resultCode == RESULT_OK) {
                try {
                    // The output temp folder is deleted and the directories are recreated, so the
                    // saved temp.png always lands in an empty folder.
                    File tempDir = new File(AppUtils.getOutSlideTempDir());
                    AppHelpers.deleteRecursively(tempDir);
                    AppUtils.createDirectories();
                    ArrayList history = AppState.historyList;
                    // Takes the first bitmap from the shared history list. An empty list throws
                    // here, which the catch below turns into a toast and finish.
                    Bitmap bitmap = (Bitmap) history.get(0);
                    history.clear();
                    String tempPath = AppUtils.getOutSlideTempDir();
                    AppHelpers.saveBitmapPng(tempPath, "temp.png", bitmap);
                    // The masked copy goes into the cleared history only when pendingCount > 0;
                    // otherwise the history stays empty.
                    if (AppState.pendingCount > 0) {
                        history.add(AppHelpers.applyMask(this.applyGrayscale(bitmap, 1), bitmap));
                    }
                    // An empty Intent is returned; the caller reads the result from
                    // AppState.historyList and the saved temp.png.
                    this.setResult(RESULT_OK, new Intent());
                    this.finish();
                } catch (Exception e) {
                    Toast toast = Toast.makeText(this, "Can't select photos", Toast.LENGTH_SHORT);
                    toast.show();
                    this.finish();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // When the list container is hidden, the grid is showing, so back returns to the album
        // list instead of leaving the screen. Before onCreate builds the list container, back
        // falls straight to the inherited handling.
        if (this.listContainer != null) {
            if (this.listContainer.getVisibility() == View.INVISIBLE) {
                this.listContainer.setVisibility(View.VISIBLE);
                this.gridContainer.setVisibility(View.INVISIBLE);
                this.titleText.setText("Select Photo");
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        // Recomputes thumbnail width and grid columns after a rotation.
        this.updateColumns(orientation);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bar colors and system UI flags are set inside a try; if this throws, the trace is
        // printed and the layout is still built.
        try {
            Window window = this.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            this.getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setContentView(R.layout.activity_album_select);
        // On API levels other than 26, the requested orientation is set to -1 (unspecified), so
        // the screen can rotate.
        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(-1);
        }
        Display display = this.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        Intent intent = this.getIntent();
        if (intent == null) {
            this.finish();
        }

        // limitNumber comes from "limit_number" (default 0), while the "limit" extra read two
        // lines below is not stored.
        this.limitNumber = this.getIntent().getIntExtra("limit_number", 0);
        this.rootLayout = (FrameLayout) findViewById(R.id.layout_album_select);
        intent.getIntExtra("limit", 10);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar_album_select);
        DisplayMetrics metrics = gf1.h(this.getWindowManager().getDefaultDisplay());
        g_2 adSize = g_2.a(this, (int) (metrics.widthPixels / metrics.density));
        int adSizeHeight = adSize.b(this);
        double height = screenHeight;
        // The ad area height is adSize.b(this) plus 0.6% of the screen height. For example, 150
        // plus 0.006 × 2000 gives adHeight = 162.
        int bottomHeight = this.adHeight = adSizeHeight + (int) (0.006 * height);
        // The frame is screen-wide and adHeight tall, and is added to the root layout.
        FrameLayout adContainer = AppHelpers.createBottomFrame(this, (int) (height * 0.0), screenWidth, bottomHeight);
        this.rootLayout.addView(adContainer);
        this.adView = new h_2(this);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(-2, -2);
        // Gravity 80 pins the object in adView to the bottom of its frame.
        adParams.gravity = 80;
        this.adView.setLayoutParams(adParams);
        String bannerUnitId = AdConfig.adUnitId;
        this.adView.setAdUnitId("");
        this.adView.setAdSize(adSize);
        adContainer.addView(this.adView);
        adContainer.setBackgroundColor(Color.parseColor("#6f6f6f"));
        e_2 requestBuilder = new e_2(5);
        f_2 request = new f_2(requestBuilder);
        this.adView.a(request);
        TextView loadingText = new TextView(this);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(-2, -2);
        // The "Loading Ad.." label is centered at the top of the ad frame, 2% of screen height
        // down, at half opacity. It stays behind the object in adView.
        loadingParams.gravity = 49;
        loadingParams.topMargin = (int) (screenHeight * 0.02);
        ImageLoader.styleText(loadingText, loadingParams, 2, 14.0f, 0);
        loadingText.setTextColor(Color.parseColor("#ffffff"));
        adContainer.addView(loadingText);
        loadingText.setText("Loading Ad..");
        loadingText.setAlpha(0.5f);
        this.previewView = (FrameLayout) findViewById(R.id.layout_album_select);
        DisplayMetrics metrics2 = gf1.h(this.getWindowManager().getDefaultDisplay());
        g_2.a(this, (int) (metrics2.widthPixels / metrics2.density));

        FrameLayout header = new FrameLayout(this.getApplicationContext());
        // The header takes the top 6% of contentHeight and holds the back icon and the title.
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.contentWidth,
                (int) (ListDesignSlideshowActivity.contentHeight * 0.06));
        headerParams.gravity = 48;
        header.setLayoutParams(headerParams);
        this.rootLayout.addView(header);
        Context appContext = this.getApplicationContext();
        int backLeft = (int) (ListDesignSlideshowActivity.contentWidth * 0.03);
        int backSize = (int) (ListDesignSlideshowActivity.contentHeight * 0.03);
        ImageView backButton = AppHelpers.createLeftCenterImage(appContext, backLeft, 0, backSize, backSize);
        Glide.with(this.getApplicationContext())
                .load(Uri.parse("file:///android_asset/icon/icon_back_dark.png"))
                .into(backButton);
        header.addView(backButton);
        // Selector 0 on GalleryClickListener is the back button; selector 1 below is the delete
        // button.
        backButton.setOnClickListener(new GalleryClickListener(this, 0));
        this.titleText = AppHelpers.createLeftCenterText(this, (int) (ListDesignSlideshowActivity.contentHeight * 0.07), 0);
        this.titleText.setTextColor(Color.parseColor("#444444"));
        this.titleText.setText("Select photos");
        header.addView(this.titleText);

        this.listContainer = new FrameLayout(this);
        int listHeight = ListDesignSlideshowActivity.contentHeight;
        // Height is contentHeight minus the 7% header offset, adHeight and 20% of screen height.
        // For example, 2000 − 140 − 162 − 400 gives 1298 px.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.contentWidth,
                listHeight - (int) (listHeight * 0.07) - this.adHeight - (int) (screenHeight * 0.2));
        containerParams.gravity = 51;
        containerParams.topMargin = (int) (ListDesignSlideshowActivity.contentHeight * 0.07);
        this.listContainer.setLayoutParams(containerParams);
        this.rootLayout.addView(this.listContainer);
        this.listView = new ListView(this.getApplicationContext());
        // Selector 0 handles taps in the album list; the grid uses selector 1.
        this.listView.setOnItemClickListener(new GalleryItemClickListener(this, 0));
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setDividerHeight(0);
        FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(-1, -2);
        fillParams.gravity = 51;
        this.listView.setLayoutParams(fillParams);
        this.listContainer.addView(this.listView);
        this.gridContainer = new FrameLayout(this.getApplicationContext());
        // The grid container reuses the same LayoutParams object as the list container, so both
        // fill the same area and switch by visibility.
        this.gridContainer.setLayoutParams(containerParams);
        this.rootLayout.addView(this.gridContainer);
        this.gridView = new GridView(this);
        this.gridView.setLayoutParams(fillParams);
        this.gridContainer.addView(this.gridView);
        // The album list shows first.
        this.gridContainer.setVisibility(View.INVISIBLE);

        FrameLayout bottomPanel = new FrameLayout(this.getApplicationContext());
        bottomPanel.setBackgroundColor(Color.parseColor("#f4f2f4"));
        // The bottom panel is 20% of contentHeight tall, and its bottom margin of adHeight keeps
        // it directly above the ad frame.
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.contentWidth,
                (int) (ListDesignSlideshowActivity.contentHeight * 0.2));
        bottomParams.gravity = 80;
        bottomParams.bottomMargin = this.adHeight;
        bottomPanel.setLayoutParams(bottomParams);
        this.rootLayout.addView(bottomPanel);
        ViewGroup stripFrame = AppHelpers.createBottomCenterFrame(this.getApplicationContext(),
                (int) (ListDesignSlideshowActivity.contentHeight * 0.0), ListDesignSlideshowActivity.contentWidth,
                (int) (ListDesignSlideshowActivity.contentHeight * 0.13));
        bottomPanel.addView(stripFrame);
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        stripFrame.addView(scrollView);
        // Selected thumbnails are placed in this row, which scrolls sideways inside a frame 13% of
        // contentHeight tall.
        scrollView.addView(this.thumbnailStrip = AppHelpers.createBottomLeftColumn(this));
        Context nextContext = this.getApplicationContext();
        double panelWidth = ListDesignSlideshowActivity.contentWidth;
        double nextHeight = ListDesignSlideshowActivity.contentHeight * 0.06;
        // The next button is 6% of contentHeight tall and twice as wide. For example, a 120 px
        // height gives a 240 × 120 button, inset 3% and 1% of contentWidth from the top-right
        // corner.
        View nextButton = AppHelpers.createTopRightImage(nextContext, (int) (panelWidth * 0.03), (int) (panelWidth * 0.01),
                (int) (6.0 * nextHeight / 3.0), (int) nextHeight);
        nextButton.setBackgroundResource(R.drawable.icon_next_select);
        bottomPanel.addView(nextButton);
        Context binContext = this.getApplicationContext();
        int binLeft = (int) (ListDesignSlideshowActivity.contentWidth * 0.03);
        double panelHeight = ListDesignSlideshowActivity.contentHeight;
        int binSize = (int) (panelHeight * 0.06);
        View deleteButton = AppHelpers.createTopLeftImage(binContext, binLeft, (int) (panelHeight * 0.0), binSize, binSize);
        deleteButton.setBackgroundResource(R.drawable.icon_recyle_bin);
        bottomPanel.addView(deleteButton);
        deleteButton.setOnClickListener(new GalleryClickListener(this, 1));
        this.selectedCountView = AppHelpers.createLeftText(this.getApplicationContext(),
                (int) (ListDesignSlideshowActivity.contentWidth * 0.19),
                (int) (ListDesignSlideshowActivity.contentHeight * 0.02));
        this.selectedCountView.setText("0 Selected");
        this.selectedCountView.setTextColor(Color.parseColor("#cf7318"));
        bottomPanel.addView(this.selectedCountView);
        this.gridView.setOnItemClickListener(new GalleryItemClickListener(this, 1));
        // TouchScaleListener is attached to the next button with selector 7.
        nextButton.setOnTouchListener(new TouchScaleListener(this, nextButton, 7));
        this.previewView = this.rootLayout;
        // Each new screen starts with an empty selection.
        selectedPaths.clear();
        try {
            // Leftover images from a previous session are removed. Any failure is ignored so the
            // screen still opens.
            AppHelpers.deleteRecursively(new File(AppUtils.getImageTempDir()));
        } catch (Exception e) {
            // failures while clearing the temp folder are ignored
        }
        // -1 is opaque white as an ARGB int.
        this.rootLayout.setBackgroundColor(-1);
        e_2 interstitialBuilder = new e_2(5);
        f_2 interstitialRequest = new f_2(interstitialBuilder);
        String interstitialUnitId = AdConfig.adUnitId;
        // A second request is built the same way as the banner request and passed to i5.a_2.a with
        // ActivityResultCallback selector 5.
        i5.a_2.a(this, "", interstitialRequest, new ActivityResultCallback(this, 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the cached lists and releases both adapters. listView and gridView are assumed
        // non-null because onCreate always creates them.
        this.items = null;
        if (this.adapter != null) {
            this.adapter.release();
        }
        this.listView.setOnItemClickListener(null);
        this.cachedItems = null;
        if (this.albumAdapter != null) {
            this.albumAdapter.release();
        }
        this.gridView.setOnItemClickListener(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start begins with results routed to the external handler.
        this.isShowingInternal = false;

        this.externalHandler = new GalleryMessageHandler(this, 1);
        this.externalObserver = new GalleryContentObserver(this, this.externalHandler, 1);
        ContentResolver contentResolver = this.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Both observers are registered on the external images URI with notifyForDescendants
        // false; each posts to its own handler.
        contentResolver.registerContentObserver(uri, false, this.externalObserver);
        this.internalHandler = new GalleryMessageHandler(this, 0);
        this.internalObserver = new GalleryContentObserver(this, this.internalHandler, 0);
        this.getContentResolver().registerContentObserver(uri, false, this.internalObserver);
        this.isShowingInternal = false;

        // launchPicker is called only after both handlers exist, because the picker result reaches
        // them through onPickerResult.
        this.launchPicker();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.stopExternalLoader();
        this.stopInternalLoader();
        // Each observer is unregistered and then nulled. onStart creates new ones, so a restart
        // never registers the same observer twice.
        this.getContentResolver().unregisterContentObserver(this.externalObserver);
        this.externalObserver = null;
        this.getContentResolver().unregisterContentObserver(this.internalObserver);
        this.internalObserver = null;
        if (this.externalHandler != null) {
            // Clears every pending message and callback, so nothing queued before stop reaches the
            // activity afterwards.
            this.externalHandler.removeCallbacksAndMessages(null);
            this.externalHandler = null;
        }
        if (this.internalHandler != null) {
            this.internalHandler.removeCallbacksAndMessages(null);
            this.internalHandler = null;
        }
    }

    /**
     * Private bridge so the static callSuperBackPressed helper can reach the inherited
     * onBackPressed, since super cannot be used from a static method.
     */
    private void invokeSuperBackPressed() {
        super.onBackPressed();
    }
}
