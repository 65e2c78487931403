/*
 * Builds a portrait screen in code: a gallery photo, chosen by index, is decoded at reduced size
 * and shown in a transformable view under a semi-transparent mask sized to the effect's aspect
 * ratio, with a row of adjustment icons below it. onCreate builds the whole view tree in a fixed
 * order. The top panel holds the photo, then the mask overlays. The bottom panel holds a title, a
 * scrollable toolbar, a hidden confirm bar and a hidden slider panel. The same decoded bitmap goes
 * to both the crop view and a GPUImage instance; applyFilter later sets a filter on that GPUImage
 * and stores a settings object whose adjuster is chosen by the filter's class. Every click
 * listener is a CropActivityRef built from this activity and an integer code, so the handlers
 * reach the public fields directly.
 */
package com.video.fxsuper.addface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import effects.ProgressCallback;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.files.AppHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import app.storage2.AppUtils;

import app.listeners.AppState;

import app.gallery.CropActivityRef;
import app.gallery.ImageTransformView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import imaging.ImageLoader;

import com.ramotion.fluidslider.FluidSlider;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.dialogs.ConsentTask;

/**
 * Fields are public so the CropActivityRef listeners and the static applyFilter can read and
 * replace views, the filter and the settings from outside an instance method.
 */
public class CropFaceActivity extends Activity {

    /**
     * topPanel and bottomPanel are added to rootLayout. imagePanel and maskPanel are stacked
     * inside topPanel, and toolbarPanel, confirmBar and sliderPanel are stacked inside
     * bottomPanel.
     */
    public FrameLayout rootLayout, topPanel, maskPanel, imagePanel, bottomPanel;
    public LinearLayout toolbar;
    public FrameLayout sliderPanel, toolbarPanel;
    /**
     * Stays null when no photo index is passed, the index is out of range or decoding fails,
     * because it is only assigned once a bitmap exists.
     */
    public ImageTransformView cropView;
    /**
     * Static, so every instance shares these values and each onCreate overwrites them; all the
     * sizes and margins below are fractions or products of them.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Receives the same bitmap as cropView, so a filter set through applyFilter works on the photo
     * shown for cropping.
     */
    public GPUImage gpuImage;
    /**
     * applyFilter compares the class of a requested filter against this one to decide whether to
     * replace it.
     */
    public GPUImageFilter currentFilter;
    public FrameLayout confirmBar;
    /**
     * photoIndex stays -1 until onCreate copies the "key_photo" extra; it selects both the gallery
     * entry and the numbered sub image.
     */
    public int spareWidth, spareHeight, photoIndex = -1;

