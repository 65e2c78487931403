/*
 * Builds a photo-selection screen in code on top of PhotoPickerActivity. It has a top bar with a
 * back icon and title, a list layer and a grid layer that share one area with only one visible at
 * a time, a bottom bar with a scrolling strip, delete and next buttons and a counter, and a banner
 * ad below. onStart registers two ContentChangeObservers on the external images URI, each with its
 * own MessageHandler, then calls launchPicker. onPickerResult posts message 1001 to whichever
 * handler showingVideos selects. onStop stops the worker threads and drops the observers and
 * handlers, undoing onStart.
 */
package com.video.fxsuper.PHOTO.photospiral;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.R;

import app.download2.ContentChangeObserver;
import app.download2.ItemSelectListener;
import app.download2.MessageHandler;
import app.download2.TouchScaleListener;
import app.download2.ViewClickListener;
import app.files.AppHelpers;
import app.photopicker.PhotoPickerActivity;
import app.storage.StoragePaths;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;

import views.ViewFactory;

import app.config.AdConfig;

import imaging.ImageLoader;

import app.ads.AdBannerView;
import app.ads.AdRequest;
import app.ads.AdRequestBuilder;
import app.ads.AdSize;
import app.ads.AdViewBase;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivityCutBody extends PhotoPickerActivity {

    /**
     * This list is static, so every instance shares it and it outlives the activity. onCreate
     * clears it so that a new screen starts with no selection.
     */
    public static final ArrayList<String> selectedPaths = new ArrayList<>();
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Height reserved at the bottom for the ad frame: the banner height plus 0.6% of the screen
     * height. The bottom bar and both layers are sized around this value.
     */
    public int bottomSpace;
    public ContentChangeObserver imageObserver;
    public GridAdapter adapterHolder;
    public ArrayList<models.SelectedImage> imageList;
    public FrameLayout gridLayer;
    public FrameLayout listLayer;
    public GridView gridView;
    public ListView listView;
    public MessageHandler uiHandler;
    public MessageHandler videoHandler;
    public ArrayList<models.ImageItem> pathList;
    public TextView countView;
    public ContentChangeObserver videoObserver;
    public AdBannerView adView;
    public ProgressBar progressBar;
    public LinearLayout thumbRow;
    public TextView titleView;
    public ThumbnailAdapter loadTask;
    public FrameLayout rootLayout;
    /**
     * Read from the "limit_number" extra; 0 when the extra is absent.
     */
    public int limitNumber = 0;
    public boolean showingVideos = false;
    /**
     * MediaStore column names. This one holds bucket id, bucket display name and file path; the
     * next holds row id, display name and file path.
     */
    public final String[] bucketProjection = new String[]{"bucket_id", "bucket_display_name", "_data"};
    public final String[] imageProjection = new String[]{"_id", "_display_name", "_data"};
    /**
     * Both threads are interrupted and joined by stopLoadThread and stopScanThread during onStop.
     */
    public Thread loadThread;
    public Thread scanThread;
    public String tempPath;

    // Lets other classes run the default back navigation of this activity.
    public static void superBackPressed(GalleryActivityCutBody activity) {
        activity.callSuperBackPressed();
    }

    /**
     * Interrupts the loader thread, then blocks the caller in join until the thread ends. A null
     * or already finished thread is skipped. If the caller is interrupted while waiting, the
     * exception is only logged and the method returns without the thread necessarily having ended.
     */
    public final void stopLoadThread(){
        if (this.loadThread != null && this.loadThread.isAlive()) {
            this.loadThread.interrupt();

            try {
                this.loadThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Uses the same interrupt-then-join sequence as stopLoadThread, applied to the scan thread.
     */
    public final void stopScanThread(){
        if (this.scanThread != null && this.scanThread.isAlive()) {
            this.scanThread.interrupt();

            try {
                this.scanThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onPickerResult() {
        // Both handlers receive the same message code; showingVideos only decides which one
        // handles it.
        if (!this.showingVideos) {
            Message message = this.uiHandler.obtainMessage();
            message.what = 1001;
            message.sendToTarget();
        } else {
            Message message = this.videoHandler.obtainMessage();
            message.what = 1001;
            message.sendToTarget();
        }

    }

    /**
     * Sets the thumbnail item width to a quarter of the display width, e.g. 1080 / 4 = 270 px. It
     * fixes the grid at 3 columns for any orientation. Each step is skipped while its target is
     * still null.
     */
    public final void updateGridColumns(int orientation) {
        WindowManager windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        if (this.loadTask != null) {
            this.loadTask.itemWidth = (metrics.widthPixels / 4);
        }

        if (this.adapterHolder != null) {
            int width = ListDesignSlideshowActivity.screenWidth;
        }

        if (this.gridView != null) {
            this.gridView.setNumColumns(3);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored for every request code.
        if (data != null) {
            if (requestCode != 1) {
                // For request 2000 with RESULT_OK, the returned intent is passed on unchanged as
                // this activity's own result, and the screen closes.
                if (requestCode == 2000 && resultCode == RESULT_OK) {
                    this.setResult(RESULT_OK, data);
                    this.finish();
                }
            } else if (resultCode == RESULT_OK && data.getIntExtra("index_name", 0) != -2) {
                selectedPaths.size();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // Back first returns from the grid to the list. When the list layer is hidden, it is shown
        // again, the grid is hidden and the title is reset. Only a press made while the list is
        // visible leaves the activity. Before listLayer exists, the default behaviour runs.
        if (this.listLayer != null) {
            if (this.listLayer.getVisibility() == View.INVISIBLE) {
                this.listLayer.setVisibility(View.VISIBLE);
                this.gridLayer.setVisibility(View.INVISIBLE);
                this.titleView.setText("Select Photo");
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
        // Recomputes the grid sizing from the current display metrics.
        this.updateGridColumns(configuration.orientation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Window window = this.getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the bar colours below
            // need. 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status icons on
            // white.
            window.addFlags(Integer.MIN_VALUE);
            this.getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6F6F6F"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setContentView(R.layout.activity_album_select);
        if (Build.VERSION.SDK_INT != 26) {
            // 1 locks the screen to portrait; on API level 26 no orientation is requested.
            this.setRequestedOrientation(1);
        }

        Display display = this.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        Intent intent = this.getIntent();
        if (intent == null) {
            this.finish();
        }

        this.limitNumber = this.getIntent().getIntExtra("limit_number", 0);
        this.rootLayout = (FrameLayout)this.findViewById(R.id.layout_album_select);
        intent.getIntExtra("limit", 10);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progress_bar_album_select);
        DisplayMetrics metrics = gf1.h(this.getWindowManager().getDefaultDisplay());
        // Adaptive banner size for the screen width in dp, e.g. 1080 px / 2.625 density ≈ 411 dp.
        AdSize adSize = AdSize.forWidth(this, (int)(metrics.widthPixels / metrics.density));
        int adHeight = adSize.getHeightInPixels(this);
        // For example, a 150 px banner on a 2000 px tall screen gives 150 + 12 = 162 px.
        this.bottomSpace = adHeight + (int)((double)screenHeight * 0.006);
        FrameLayout adFrame = AppHelpers.createBottomFrame(this, (int)((double)screenHeight * 0.0), screenWidth, this.bottomSpace);
        this.rootLayout.addView(adFrame);
        // The "Loading Ad.." label sits at the top centre of the grey ad frame (gravity 49),
        // behind the bottom-aligned banner that is added after it.
        TextView loadingView = new TextView(this);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(-2, -2);
        loadingParams.gravity = 49;
        loadingParams.topMargin = (int)((double)screenHeight * 0.02);
        ImageLoader.styleTextView(loadingView, loadingParams, 2, 14.0F, 0);
        loadingView.setTextColor(Color.parseColor("#ffffff"));
        adFrame.addView(loadingView);
        loadingView.setText("Loading Ad..");
        this.adView = new AdBannerView(this);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(-2, -2);
        adParams.gravity = 80;
        this.adView.setLayoutParams(adParams);
        AdViewBase adViewBase = this.adView;
        String adUnitId = AdConfig.adUnitId;
        adViewBase.setAdUnitId("");
        this.adView.setAdSize(adSize);
        adFrame.addView(this.adView);
        adFrame.setBackgroundColor(Color.parseColor("#6F6F6F"));
        // Loading starts as soon as the banner has been added to the frame.
        AdRequestBuilder requestBuilder = new AdRequestBuilder(5);
        AdRequest request = new AdRequest(requestBuilder);
        this.adView.loadAd(request);
        // previewView is inherited from PhotoPickerActivity. Here, and again at the end of
        // onCreate, it is pointed at the root layout.
        this.previewView = (FrameLayout)this.findViewById(R.id.layout_album_select);
        metrics = gf1.h(this.getWindowManager().getDefaultDisplay());
        AdSize.forWidth(this, (int)(metrics.widthPixels / metrics.density));
        FrameLayout topBar = new FrameLayout(this.getApplicationContext());
        // The top bar is sized from ListDesignSlideshowActivity in com.video.fxsuper.templates,
        // not from this class's own screenWidth and screenHeight, so those static values must
        // already be set. The bar is full width and 6% of that screen height tall.
        FrameLayout.LayoutParams topBarParams = new FrameLayout.LayoutParams(com.video.fxsuper.templates.ListDesignSlideshowActivity.screenWidth,
                (int)((double)com.video.fxsuper.templates.ListDesignSlideshowActivity.screenHeight * 0.06));
        topBarParams.gravity = 48;
        topBar.setLayoutParams(topBarParams);
        this.rootLayout.addView(topBar);
        Context appContext = this.getApplicationContext();
        int backLeft = (int)((double)com.video.fxsuper.templates.ListDesignSlideshowActivity.screenWidth * 0.03);
        int backSize = (int)((double)com.video.fxsuper.templates.ListDesignSlideshowActivity.screenHeight * 0.03);
        ImageView backView = AppHelpers.createLeftCenterImage(appContext, backLeft, 0, backSize, backSize);
        Glide.with(this.getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(backView);
        topBar.addView(backView);
        backView.setOnClickListener(new ViewClickListener(this, 0));
        // The title's left offset is 7% of the screen height, which keeps it clear of the back
        // icon. That icon starts at 3% of the width and is 3% of the height wide.
        this.titleView = AppHelpers.createLeftCenterText(this, (int)((double)com.video.fxsuper.templates.ListDesignSlideshowActivity.screenHeight * 0.07), 0);
        this.titleView.setTextColor(Color.parseColor("#444444"));
        this.titleView.setText("Select photos");
        topBar.addView(this.titleView);
        // Layer height is the template screen height minus the 7% top offset, the ad space and the
        // 20% bottom bar, e.g. 2000 − 140 − 162 − 400 = 1298 px. Both layers use the same params
        // object, so they overlap exactly.
        this.listLayer = new FrameLayout(this);
        int templateHeight = com.video.fxsuper.templates.ListDesignSlideshowActivity.screenHeight;
        FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(com.video.fxsuper.templates.ListDesignSlideshowActivity.screenWidth,
                templateHeight - (int)((double)templateHeight * 0.07) - this.bottomSpace - (int)((double)screenHeight * 0.2));
        layerParams.gravity = 51;
        layerParams.topMargin = (int)((double)com.video.fxsuper.templates.ListDesignSlideshowActivity.screenHeight * 0.07);
        this.listLayer.setLayoutParams(layerParams);
        this.rootLayout.addView(this.listLayer);
        this.listView = new ListView(this.getApplicationContext());
        // List clicks and grid clicks use the same listener class, told apart by the second
        // argument: 0 for the list and 1 for the grid (set further down).
        this.listView.setOnItemClickListener(new ItemSelectListener(this, 0));
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setDividerHeight(0);
        // MATCH_PARENT width and WRAP_CONTENT height, shared by the list view and the grid view.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-1, -2);
        contentParams.gravity = 51;
        this.listView.setLayoutParams(contentParams);
        this.listLayer.addView(this.listView);
        this.gridLayer = new FrameLayout(this.getApplicationContext());
        this.gridLayer.setLayoutParams(layerParams);
        this.rootLayout.addView(this.gridLayer);
        this.gridView = new GridView(this);
        this.gridView.setLayoutParams(contentParams);
        this.gridLayer.addView(this.gridView);
        // The grid starts hidden, so the list is shown first. onBackPressed relies on this pairing
        // of visibilities.
        this.gridLayer.setVisibility(View.INVISIBLE);
        FrameLayout bottomBar = new FrameLayout(this.getApplicationContext());
        bottomBar.setBackgroundColor(Color.parseColor("#f4f2f4"));
        // Reassigning the variable creates new params for the bottom bar; the list and grid keep
        // the object they were given earlier.
        contentParams = new FrameLayout.LayoutParams(com.video.fxsuper.templates.ListDesignSlideshowActivity.screenWidth,
                (int)((double)com.video.fxsuper.templates.ListDesignSlideshowActivity.screenHeight * 0.2));
        contentParams.gravity = 80;
        // A bottom margin equal to bottomSpace keeps the bar resting directly on top of the ad
        // frame.
        contentParams.bottomMargin = this.bottomSpace;
        bottomBar.setLayoutParams(contentParams);
        this.rootLayout.addView(bottomBar);
        ViewGroup thumbContainer = ViewFactory.createBottomLayout(this.getApplicationContext(), (int)((double)ListDesignSlideshowActivity.screenHeight * 0.0), ListDesignSlideshowActivity.screenWidth, (int)((double)ListDesignSlideshowActivity.screenHeight * 0.13));
        bottomBar.addView(thumbContainer);
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        thumbContainer.addView(scrollView);
        LinearLayout row = new LinearLayout(this);
        FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(-2, -1);
        itemParams.leftMargin = 0;
        itemParams.bottomMargin = 0;
        itemParams.gravity = 83;
        row.setLayoutParams(itemParams);
        // Kept in thumbRow so items can be added to the horizontally scrolling strip later.
        this.thumbRow = row;
        scrollView.addView(row);
        ImageView nextView = new ImageView(this.getApplicationContext());
        // The next button is twice as wide as it is tall (6% of height × 6 / 3). On a 2000 px
        // screen it is 120 px tall and 240 px wide, placed at the top right.
        itemParams = new FrameLayout.LayoutParams((int)((double)ListDesignSlideshowActivity.screenHeight * 0.06 * (double)6.0F / (double)3.0F), (int)((double)ListDesignSlideshowActivity.screenHeight * 0.06));
        itemParams.rightMargin = (int)((double)ListDesignSlideshowActivity.screenWidth * 0.03);
        itemParams.topMargin = (int)((double)ListDesignSlideshowActivity.screenWidth * 0.01);
        itemParams.gravity = 53;
        nextView.setLayoutParams(itemParams);
        nextView.setBackgroundResource(R.drawable.icon_next_select);
        bottomBar.addView(nextView);
        ImageView binView = new ImageView(this.getApplicationContext());
        // The delete button is a square of 6% of the screen height at the top-left corner. The
        // counter text is placed 19% of the width in so that it clears this button.
        int binSize = (int)((double)ListDesignSlideshowActivity.screenHeight * 0.06);
        itemParams = new FrameLayout.LayoutParams(binSize, binSize);
        itemParams.leftMargin = (int)((double)ListDesignSlideshowActivity.screenWidth * 0.03);
        itemParams.topMargin = (int)((double)ListDesignSlideshowActivity.screenHeight * 0.0);
        itemParams.gravity = 51;
        binView.setLayoutParams(itemParams);
        binView.setBackgroundResource(R.drawable.icon_recyle_bin);
        bottomBar.addView(binView);
        binView.setOnClickListener(new ViewClickListener(this, 1));
        this.countView = new TextView(this.getApplicationContext());
        itemParams = new FrameLayout.LayoutParams(-2, -2);
        itemParams.leftMargin = (int)((double)ListDesignSlideshowActivity.screenWidth * 0.19);
        itemParams.topMargin = (int)((double)ListDesignSlideshowActivity.screenHeight * 0.02);
        itemParams.gravity = 3;
        this.countView.setLayoutParams(itemParams);
        TextView counter = this.countView;
        counter.setText("0 Selected");
        this.countView.setTextColor(Color.parseColor("#cf7318"));
        bottomBar.addView(this.countView);
        this.gridView.setOnItemClickListener(new ItemSelectListener(this, 1));
        // The next button reacts to touches through TouchScaleListener rather than through a click
        // listener.
        nextView.setOnTouchListener(new TouchScaleListener(this, nextView, 0));
        this.previewView = this.rootLayout;
        // Clears selections left by an earlier instance, since the list is static.
        selectedPaths.clear();

        try {
            // Removes the image_temp folder under the storage base directory; any failure is
            // silently swallowed.
            AppHelpers.deleteRecursively(new File(StoragePaths.baseDir + "/image_temp"));
        } catch (Exception e) {}

        // -1 is the colour int for opaque white.
        this.rootLayout.setBackgroundColor(-1);
    }

    @Override
    public final void onDestroy() {
        // Releases the adapters and detaches both item click listeners, since those listeners were
        // built with this activity. pathList and imageList are also dropped.
        super.onDestroy();
        this.pathList = null;
        if (this.loadTask != null) {
            ThumbnailAdapter task = this.loadTask;
            task.release();
        }

        this.listView.setOnItemClickListener(null);
        this.imageList = null;
        if (this.adapterHolder != null) {
            GridAdapter adapter = this.adapterHolder;
            adapter.release();
        }

        this.gridView.setOnItemClickListener(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Observers are registered here and removed in onStop, so each start gets fresh handlers
        // and observers. Both watch the external images URI with notifyForDescendants set to
        // false.
        this.showingVideos = false;
        this.uiHandler = new MessageHandler(this, 1);
        this.imageObserver = new ContentChangeObserver(this, this.uiHandler, 1);
        ContentResolver resolver = this.getContentResolver();
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        resolver.registerContentObserver(imagesUri, false, this.imageObserver);
        this.videoHandler = new MessageHandler(this, 0);
        this.videoObserver = new ContentChangeObserver(this, this.videoHandler, 0);
        this.getContentResolver().registerContentObserver(imagesUri, false, this.videoObserver);
        this.showingVideos = false;
        // The picker is launched only after both handlers exist, because onPickerResult posts to
        // them.
        this.launchPicker();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The threads are stopped before the observers and handlers go away, and join blocks until
        // each thread ends.
        this.stopLoadThread();
        this.stopScanThread();
        this.getContentResolver().unregisterContentObserver(this.imageObserver);
        this.imageObserver = null;
        this.getContentResolver().unregisterContentObserver(this.videoObserver);
        this.videoObserver = null;
        if (this.uiHandler != null) {
            // Removing the queued messages ensures no pending update runs after stop; onStart
            // creates new handlers.
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler = null;
        }

        if (this.videoHandler != null) {
            this.videoHandler.removeCallbacksAndMessages(null);
            this.videoHandler = null;
        }

    }

    /**
     * Calls Activity's back behaviour directly, skipping this class's override and its list/grid
     * swap.
     */
    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
