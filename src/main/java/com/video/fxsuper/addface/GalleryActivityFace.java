/*
 * Builds an image-selection screen on top of PhotoPickerActivity, with its whole layout made in
 * code. An album list and a photo grid occupy the same region and swap visibility, so back from
 * the grid returns to the list. A bottom tray holds a scrolling row for selected thumbnails, next
 * and delete buttons, and a count label, and a container below it sized by bannerHeight holds
 * adView. onStart pairs two GalleryHandlers with MediaObservers on the external image store and
 * calls launchPicker; onPickerResult posts reload message 1001 to one of them, and onStop
 * interrupts and joins the worker threads before tearing the pairs down.
 */
package com.video.fxsuper.addface;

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
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;
import app.config.AdConfig;
import app.download2.TouchScaleListener;
import app.gallery.ClickListener;
import app.gallery.GalleryHandler;
import app.gallery.ItemClickListener;
import app.gallery.MediaObserver;
import app.files.AppHelpers;
import imaging.ImageLoader;
import app.photopicker.PhotoPickerActivity;
import app.storage2.AppUtils;

import java.io.File;
import java.util.ArrayList;

import w4.e_2;
import w4.f_2;
import w4.g_2;
import w4.h_2;

public class GalleryActivityFace extends PhotoPickerActivity {

    public LinearLayout scrollContent;

    /**
     * Populated outside this file; onDestroy sets it and gridItems to null.
     */
    public ArrayList albumItems;
    public ArrayList gridItems;
    public String pendingPath;
    /**
     * Static, so every instance shares the last measured screen size; onCreate overwrites both
     * values each time.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static and shared by all instances; onCreate clears it so a new screen starts with nothing
     * selected.
     */
    public static final ArrayList<String> selectedImages = new ArrayList<>();
    public static final ArrayList albumPaths = new ArrayList();
    public static final ArrayList bucketList = new ArrayList();

    /**
     * Read from the "limit_number" intent extra and 0 when the extra is absent.
     */
    public int limitNumber = 0;

    public h_2 adView;
    /**
     * The value from adSize.b(this) plus 0.6% of screen height; it also sets the bottom bar's
     * bottom margin and shrinks the list and grid region.
     */
    public int bannerHeight;
    public ProgressBar progressBar;
    public FrameLayout listContainer;
    public FrameLayout gridContainer;
    public FrameLayout rootLayout;
    public ListView albumListView;
    public GridView gridView;
    public ThumbnailAdapter albumAdapter;
    public GridAdapter gridAdapter;

    public TextView titleView;
    public TextView selectedCountView;

