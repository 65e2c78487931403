/*
 * Shows a photo picker screen in which an album list and a photo grid share one area and are
 * swapped by visibility, with a top bar, a bottom panel for the selection, and a banner ad strip.
 * In onStart two message handlers and two MediaStore observers are created, and onStop tears them
 * down again. onPickerResult posts message 1001 to one of the two handlers, chosen by isQuerying.
 * When request 338 returns, the first bitmap in AppState.historyList is saved as temp.png and, if
 * pendingCount is positive, a masked copy replaces it before the screen finishes with RESULT_OK.
 * Request 2000 passes its returned Intent straight back.
 */
package com.video.fxsuper.templates.MUTIL_CUT_OUT;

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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import app.download2.TouchScaleListener;
import app.storage2.AppUtils;
import app.files.AppHelpers;
import app.photopicker.PhotoPickerActivity;
import app.listeners.ActivityResultCallback;
import app.listeners.AppState;
import app.ui.handlers.GalleryButtonClickListener;
import app.ui.handlers.GalleryItemClickListener;
import app.ui.handlers.GalleryMessageHandler;
import app.ui.handlers.MediaStoreObserver;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

import i5.AdLoader;
import imaging.ImageLoader;

import w4.AdBannerView;
import w4.AdRequest;
import w4.AdRequestBuilder;
import w4.AdSize;

public class GalleryActivity_MULTI_BODY  extends PhotoPickerActivity {
    /**
     * MediaStore column names for album (bucket) rows: bucket id, bucket display name and file
     * path.
     */
    public final String[] BUCKET_PROJECTION = new String[]{"bucket_id", "bucket_display_name", "_data"};
    public ArrayList albums;
    public ThumbnailAdapter albumAdapter;
    public ListView albumList;
    public MediaStoreObserver albumObserver;
    public GalleryMessageHandler albumHandler;
    /**
     * Background loader for albums; stopAlbumLoader interrupts it and waits for it to end.
     */
    public Thread albumLoadThread;
    public AdBannerView adBanner;
    public int bottomAdHeight;
    public FrameLayout selectLayout;
    public FrameLayout albumContainer;
    public TextView titleText;
    /**
     * MediaStore column names for single image rows: id, display name and file path.
     */
    public final String[] IMAGE_PROJECTION = new String[]{"_id", "_display_name", "_data"};
    public FrameLayout photoContainer;
    public ArrayList items;
    public GalleryMessageHandler photoHandler;
    public GridView photoGrid;
    public GridAdapter thumbnailAdapter;
    public MediaStoreObserver photoObserver;
    public Thread photoLoadThread;
    /**
     * The album currently opened in the photo grid.
     */
    public String selectedAlbum;
    /**
     * Chooses which handler onPickerResult notifies. It starts false and is reset to false on
     * every onStart.
     */
    public boolean isQuerying;
    public TextView selectedCountView;
    /**
     * Final and created in the constructor, so it is never null, even before onCreate runs.
     */
    public final ArrayList selectedItems;
    public LinearLayout filterList;
    public ProgressBar progressBar;
    /**
     * screenWidth and screenHeight are static, so every instance shares them. Each onCreate
     * overwrites them with the current display size.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Filled in onCreate from the "limit_number" Intent extra. It is 0 when the extra is absent.
     */
    public int limitNumber;
    /**
     * Static list shared across instances. Each onCreate empties it, so paths from an earlier
     * picker session do not carry over.
     */
    public static final ArrayList<String> pendingPaths = new ArrayList<>();


    public GalleryActivity_MULTI_BODY() {
        isQuerying = false;
        limitNumber = 0;
        selectedItems = new ArrayList();
    }