    public int filterIndex;
    /**
     * Replaced by applyFilter each time it installs a new filter, pairing that filter with its
     * adjuster.
     */
    public ConsentTask adjustSettings;
    public int defaultValue = 100;
    public TextView titleView;
    public FluidSlider helper;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            Window window = getWindow();
            // Integer.MIN_VALUE is the window flag that lets the window draw the system bar
            // backgrounds; without it the status bar color set next has no effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor("#000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_menu);
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        // Orientation 1 is portrait, so the screen is locked to portrait on every API level.
        setRequestedOrientation(1);
        // Width and height are read once here; the layout is not recomputed afterwards.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        rootLayout = (FrameLayout) findViewById(R.id.layout_root);
        // Aspect ratio of the effect frame, read from its info file
        int ratioWidth = c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        int ratioHeight = c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        gpuImage = new GPUImage(CropFaceActivity.this);
        // The top panel has a top offset of 0 and covers the full screen, so the bottom panel
        // added later to rootLayout draws over its lower part.
        FrameLayout createTopFrame = AppHelpers.createTopFrame(CropFaceActivity.this,(int) (0.0 * screenHeight), screenWidth, (int) screenHeight);
        topPanel = createTopFrame;
        rootLayout.addView(createTopFrame);
        // The photo panel's height follows the effect ratio at full screen width; for a
        // 1080-pixel-wide screen and a 3:4 ratio it is 1080 * 4 / 3 = 1440. The multiply comes
        // before the integer divide so no precision is lost.
        FrameLayout createTopFrame4 = AppHelpers.createTopFrame(CropFaceActivity.this,(int) (0.0 * screenHeight), screenWidth, screenWidth * ratioHeight / ratioWidth);
        imagePanel = createTopFrame4;
        FrameLayout createTopFrame3 = AppHelpers.createTopFrame(CropFaceActivity.this,(int) (0.0 * screenHeight), screenWidth, (int) screenHeight);
        maskPanel = createTopFrame3;
        // -16777216 is opaque black (0xFF000000), which fills any area the photo does not cover.
        topPanel.setBackgroundColor(-16777216);
        // The photo panel is added before the mask panel, so the mask draws on top of the photo.
        topPanel.addView(imagePanel);
        topPanel.addView(maskPanel);
        // A missing extra gives -1, which skips decoding entirely.
        int intExtra = getIntent().getIntExtra("key_photo",  -1);
        photoIndex = intExtra;
        if (intExtra != -1) {
            // The index is taken as a position in the gallery list, whose entries are used as file
            // paths.
            ArrayList arrayList = GalleryActivityFace.bucketList;
            if (intExtra < arrayList.size()) {
                File file = new File((String) arrayList.get(photoIndex));
                int maxSize = screenWidth;
                // If the file is missing or reading fails, bitmap stays null and no crop view is
                // created, as for an out-of-range index.
                Bitmap bitmap = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the image dimensions, without allocating pixels,
                    // to pick a sample size.
                    options.inJustDecodeBounds = true;
                    FileInputStream fileInputStream = new FileInputStream(file);
                    BitmapFactory.decodeStream(fileInputStream, null, options);
                    fileInputStream.close();
                    int width = options.outWidth;
                    int height = options.outHeight;
                    int sampleSize = 1;
                    // Halve the sample size while both sides stay at least the screen width
                    while (true) {
                        // Example: a 4000x3000 photo on a 1080-wide screen halves once to
                        // 2000x1500 (sample size 2), then stops because 1500 / 2 = 750 < 1080. The
                        // result keeps both sides at or above the screen width when the source
                        // allows it. If the bounds could not be read, the widths are not positive
                        // and the loop exits at once with a sample size of 1.
                        if (width / 2 < maxSize || height / 2 < maxSize) {
                            break;
                        }
                        width /= 2;
                        height /= 2;
                        sampleSize *= 2;
                    }
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = sampleSize;
                    // A new stream is opened because the bounds pass has already consumed the
                    // first one.
                    FileInputStream fileInputStream2 = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(fileInputStream2, null, options2);
                    fileInputStream2.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                if (bitmap != null) {
                ImageTransformView imageTransformView = new ImageTransformView(CropFaceActivity.this, bitmap);
                cropView = imageTransformView;
                imagePanel.addView(imageTransformView);
                // GPUImage works on this in-memory bitmap; later filter changes do not re-read the
                // file.
                gpuImage.setImage(bitmap);
                }
            }
        }
        ImageView imageView = new ImageView(CropFaceActivity.this);
        // The mask is sized exactly like the photo panel so both overlay the same area; gravity 48
        // is top.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screenWidth, screenWidth * ratioHeight / ratioWidth);
        layoutParams2.gravity = 48;
        imageView.setLayoutParams(layoutParams2);
        // An alpha of 0.85 keeps the photo faintly visible through the mask.
        imageView.setAlpha(0.85f);
        RequestOptions maskOptions = new RequestOptions();
        // Memory and disk caching are both turned off for the mask, so it is loaded again each
        // time.
        maskOptions.skipMemoryCache(true);
        maskOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        // Equal ratio parts, meaning a square frame, select the square mask asset; any other ratio
        // selects the other one.
        if (ratioWidth == ratioHeight) {
            ImageLoader.load("file:///android_asset/mask/top_mask_640_640.png", Glide.with(getApplicationContext()), maskOptions, imageView);
        } else {
            ImageLoader.load("file:///android_asset/mask/top_mask3.png", Glide.with(getApplicationContext()), maskOptions, imageView);
        }
        maskPanel.addView(imageView);
        // The sub image number is the photo index plus one, so index 0 looks for sub1.png and an
        // absent index (-1) looks for sub0.png. It is added only if that file exists.
        if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/sub" + (photoIndex + 1) + ".png")) {
            ImageView imageView2 = new ImageView(CropFaceActivity.this);
            FrameLayout.LayoutParams layoutParams3= new FrameLayout.LayoutParams(screenWidth, ratioHeight * screenWidth / ratioWidth);
            layoutParams3.gravity = 48;
            imageView2.setLayoutParams(layoutParams3);
            BaseRequestOptions subOptions = new RequestOptions();
            subOptions.skipMemoryCache(true);
            subOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            // Added after the mask, so it draws above it within maskPanel.
            Glide.with(getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/data/sub" + (photoIndex + 1) + ".png").apply(subOptions).into(imageView2);
            maskPanel.addView(imageView2);
        }
        // The bottom panel height uses a fixed 720/540 proportion, not the effect ratio. On a
        // 1080x2340 screen, 1080 * 720 / 540 = 1440, leaving 2340 - 1440 = 900 pixels.
        FrameLayout createBottomCenterFrame = AppHelpers.createBottomCenterFrame(CropFaceActivity.this,0, screenWidth, screenHeight - screenWidth * 720 / 540);
        bottomPanel = createBottomCenterFrame;
        rootLayout.addView(createBottomCenterFrame);
        ImageView imageView4 = new ImageView(CropFaceActivity.this);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon_menu/icon_ok2.png")).into(imageView4);
        double d2 = screenHeight;
        // The OK button is 4% of the screen height tall and 400/150 times that wide. On a
        // 2340-pixel screen that is 93.6 tall and 249.6 wide, truncated to 93 and 249.
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams((int) (((d2 * 0.04d) * 400.0d) / 150.0d), (int) (d2 * 0.04d));
        // Gravity 53 is top and right (48 | 5); the 2% margins inset it from that corner.
        layoutParams4.gravity = 53;
        int h = (int) (screenHeight * 0.02);
        layoutParams4.rightMargin = h;
        layoutParams4.topMargin = h;
        imageView4.setLayoutParams(layoutParams4);
        // The button is added directly to rootLayout after both panels, so it stays above them.
        rootLayout.addView(imageView4);
        // Code 0 goes to the top-right OK button. The toolbar icons use 1, 6, 3 and 2, and Done
        // and Cancel use 4 and 5.
        imageView4.setOnClickListener(new CropActivityRef(CropFaceActivity.this, 0));
        Context context = getApplicationContext();
        int titleTopMargin = (int) (screenHeight * 0.01);
        TextView createCenterTopTextView = new TextView(context);
        // -2 is wrap content; gravity 49 centers the title horizontally at the top of the bottom
        // panel (48 | 1).
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-2, -2);
        titleParams.leftMargin = 0;
        titleParams.topMargin = titleTopMargin;
        titleParams.gravity = 49;
        createCenterTopTextView.setLayoutParams(titleParams);
        this.titleView = createCenterTopTextView;
        createCenterTopTextView.setTextAppearance(android.R.style.TextAppearance_Medium);
        titleView.setTextColor(-1);
        titleView.setText("Crop Face");
        bottomPanel.addView(titleView);
        // The toolbar panel has the same height as the bottom panel, so it fills it.
        FrameLayout createBottomFrame = AppHelpers.createBottomFrame(CropFaceActivity.this,(int) (0.0 * screenHeight), screenWidth, (int) (screenHeight - (screenWidth * 720 / 540)));
        toolbarPanel = createBottomFrame;
        bottomPanel.addView(createBottomFrame);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(CropFaceActivity.this);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        this.toolbar = new LinearLayout(CropFaceActivity.this);
        // The row is 80% of the screen wide, 15% of its height tall and centered (gravity 17).
        // Placing it in a HorizontalScrollView lets the icons scroll if their cells overflow that
        // width.
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams((int) (screenWidth * 0.8), (int) (screenHeight * 0.15));
        layoutParams5.gravity = 17;
        this.toolbar.setLayoutParams(layoutParams5);
        horizontalScrollView.addView(this.toolbar);
        toolbarPanel.addView(horizontalScrollView);
        // Each toolbar cell is a square 13% of the screen height on a side. Icons are 5% of the
        // screen height, except brightness at 6%.
        int buttonSize = (int) (screenHeight * 0.13);
        FrameLayout flipCell = AppHelpers.createCenteredFrame(CropFaceActivity.this,0, 0, buttonSize, buttonSize);
        ImageView flipIcon = AppHelpers.createCenterImageView(CropFaceActivity.this,0, 0, (int) (screenHeight * 0.05), (int) (screenHeight * 0.05));
        flipCell.addView(flipIcon);
        RequestOptions flipOptions = new RequestOptions();
        // Unlike the masks, the toolbar icons use full disk caching and the memory cache.
        flipOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        flipOptions.priority(com.bumptech.glide.Priority.HIGH);
        flipOptions.fitCenter();
        flipOptions.skipMemoryCache(false);
        ImageLoader.load("file:///android_asset/icon/icon_flip.png", Glide.with(getApplicationContext()), flipOptions, flipIcon);
        // Cells are added in display order: flip, brightness, contrast, then hue.
        this.toolbar.addView(flipCell);
        // The listener is attached to the icon, not its cell, so taps on the cell padding do
        // nothing.
        flipIcon.setOnClickListener(new CropActivityRef(CropFaceActivity.this, 1));
        int buttonSize2 = (int) (screenHeight * 0.13);
        FrameLayout brightnessCell = AppHelpers.createCenteredFrame(CropFaceActivity.this,0, 0, buttonSize2, buttonSize2);
        ImageView brightnessIcon = AppHelpers.createCenterImageView(CropFaceActivity.this,0, 0, (int) (screenHeight * 0.06), (int) (screenHeight * 0.06));
        brightnessCell.addView(brightnessIcon);
        RequestOptions brightOptions = new RequestOptions();
        brightOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        brightOptions.priority(com.bumptech.glide.Priority.HIGH);
        brightOptions.fitCenter();
        brightOptions.skipMemoryCache(false);
        ImageLoader.load("file:///android_asset/icon_menu/icon_bright.png", Glide.with(getApplicationContext()), brightOptions, brightnessIcon);
        this.toolbar.addView(brightnessCell);
        brightnessIcon.setOnClickListener(new CropActivityRef(CropFaceActivity.this, 6));
        int buttonSize3 = (int) (screenHeight * 0.13);
        FrameLayout contrastCell = AppHelpers.createCenteredFrame(CropFaceActivity.this,0, 0, buttonSize3, buttonSize3);
        ImageView contrastIcon = AppHelpers.createCenterImageView(CropFaceActivity.this,0, 0, (int) (screenHeight * 0.05), (int) (screenHeight * 0.05));
        contrastCell.addView(contrastIcon);
        RequestOptions contrastOptions = new RequestOptions();
        contrastOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        contrastOptions.priority(com.bumptech.glide.Priority.HIGH);
        contrastOptions.fitCenter();
        contrastOptions.skipMemoryCache(false);
        ImageLoader.load("file:///android_asset/icon_menu/icon_contrast.png", Glide.with(getApplicationContext()), contrastOptions, contrastIcon);
        this.toolbar.addView(contrastCell);
        contrastIcon.setOnClickListener(new CropActivityRef(CropFaceActivity.this, 3));
        int buttonSize4 = (int) (screenHeight * 0.13);
        FrameLayout hueCell = AppHelpers.createCenteredFrame(CropFaceActivity.this,0, 0, buttonSize4, buttonSize4);
        ImageView hueIcon = AppHelpers.createCenterImageView(CropFaceActivity.this,0, 0, (int) (screenHeight * 0.05), (int) (screenHeight * 0.05));
        hueCell.addView(hueIcon);
        RequestOptions hueOptions = new RequestOptions();
        hueOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        hueOptions.priority(com.bumptech.glide.Priority.HIGH);
        hueOptions.fitCenter();
        hueOptions.skipMemoryCache(false);
        ImageLoader.load("file:///android_asset/icon_menu/icon_hue.png", Glide.with(getApplicationContext()), hueOptions, hueIcon);
        this.toolbar.addView(hueCell);
        hueIcon.setOnClickListener(new CropActivityRef(CropFaceActivity.this, 2));
        double d3 = screenHeight;
        // The confirm bar is 15% of the screen height tall and aligned to the bottom of the bottom
        // panel, overlapping the toolbar area.
        FrameLayout createBottomFrame2 = AppHelpers.createBottomFrame(CropFaceActivity.this,(int) (0.0 * d3), screenWidth, (int) (0.15d * d3));
        confirmBar = createBottomFrame2;
        bottomPanel.addView(createBottomFrame2);
        TextView createCenterLeftTextView = AppHelpers.createLeftCenterText(getApplicationContext(), (int) (screenWidth * 0.05), 0);
        createCenterLeftTextView.setTextAppearance(android.R.style.TextAppearance_Small);
        createCenterLeftTextView.setTextColor(-1);
        createCenterLeftTextView.setText("Cancel");
        confirmBar.addView(createCenterLeftTextView);
        Context context2 = getApplicationContext();
        int doneRightMargin = (int) (screenWidth * 0.02);
        TextView createCenterRightTextView = new TextView(context2);
        FrameLayout.LayoutParams doneParams = new FrameLayout.LayoutParams(-2, -2);
        doneParams.rightMargin = doneRightMargin;
        doneParams.topMargin = 0;
        // Gravity 21 is right and vertically centered (5 | 16).
        doneParams.gravity = 21;
        createCenterRightTextView.setLayoutParams(doneParams);
        createCenterRightTextView.setTextAppearance(android.R.style.TextAppearance_Small);
        createCenterRightTextView.setTextColor(-1);
        createCenterRightTextView.setText("Done");
        confirmBar.addView(createCenterRightTextView);
        // The confirm bar starts invisible, and nothing in onCreate shows it.
        confirmBar.setVisibility(View.INVISIBLE);
        // Done uses code 4 and Cancel uses code 5.
        createCenterRightTextView.setOnClickListener(new CropActivityRef(CropFaceActivity.this, 4));
        createCenterLeftTextView.setOnClickListener(new CropActivityRef(CropFaceActivity.this, 5));
        // The slider panel sits 8% of the screen height below the bottom panel's top. It has the
        // same height as the bottom panel and starts invisible, like the confirm bar.
        FrameLayout createCenteredFrame5 = AppHelpers.createCenteredFrame(CropFaceActivity.this,0, (int) (screenHeight * 0.08), screenWidth, (int) (screenHeight - (screenWidth * 720 / 540)));
        sliderPanel = createCenteredFrame5;
        bottomPanel.addView(createCenteredFrame5);
        sliderPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    // Applies the filter unless one of the same class is already set, and builds the matching adjustment settings
    public static void applyFilter(final CropFaceActivity activity, GPUImageFilter tag) {
        // With no current filter, any tag is installed, including null. With a current filter, a
        // null tag is ignored.
        if (activity.currentFilter != null) {
            GPUImageFilter tag2 = activity.currentFilter;
            // The check compares classes, not instances, so a new filter of the same class with
            // different settings is dropped and the old one stays.
            if (tag == null || tag2.getClass().equals(tag.getClass())) {
                return;
            }
        }
        activity.currentFilter = tag;
        // Setting the filter on gpuImage applies it to the bitmap given in onCreate.
        activity.gpuImage.setFilter(activity.currentFilter);
        GPUImageFilter tag3 = activity.currentFilter;
        // imageParams starts null and is filled by the instanceof chain below, which gives each
        // known filter class a ProgressCallback with its own code. A null tag fails every
        // instanceof test and reaches the final else.
        ConsentTask defaultSettings = new ConsentTask(19, false);
        defaultSettings.imageParams =  null;
        if (tag3 instanceof GPUImageSharpenFilter) {
            ProgressCallback adjuster = new ProgressCallback(15);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageContrastFilter) {
            ProgressCallback adjuster = new ProgressCallback(1);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageGammaFilter) {
            ProgressCallback adjuster = new ProgressCallback(6);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageBrightnessFilter) {
            ProgressCallback adjuster = new ProgressCallback(0);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageDirectionalSobelEdgeDetectionFilter) {
            // no adjustable parameter
        } else if (tag3 instanceof GPUImageEmbossFilter) {
            ProgressCallback adjuster = new ProgressCallback(3);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImage3x3TextureSamplingFilter) {
            ProgressCallback adjuster = new ProgressCallback(5);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageHueFilter) {
            ProgressCallback adjuster = new ProgressCallback(8);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImagePosterizeFilter) {
            ProgressCallback adjuster = new ProgressCallback(12);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImagePixelationFilter) {
            ProgressCallback adjuster = new ProgressCallback(11);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageSaturationFilter) {
            ProgressCallback adjuster = new ProgressCallback(14);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageExposureFilter) {
            ProgressCallback adjuster = new ProgressCallback(4);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageHighlightShadowFilter) {
            ProgressCallback adjuster = new ProgressCallback(7);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageMonochromeFilter) {
            ProgressCallback adjuster = new ProgressCallback(9);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageOpacityFilter) {
            ProgressCallback adjuster = new ProgressCallback(10);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageRGBFilter) {
            ProgressCallback adjuster = new ProgressCallback(13);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageWhiteBalanceFilter) {
            ProgressCallback adjuster = new ProgressCallback(17);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageVignetteFilter) {
            ProgressCallback adjuster = new ProgressCallback(16);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else if (tag3 instanceof GPUImageDissolveBlendFilter) {
            ProgressCallback adjuster = new ProgressCallback(2);
            adjuster.filter = tag3;
            defaultSettings.imageParams = adjuster;
        } else {
            defaultSettings.imageParams = null;
        }
        // The settings are replaced on every call that gets past the class check, even when
        // imageParams ends up null.
        activity.adjustSettings = defaultSettings;
    }
}