    /**
     * Columns for a bucket query: bucket id, bucket display name and file path.
     */
    public final String[] bucketProjection = new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
    /**
     * Columns for a per-image query: row id, display name and file path.
     */
    public final String[] imageProjection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};

    /**
     * Chooses which handler onPickerResult targets; onStart resets it to false.
     */
    public boolean loaded = false;

    public GalleryHandler imageHandler;
    public MediaObserver imageObserver;
    public Thread loaderThread;

    public GalleryHandler bucketHandler;
    public MediaObserver bucketObserver;
    public Thread scanThread;

    // Lets other classes run the default back behaviour, bypassing this activity's override.
    public static void performSuperBackPressed(GalleryActivityFace activity) {
        activity.callSuperOnBackPressed();
    }

    // Asks the matching handler to reload the media list.
    @Override
    public final void onPickerResult() {
        if (!loaded) {
            // This branch is taken while loaded is false, as it is after every onStart. Both
            // handlers are created in onStart and nulled in onStop, so calling this outside that
            // window dereferences null.
            Message message = this.imageHandler.obtainMessage();
            message.what = 1001;
            message.sendToTarget();
            return;
        }
        Message message2 = this.bucketHandler.obtainMessage();
        message2.what = 1001;
        message2.sendToTarget();
    }

    public final void applyColumnLayout(int orientation) {
        WindowManager windowManager = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Thumbnail width is a quarter of the display width, e.g. 1080 px gives 270 px, whatever
        // the orientation argument is.
        int i = displayMetrics.widthPixels / 4;
        if (this.albumAdapter != null) {
            this.albumAdapter.itemWidth = i;
        }
        if (this.gridAdapter != null) {
            int width = ListDesignSlideshowActivity.displayWidth;
            this.gridAdapter.getClass();
        }
        if (this.gridView != null) {
            // The grid stays at three columns in both orientations.
            this.gridView.setNumColumns(3);
        }
    }

    public final void stopLoaderThread() {
        if (this.loaderThread != null && this.loaderThread.isAlive()) {
            // Interrupt then join blocks the caller until the loader thread exits; if the caller
            // is itself interrupted while waiting, the trace is printed and the method returns
            // with the thread possibly still running.
            this.loaderThread.interrupt();
            try {
                this.loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void stopScanThread() {
        // Same interrupt-and-join shutdown as stopLoaderThread, applied to the scan thread.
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
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored for every request code.
        if (data != null) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    int intExtra = data.getIntExtra("index_name", 0);
                    if (intExtra != -2) {
                        selectedImages.size();
                    }
                }
            } else if (requestCode == 2000 && resultCode == RESULT_OK) {
                // For request 2000 the returned Intent is passed through unchanged as this
                // activity's own result before closing.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.listContainer != null) {
            // 4 is INVISIBLE. While the grid is showing, back returns to the
            // album list instead of leaving the activity.
            if (this.listContainer.getVisibility() == 4) {
                // Restores the album view and its title instead of finishing.
                this.listContainer.setVisibility(View.VISIBLE);
                this.gridContainer.setVisibility(View.INVISIBLE);
                this.titleView.setText("Select Photo");
                return;
            }
            // Falls through to the default back handling when the list is already visible.
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recomputes thumbnail width and column count after a rotation without recreating the
        // views.
        applyColumnLayout(configuration.orientation);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            // Integer.MIN_VALUE is the window flag that lets the app draw the system bar
            // background, and 8192 requests dark status bar icons so they stay readable on the
            // white bar; any failure here is only logged.
            getWindow().addFlags(Integer.MIN_VALUE);

            getWindow().getDecorView().setSystemUiVisibility(8192);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_album_select);

        if (Build.VERSION.SDK_INT != 26) {
            // Locks the screen to portrait on every API level except 26.
            setRequestedOrientation(1);
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        this.limitNumber = getIntent().getIntExtra("limit_number", 0);
        this.rootLayout = (FrameLayout) findViewById(R.id.layout_album_select);
        int intExtra = intent.getIntExtra("limit", 10);
        DisplayMetrics adMetrics = gf1.h(getWindowManager().getDefaultDisplay());
        // Converts the display width to dp, e.g. 1080 px at density 2.75 gives 392.
        int i = (int) (adMetrics.widthPixels / adMetrics.density);
        g_2 adSize = g_2.a(this, i);
        this.bannerHeight = adSize.b(this) + ((int) (((double) screenHeight) * 0.006d));
        // A bottom-anchored frame spanning the screen width, bannerHeight tall, with a zero
        // offset.
        final FrameLayout adContainer = AppHelpers.createBottomFrame(this, (int) (((double) screenHeight) * 0.0d), screenWidth, this.bannerHeight);
        rootLayout.addView(adContainer);
        this.adView = new h_2(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        // 80 is Gravity.BOTTOM, pinning adView to the bottom of its container.
        layoutParams.gravity = 80;
        this.adView.setLayoutParams(layoutParams);
        String adUnit = AdConfig.bannerId;
        this.adView.setAdUnitId("");
        this.adView.setAdSize(adSize);
        adContainer.addView(this.adView);
        adContainer.setBackgroundColor(Color.parseColor("#D1D1D1"));
        e_2 requestBuilder = new e_2(5);
        f_2 adRequest = new f_2(requestBuilder);
        this.adView.a(adRequest);
        final TextView textView = new TextView(this);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        // 49 centres the label horizontally at the top; since it is added after adView it draws
        // above it, half transparent.
        layoutParams2.gravity = 49;
        layoutParams2.topMargin = (int) (((double) screenHeight) * 0.02d);
        ImageLoader.setupTextView(textView, layoutParams2, 2, 14.0f, 0);
        textView.setTextColor(Color.parseColor("#ffffff"));
        adContainer.addView(textView);
        textView.setText("Loading Ad..");
        textView.setAlpha(0.5f);


        progressBar = findViewById(R.id.progress_bar_album_select);


        previewView = findViewById(R.id.layout_album_select);
        DisplayMetrics titleMetrics = gf1.h(getWindowManager().getDefaultDisplay());
        g_2.a(this, (int) (titleMetrics.widthPixels / titleMetrics.density));
        FrameLayout topBar = new FrameLayout(getApplicationContext());
        // These sizes use ListDesignSlideshowActivity's static display size, so those fields must
        // be set before this activity is created or the bars get zero size.
        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.displayWidth, (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.06d));
        layoutParams6.gravity = 48;
        topBar.setLayoutParams(layoutParams6);
        rootLayout.addView(topBar);
        ImageView backButton = AppHelpers.createLeftCenterImage(getApplicationContext(), (int) (((double) ListDesignSlideshowActivity.displayWidth) * 0.03d), 0, (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.03d), (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.03d));
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(backButton);
        topBar.addView(backButton);
        // The back and delete buttons share ClickListener and are told apart by the index 0 or 1;
        // the list and grid do the same with ItemClickListener.
        backButton.setOnClickListener(new ClickListener(this, 0));
        this.titleView = AppHelpers.createLeftCenterText(this, (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.07d), 0);
        this.titleView.setTextColor(Color.parseColor("#444444"));
        this.titleView.setText("Select photos");
        topBar.addView(this.titleView);
        this.listContainer = new FrameLayout(this);
        // List height is the display height minus a 7% title area, the banner and a 20% bottom
        // bar, e.g. 2000 − 140 − 162 − 400 = 1298 px with a 162 px banner, offset 140 px from the
        // top.
        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.displayWidth, ListDesignSlideshowActivity.displayHeight - ((int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.07d)) - this.bannerHeight - ((int) (((double) screenHeight) * 0.2d)));
        layoutParams9.gravity = 51;
        layoutParams9.topMargin = (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.07d);
        this.listContainer.setLayoutParams(layoutParams9);
        rootLayout.addView(this.listContainer);
        albumListView = new ListView(getApplicationContext());
        albumListView.setOnItemClickListener(new ItemClickListener(this, 0));
        albumListView.setVerticalScrollBarEnabled(false);
        albumListView.setDividerHeight(0);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -2);
        layoutParams3.gravity = 51;
        this.albumListView.setLayoutParams(layoutParams3);
        this.listContainer.addView(this.albumListView);
        this.gridContainer = new FrameLayout(getApplicationContext());
        // Reuses the same LayoutParams object as listContainer, so both containers cover exactly
        // the same region and any change to it affects both.
        this.gridContainer.setLayoutParams(layoutParams9);
        rootLayout.addView(this.gridContainer);


        this.gridView = new GridView(this);
        this.gridView.setLayoutParams(layoutParams3);
        this.gridContainer.addView(this.gridView);
        // The grid starts hidden; onBackPressed treats an invisible listContainer as the sign that
        // the grid is showing.
        this.gridContainer.setVisibility(View.INVISIBLE);
        final FrameLayout bottomBar = new FrameLayout(getApplicationContext());
        bottomBar.setBackgroundColor(Color.parseColor("#f4f2f4"));
        FrameLayout.LayoutParams temp5 = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.displayWidth, (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.2d));
        temp5.gravity = 80;
        // Sits directly above the banner container because its bottom margin equals bannerHeight.
        temp5.bottomMargin = bannerHeight;
        bottomBar.setLayoutParams(temp5);
        rootLayout.addView(bottomBar);
        // A 13% high frame inside the bottom bar that holds the horizontal scroller for
        // scrollContent.
        ViewGroup bottomContainer = AppHelpers.createBottomFrame(getApplicationContext(), (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.0d),
                ListDesignSlideshowActivity.displayWidth, (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.13d));

        bottomBar.addView(bottomContainer);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        bottomContainer.addView(horizontalScrollView);
        scrollContent = AppHelpers.createBottomLeftColumn(this);
        horizontalScrollView.addView(scrollContent);
        // Width is 6% of display height times 6/3, twice its 6% height, e.g. 240 by 120 px at a
        // height of 2000.
        final View nextButton = AppHelpers.createTopRightImage(getApplicationContext(), (int) (((double) ListDesignSlideshowActivity.displayWidth) * 0.03d),
                (int) (((double) ListDesignSlideshowActivity.displayWidth) * 0.01d), (int) ((((double) (((double) ListDesignSlideshowActivity.displayHeight) * 0.06d)) * 6.0d) / 3.0d),
                (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.06d));
        nextButton.setBackgroundResource(R.drawable.icon_next_select);
        bottomBar.addView(nextButton);
        View deleteButton = AppHelpers.createTopLeftImage(getApplicationContext(), (int) (((double) ListDesignSlideshowActivity.displayWidth) * 0.03d), (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.0d),
                (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.06d), (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.06d));
        deleteButton.setBackgroundResource(R.drawable.icon_recyle_bin);
        bottomBar.addView(deleteButton);
        deleteButton.setOnClickListener(new ClickListener(this, 1));
        selectedCountView = AppHelpers.createLeftText(getApplicationContext(), (int) (((double) ListDesignSlideshowActivity.displayWidth) * 0.19d), (int) (((double) ListDesignSlideshowActivity.displayHeight) * 0.02d));
        selectedCountView.setText("0 Selected");
        selectedCountView.setTextColor(Color.parseColor("#cf7318"));
        bottomBar.addView(selectedCountView);
        this.gridView.setOnItemClickListener(new ItemClickListener(this, 1));
        // The next button gets a touch listener rather than a click listener.
        nextButton.setOnTouchListener(new TouchScaleListener(this, nextButton, 1));
        // Points the inherited previewView at the root layout, the same view found by id earlier.
        previewView = rootLayout;
        selectedImages.clear();
        try {
            // Empties the temporary image folder on every creation; any exception is swallowed so
            // the screen still opens.
            AppHelpers.deleteRecursively(new File(AppUtils.getImageTempDir()));
        } catch (Exception unused) {
        }

        rootLayout.setBackgroundColor(Color.WHITE);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.gridItems = null;
        // Adapters may never have been created, hence the null checks; both views were built in
        // onCreate and are not null here.
        if (this.albumAdapter != null) {
            this.albumAdapter.release();
        }
        this.albumListView.setOnItemClickListener(null);
        this.albumItems = null;
        if (this.gridAdapter != null) {
            this.gridAdapter.release();
        }
        this.gridView.setOnItemClickListener(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.loaded = false;
        // Index 1 builds the image pair and index 0 the bucket pair; onStop nulls both, so new
        // instances are made on each start.
        this.imageHandler = new GalleryHandler(this, 1);
        this.imageObserver = new MediaObserver(this, this.imageHandler, 1);
        // Both observers watch the same URI with notifyForDescendants false, so one change to the
        // image store reaches both.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.imageObserver);
        this.bucketHandler = new GalleryHandler(this, 0);
        this.bucketObserver = new MediaObserver(this, this.bucketHandler, 0);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.bucketObserver);
        this.loaded = false;
        launchPicker();
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopLoaderThread();
        stopScanThread();
        getContentResolver().unregisterContentObserver(this.imageObserver);
        this.imageObserver = null;
        getContentResolver().unregisterContentObserver(this.bucketObserver);
        this.bucketObserver = null;
        if (this.imageHandler != null) {
            this.imageHandler.removeCallbacksAndMessages(null);
            this.imageHandler = null;
        }
        if (this.bucketHandler != null) {
            this.bucketHandler.removeCallbacksAndMessages(null);
            this.bucketHandler = null;
        }
    }

    private void callSuperOnBackPressed() {
        // Private because only the static performSuperBackPressed needs it; it skips this class's
        // list and grid toggle.
        super.onBackPressed();
    }
}