    // Runs the default back handling, skipping this activity's override
    public static void callSuperOnBackPressed(GalleryActivity_MULTI_BODY activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onPickerResult() {
        // Both branches send the same code, 1001. Only the target differs: the album handler while
        // isQuerying is false, otherwise the photo handler. Both handlers are null between onStop
        // and the next onStart, so this must run only while the activity is started.
        if (!isQuerying) {
            Message msg = albumHandler.obtainMessage();
            msg.what = 1001;
            msg.sendToTarget();
        } else {

            Message msg = photoHandler.obtainMessage();
            msg.what = 1001;
            msg.sendToTarget();
        }
    }

    public final Bitmap applyGrayscale(Bitmap inputBitmap, int keyColour) {
        Bitmap outputBitmap = inputBitmap;
        // An integer is read from infor.txt under the effect folder of AppState.currentPath. Only
        // the value 1 turns on the filter; any other value returns the input bitmap object
        // unchanged.
        int transformTextureBaseMask = c5_2.q(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        if (transformTextureBaseMask != 0 && transformTextureBaseMask == 1) {
            GPUImage tmpgpuImage = new GPUImage(this);
            // The group holds only the grayscale filter. GPUImage renders the input through it and
            // returns the result as a new bitmap.
            GPUImageFilterGroup tmpfilterGroup = new GPUImageFilterGroup();
            GPUImageGrayscaleFilter gpuImageGrayscaleFilter = new GPUImageGrayscaleFilter();
            GPUImageBrightnessFilter mbfiltter = new GPUImageBrightnessFilter(0.2f);
            tmpfilterGroup.addFilter(gpuImageGrayscaleFilter);
            tmpgpuImage.setFilter(tmpfilterGroup);
            outputBitmap = tmpgpuImage.getBitmapWithFilterApplied(inputBitmap);
        }
        return outputBitmap;
    }


    public final void updateGridColumns(int screenOrientation) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        if (albumAdapter != null) {
            // Each album item is a quarter of the current screen width. For example, a 1080 px
            // wide display gives 270 px items.
            albumAdapter.itemWidth = displayMetrics.widthPixels / 4;
        }
        if (photoGrid != null) {
            // The photo grid keeps three columns in either orientation.
            photoGrid.setNumColumns(3);
        }
    }

    public final void stopAlbumLoader() {
        // The thread is stopped only if it exists and is still running. Interrupting and then
        // joining blocks the caller until the loader exits.
        if (albumLoadThread != null && albumLoadThread.isAlive()) {
            albumLoadThread.interrupt();
            try {
                albumLoadThread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void stopPhotoLoader() {
        // Same interrupt-then-join sequence as stopAlbumLoader, applied to the photo loader.
        if (photoLoadThread != null && photoLoadThread.isAlive()) {
            photoLoadThread.interrupt();
            try {
                photoLoadThread.join();
            } catch (InterruptedException err) {
                err.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int resultCode, int resultData, Intent data) {
        super.onActivityResult(resultCode, resultData, data);
        // The first argument is compared with request codes and the second with RESULT_OK. A null
        // Intent is ignored for both requests.
        if (data != null) {
            switch (resultCode) {
                case 338:
                    if (resultData == RESULT_OK) {
                        try {
                            // The slide temp folder is wiped and the directories are recreated
                            // first, so temp.png is written into an empty folder.
                            AppHelpers.deleteRecursively(new File(AppUtils.getOutSlideTempDir()));
                            AppUtils.createDirectories();
                            ArrayList tempList = AppState.historyList;
                            // If historyList is empty, get(0) throws. The catch below then shows
                            // the toast and finishes without setting RESULT_OK.
                            Bitmap tempbitmap = (Bitmap) tempList.get(0);
                            // The list is emptied after its first bitmap is taken. It holds the
                            // masked copy only when pendingCount is above zero.
                            tempList.clear();
                            AppHelpers.saveBitmapPng(AppUtils.getOutSlideTempDir(),"temp.png",tempbitmap);
                            if (AppState.pendingCount > 0) {
                                Bitmap tempbit = applyGrayscale(tempbitmap, 1);
                                // The (grayscale for type 1) body inside the placed layer's own alpha.
                                tempList.add(AppHelpers.applyMask(tempbit, tempbitmap));
                            }
                            // An empty Intent is returned. The caller gets its image data from the
                            // temp folder and AppState.historyList, not from extras.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } catch (Exception ex) {
                            Toast.makeText(this, "Can't select photos", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        return;
                    } else {
                        return;
                    }
                case 2000:
                    if (resultData == RESULT_OK) {
                        // The returned Intent is forwarded unchanged as this activity's result.
                        setResult(RESULT_OK, data);
                        finish();
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Visibility 4 is INVISIBLE. While the photo grid is showing, back returns to
     * the album list; otherwise it leaves the activity.
     */
    public void onBackPressed() {
        // albumContainer is null only if onCreate never built the layout. In that case back falls
        // through to the default handling.
        if (albumContainer != null) {
            if (albumContainer.getVisibility() == 4) {
                albumContainer.setVisibility(View.VISIBLE);
                photoContainer.setVisibility(View.INVISIBLE);
                titleText.setText("Select Photo");
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rotation recomputes the album item width from the new display metrics.
        updateGridColumns(configuration.orientation);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            // The window setup is wrapped in try so that a failure here only logs and does not
            // stop the layout from being built. It gives a white status bar and a gray navigation
            // bar.
            window.addFlags(Integer.MIN_VALUE);
            getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_album_select);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // The orientation request is set for every API level except Android 8.0 (O).
        if (currentapiVersion != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth= (int) display.getWidth();
        screenHeight= (int) display.getHeight();
        Intent intent = getIntent();
        if(intent==null){
            finish();
        }
        // limitNumber is read with getIntent() again, not from the local intent variable.
        limitNumber=getIntent().getIntExtra("limit_number",0);
        selectLayout = findViewById(R.id.layout_album_select);
        int limit = intent.getIntExtra("limit", 10);
        progressBar=findViewById(R.id.progress_bar_album_select);
        DisplayMetrics displayMetrics = gf1.h(getWindowManager().getDefaultDisplay());
        float adWidthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // The ad width is converted to density-independent units. For example, 1080 px at density
        // 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        AdSize bannerSize = AdSize.forWidth(this, adWidth);
        // The ad strip height is the adaptive banner height plus 0.6% of the screen height. A 2000
        // px tall screen adds 12.
        bottomAdHeight=bannerSize.getHeight(this)+(int)(screenHeight*0.006);
        FrameLayout bottomhomeframe=AppHelpers.createBottomFrame(this, (int)(screenHeight*0.00),screenWidth,bottomAdHeight);
        selectLayout.addView(bottomhomeframe);
        adBanner=new AdBannerView(this);
        FrameLayout.LayoutParams banneradlayoutparmas=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        banneradlayoutparmas.gravity= Gravity.BOTTOM;
        adBanner.setLayoutParams(banneradlayoutparmas);
        adBanner.setAdUnitId("");
        adBanner.setAdSize(bannerSize);
        bottomhomeframe.addView(adBanner);
        // The strip behind the banner gets the same gray as the navigation bar.
        bottomhomeframe.setBackgroundColor(Color.parseColor("#6f6f6f"));
        AdRequestBuilder adbuilder=new AdRequestBuilder( 5);
        AdRequest adRequest=new AdRequest( adbuilder);
        adBanner.loadAd( adRequest);
        TextView adinfor=new TextView(this);
        FrameLayout.LayoutParams toptextparams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        toptextparams.gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        toptextparams.topMargin= (int) (screenHeight*0.02);
        ImageLoader.applyTextStyle( adinfor,  toptextparams,  2, 14.0f,  0);
        adinfor.setTextColor(Color.parseColor("#ffffff"));
        bottomhomeframe.addView(adinfor);
        // A semi-transparent "Loading Ad.." label sits in the ad strip above the banner area.
        adinfor.setText("Loading Ad..");
        adinfor.setAlpha(0.5f);
        // Root view of the album picker layout
        previewView = findViewById(R.id.layout_album_select);
        // Get device display metrics
        DisplayMetrics displayMetricstop = gf1.h(getWindowManager().getDefaultDisplay());
        float widthPixelstop = displayMetricstop.widthPixels;
        float densitytop = displayMetricstop.density;
        int adWidthtop = (int) (widthPixelstop / densitytop);
        AdSize size = AdSize.forWidth(this, adWidthtop);
        FrameLayout topframe=new FrameLayout(getApplicationContext());
        // Here ListDesignSlideshowActivity.P and Q serve as the layout width and height. The top
        // bar takes 6% of Q.
        FrameLayout.LayoutParams topframeparams=new FrameLayout.LayoutParams(ListDesignSlideshowActivity.P,(int)(ListDesignSlideshowActivity.Q*0.06));
        topframeparams.gravity= Gravity.TOP;
        topframe.setLayoutParams(topframeparams);
        selectLayout.addView(topframe);
        //back click section
        ImageView backclick=AppHelpers.createLeftCenterImage(getApplicationContext(),(int)(ListDesignSlideshowActivity.P*0.03),0,(int)(ListDesignSlideshowActivity.Q*0.03),(int)(ListDesignSlideshowActivity.Q*0.03));
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(backclick);
        topframe.addView(backclick);
        // The back button uses listener code 0 and the bin button uses code 1. The album list and
        // the photo grid use item codes 0 and 1 in the same way.
        backclick.setOnClickListener(new GalleryButtonClickListener(this, 0));
        //title
        titleText=AppHelpers.createLeftCenterText(this, (int)(ListDesignSlideshowActivity.Q*0.07), 0);
        titleText.setTextColor(Color.parseColor("#444444"));
        titleText.setText("Select photos");
        topframe.addView(titleText);
        albumContainer=new FrameLayout(this);
        // The list area is Q minus a 7% top offset, minus the ad strip, minus 20% of the screen
        // height for the bottom panel. With Q and screenHeight both 2000 and an ad strip of 150,
        // that gives 2000 − 140 − 150 − 400 = 1310 px.
        FrameLayout.LayoutParams gridcontainerparams=new FrameLayout.LayoutParams(ListDesignSlideshowActivity.P,ListDesignSlideshowActivity.Q-(int)(ListDesignSlideshowActivity.Q*0.07)-bottomAdHeight-(int)(screenHeight*0.2));
        gridcontainerparams.gravity= Gravity.TOP|Gravity.LEFT;
        gridcontainerparams.topMargin=(int)(ListDesignSlideshowActivity.Q*0.07);
        albumContainer.setLayoutParams(gridcontainerparams);
        selectLayout.addView(albumContainer);
        albumList=new ListView(getApplicationContext());
        albumList.setOnItemClickListener(new GalleryItemClickListener(this, 0));
        albumList.setVerticalScrollBarEnabled(false);
        albumList.setDividerHeight(0);
        FrameLayout.LayoutParams gridviewparams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        gridviewparams.gravity= Gravity.TOP|Gravity.LEFT;
        albumList.setLayoutParams(gridviewparams);
        albumContainer.addView(albumList);
        //photo content section
        photoContainer=new FrameLayout(getApplicationContext());
        // The photo container reuses the very same LayoutParams object as albumContainer, so both
        // occupy the same area. Any change to those params moves both containers.
        photoContainer.setLayoutParams(gridcontainerparams);
        selectLayout.addView(photoContainer);
        photoGrid=new GridView(this);
        photoGrid.setLayoutParams(gridviewparams);
        photoContainer.addView(photoGrid);
        // The photo grid starts hidden, so the album list is what shows first. onBackPressed
        // relies on this pairing of visibilities.
        photoContainer.setVisibility(View.INVISIBLE);
        //bottom content section
        FrameLayout bottomFrame=new FrameLayout(getApplicationContext());
        bottomFrame.setBackgroundColor(Color.parseColor("#f4f2f4"));
        FrameLayout.LayoutParams bottomparams=new FrameLayout.LayoutParams(ListDesignSlideshowActivity.P,(int)(ListDesignSlideshowActivity.Q*0.2));
        bottomparams.gravity=Gravity.BOTTOM;
        // The bottom panel is lifted by bottomAdHeight so that it sits directly above the ad
        // strip.
        bottomparams.bottomMargin=(int)bottomAdHeight;
        bottomFrame.setLayoutParams(bottomparams);
        selectLayout.addView(bottomFrame);
        //horizontally scrolling list in the bottom section
        ViewGroup bottomLeftFrame = AppHelpers.createBottomCenterFrame(getApplicationContext(), (int) (ListDesignSlideshowActivity.Q*0.00), ListDesignSlideshowActivity.P, (int) (ListDesignSlideshowActivity.Q * 0.13));
        bottomFrame.addView(bottomLeftFrame);
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        bottomLeftFrame.addView(scrollView);
        filterList = AppHelpers.createBottomLeftColumn(this);
        scrollView.addView(filterList);
        // The next button is twice as wide as it is tall: 0.36Q wide by 0.06Q high.
        View okclicklayout=AppHelpers.createTopRightImage(getApplicationContext(), (int)(ListDesignSlideshowActivity.P*0.03), (int) (ListDesignSlideshowActivity.P*0.01), (int) ((ListDesignSlideshowActivity.Q*0.06*6)/3), (int)(ListDesignSlideshowActivity.Q*0.06));
        okclicklayout.setBackgroundResource(R.drawable.icon_next_select);
        bottomFrame.addView(okclicklayout);
        View removeclicklayout=AppHelpers.createTopLeftImage(getApplicationContext(), (int)(ListDesignSlideshowActivity.P*0.03), (int)(ListDesignSlideshowActivity.Q*0.00), (int)(ListDesignSlideshowActivity.Q*0.06), (int)(ListDesignSlideshowActivity.Q*0.06));
        removeclicklayout.setBackgroundResource(R.drawable.icon_recyle_bin);
        bottomFrame.addView(removeclicklayout);
        removeclicklayout.setOnClickListener(new GalleryButtonClickListener(this, 1));
        selectedCountView=AppHelpers.createLeftText(getApplicationContext(),(int) (ListDesignSlideshowActivity.P*0.19), (int) (ListDesignSlideshowActivity.Q*0.02));
        selectedCountView.setText("0 Selected");
        selectedCountView.setTextColor(Color.parseColor("#cf7318"));
        bottomFrame.addView(selectedCountView);
        photoGrid.setOnItemClickListener(new GalleryItemClickListener(this, 1));
        // The next button has a touch listener with code 4 instead of a click listener.
        okclicklayout.setOnTouchListener(new TouchScaleListener(this, okclicklayout, 4));
        // This is the same root view as R.id.layout_album_select.
        previewView=selectLayout;
        pendingPaths.clear();
        try{
            // Leftover temp images from an earlier session are removed. Any failure here is
            // ignored, so startup continues.
            AppHelpers.deleteRecursively(new File(AppUtils.getImageTempDir()));
        } catch (Exception ex) {
        }
        selectLayout.setBackgroundColor(Color.WHITE);
        AdRequestBuilder nativebuilder=new AdRequestBuilder( 5);
        AdRequest nativerequest=new AdRequest( nativebuilder);
        // The native ad result is delivered to ActivityResultCallback with code 1.
        AdLoader.load(this, "", nativerequest,new ActivityResultCallback(this,1));
    }


    public void onDestroy() {
        super.onDestroy();
        albums = null;
        if (albumAdapter != null) {
            albumAdapter.release();
        }
        // albumList and photoGrid are dereferenced without null checks, so this relies on onCreate
        // having created both views.
        albumList.setOnItemClickListener(null);
        items = null;
        if (thumbnailAdapter != null) {
            thumbnailAdapter.release();
        }
        photoGrid.setOnItemClickListener(null);
    }


    public void onStart() {
        super.onStart();
        isQuerying = false;
        // The handlers must exist before the observers, because each observer is built around its
        // handler.
        albumHandler = new GalleryMessageHandler(this, 1);
        albumObserver = new MediaStoreObserver(this, albumHandler, 1);
        // notifyForDescendants is false, so only changes reported on the external images URI
        // itself reach the observer.
        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, albumObserver);
        photoHandler = new GalleryMessageHandler(this, 0);
        photoObserver = new MediaStoreObserver(this, photoHandler, 0);
        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, photoObserver);
        isQuerying = false;
        // launchPicker is called on every start, including a return from another screen.
        launchPicker();
    }


    public void onStop() {
        super.onStop();
        // The loaders are stopped before the observers and handlers are released. Both observers
        // are unregistered because onStart registers a fresh pair each time.
        stopAlbumLoader();
        stopPhotoLoader();
        getContentResolver().unregisterContentObserver(albumObserver);
        albumObserver = null;
        getContentResolver().unregisterContentObserver(photoObserver);
        photoObserver = null;
        if (albumHandler != null) {
            // Passing null removes every pending message and callback on the handler, so nothing
            // queued before the stop is delivered afterwards.
            albumHandler.removeCallbacksAndMessages(null);
            albumHandler = null;
        }
        if (photoHandler != null) {
            photoHandler.removeCallbacksAndMessages(null);
            photoHandler = null;
        }
    }

    /**
     * This is private, so other classes reach it through callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
