/*
 * Builds the screen entirely in code, layering the first selected photo, the template's
 * under_fix.png, a bitmap from AppState.cacheMap and the template's top_fix.png into one canvas
 * sized to the template's aspect ratio. Below the canvas sit a bar with done and close icons and a
 * panel with three seek bars for X, Y and scale. All setup runs once in onCreate, in this order:
 * window colors, screen size, canvas size, image layers, then controls. The activity passes itself
 * to its click and seek listeners and keeps its views, sizes and zoom values in public fields.
 */
package com.video.fxsuper.templates.cut_body_keep_bg;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;

import app.download2.IdClickListener;
import app.files.AppHelpers;
import app.listeners.AppState;
import app.listeners2.ZoomClickListener;
import app.listeners2.ZoomSliderListener;
import app.storage2.AppUtils;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.SizeUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import controls.ActivitySeekListener;

import com.bumptech.glide.request.RequestOptions;

/**
 * A single-screen activity whose whole layout is created in onCreate; there is no XML for the
 * layers or controls beyond the root layout_zoom_body.
 */
public class ZoomBodyCutOutActivity_KeepBG extends Activity {


    /**
     * Screen size in pixels, read from the default display in onCreate before any view is sized;
     * every width, height and margin below is a fraction of these two.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Start at a scale of 1.0, matching the scale seek bar's starting progress, with both offsets
     * at Java's default of 0.
     */
    public float zoomScale = 1.0F, offsetX, offsetY;
    /**
     * The pixel size of the canvas picked in onCreate, reused for every overlay layer so all
     * layers cover the same area.
     */
    public int previewWidth, previewHeight;

    public FrameLayout rootLayout, previewRoot, canvasLayout;
    public FrameLayout controlLayout;
    public FrameLayout photoLayout;
    public ImageView photoView, maskPhotoView;
    public ImageView underFixView, topFixView;
    public FrameLayout topFixLayout;

    /**
     * Runs in one pass: style the window, measure the screen, size the canvas, stack the image
     * layers when a photo exists, then build the bottom bar and the control panel.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window styling is wrapped in try so that a failure here only prints a stack trace and
        // setup continues.
        try {
            Window window = this.getWindow();
            // Integer.MIN_VALUE is the bit value of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the
            // status and navigation bar colors set next need in order to show.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor("#" + "071b3a"));
            window.setNavigationBarColor(Color.parseColor("#" + "071b3a"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        // On API 26 (Oreo) this call is skipped; on every other level the orientation is requested
        // as unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        WindowManager wm = (WindowManager) this.getWindowManager();

        Display display = wm.getDefaultDisplay();

        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();

        setContentView(R.layout.layout_zoom_body);
        rootLayout = findViewById(R.id.layoutRoot);
        // Preview area: full width and 90% of the screen height, anchored top-center; the bottom
        // bar built later takes the remaining 10%.
        previewRoot = AppHelpers.createTopCenterFrame(this,
                0, this.screenWidth, (int) ((this.screenHeight * 0.9)));
        ((ViewGroup) rootLayout).addView(previewRoot);

        // Both box dimensions come from calls given the same infor.txt path inside the current
        // template folder.
        int boxW = c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        int boxH = c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        // If either value is 0, the box falls back to a 640x640 square, which also keeps the
        // division below from using a zero height.
        if (boxW == 0 || boxH == 0) {
            boxW = 640;
            boxH = 640;
        }

        // Ratio of width to height. For a square or wide box the canvas fills the screen width;
        // for a tall box it takes 80% of the preview height.
        float scaleImg = (float) boxW / (float) boxH;
        int heightPreview = (int) ((this.screenHeight * 0.9));
        int widthPreview, heightImg, widthImg;
        widthPreview = this.screenWidth;
        // Example on a 1080x2340 screen: a 640x640 box (ratio 1) gives a 1080x1080 canvas. A
        // 720x1280 box (ratio 0.5625) gives a height of (int)(2106*0.8)=1684 and a width of
        // (int)(1684*0.5625)=947.
        if (scaleImg >= 1) {
            widthImg = widthPreview;
            heightImg = (int) ((float) widthImg / scaleImg);
            canvasLayout = AppHelpers.createCenteredFrame(this, 0, 0, widthImg, heightImg);
        } else {
            heightImg = (int) ((float) heightPreview * 0.8);
            widthImg = (int) ((float) heightImg * scaleImg);
            canvasLayout = AppHelpers.createCenteredFrame(this, 0, 0, widthImg, heightImg);
        }
        previewWidth = widthImg;
        previewHeight = heightImg;
        ArrayList<Bitmap> bitmapList = AppState.selectedList;
        // An empty selection shows a toast and calls finish(). finish() does not return from
        // onCreate, so the bar and control panel below are still built, but no image layers are
        // added.
        if (bitmapList.size() == 0) {
            Toast.makeText(this, "No Photo Select", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // White canvas on a dark preview background, so any part of the canvas the images do
            // not cover shows white.
            canvasLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            previewRoot.setBackgroundColor(Color.parseColor("#030a20"));

            photoView = AppHelpers.createCenterImageView(this,
                    0, 0, widthImg, heightImg);
            // Glide gets the application context, so the load is not tied to this activity's
            // lifecycle. DiskCacheStrategy.NONE keeps the in-memory bitmap out of Glide's disk
            // cache.
            Glide.with(getApplicationContext())
                    .load((Bitmap) bitmapList.get(0))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(photoView);

            // under_fix.png is wrapped in its own frame the size of the canvas, so the frame and
            // not the bare image view sits in the canvas stack.
            photoLayout = AppHelpers.createCenteredFrame(this, 0, 0, previewWidth, previewHeight);

            underFixView = AppHelpers.createCenterImageView(this,
                    0, 0, previewWidth, previewHeight);
            Glide.with(getApplicationContext())
                    .load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/under_fix.png")
                    .into(underFixView);
            photoLayout.addView(underFixView);

            maskPhotoView = AppHelpers.createCenterImageView(this,
                    0, 0, previewWidth, previewHeight);
            // Index 0 of AppState.cacheMap is loaded as a Bitmap, in the same way as index 0 of
            // selectedList above.
            Glide.with(getApplicationContext())
                    .load((Bitmap) AppState.cacheMap.get(0))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(maskPhotoView);

            topFixLayout = AppHelpers.createCenteredFrame(this, 0, 0, previewWidth, previewHeight);
            topFixView = AppHelpers.createCenterImageView(this,
                    0, 0, previewWidth, previewHeight);
            Glide.with(getApplicationContext())
                    .load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/top_fix.png")
                    .into(topFixView);
            topFixLayout.addView(topFixView);

            // FrameLayout draws children in the order they are added, so the stack from bottom to
            // top is: the photo, under_fix, the cacheMap bitmap, then top_fix. Reordering these
            // calls changes what covers what.
            canvasLayout.addView(photoView);
            canvasLayout.addView(photoLayout);

            canvasLayout.addView(maskPhotoView);

            canvasLayout.addView(topFixLayout);

            // The canvas is added to the preview last, after all its layers are in place.
            previewRoot.addView(canvasLayout);
        }

        // Bottom bar: full width and 10% of the screen height, holding the done icon on the right
        // and the close icon on the left.
        FrameLayout previewSelect = AppHelpers.createBottomFrame(this,
                0, this.screenWidth, (int) ((this.screenHeight * 0.1)));
        rootLayout.addView(previewSelect);
        previewSelect.setBackgroundColor(Color.parseColor("#071b3a"));
        int width = 0, height = 0;

        // The done icon is square: both of its size arguments use 4% of the screen height, and 7%
        // of the width is passed as its first value.
        width = (int) (this.screenWidth * 0.07);
        height = (int) (this.screenHeight * 0.04);
        ImageView imgDoneCut = AppHelpers.createRightCenterImage(this,
                width, 0, height, height);
        Glide.with(getApplicationContext())
                .load(Uri.parse("file:///android_asset/icon/check_w.png"))
                .into(imgDoneCut);
        previewSelect.addView(imgDoneCut);

        // The close icon is slightly smaller than the done icon, at 3.5% of the screen height on
        // each side.
        width = (int) (this.screenWidth * 0.07);
        height = (int) (this.screenHeight * 0.035);
        ImageView imgCloseCut = AppHelpers.createActivityLeftCenterImage(this,
                width, 0, height, height);
        Glide.with(getApplicationContext())
                .load(Uri.parse("file:///android_asset/icon/icon_close_w.png"))
                .into(imgCloseCut);
        previewSelect.addView(imgCloseCut);

        // The back view is created and gets a listener but is never added to a layout
        int lmtvn = (int) (this.screenWidth * 0.0);
        int lmtvn1 = (int) (this.screenHeight * 0.05);
        View imgBackCut = AppHelpers.createCenterImageView(this,
                lmtvn, 0, lmtvn1, lmtvn1);

        // Done and close share one listener class and are told apart by the second argument: 0 for
        // done, 1 for close.
        imgDoneCut.setOnClickListener(new ZoomClickListener(this, 0));
        imgCloseCut.setOnClickListener(new ZoomClickListener(this, 1));
        imgBackCut.setOnClickListener(new IdClickListener(7));

        //------------show controlLayout-----------------
        controlLayout = AppHelpers
                .createBottomFrame(this, (int) (this.screenHeight * 0.1), this.screenWidth, (int) (this.screenHeight * 0.3));
        // Control panel: full width and 30% of the screen height, created with the bottom bar's
        // 10% height as its first size argument.
        rootLayout.addView(controlLayout);

        // A black layer at 70% opacity fills the panel; it is added first so the labels and seek
        // bars draw over it.
        View layoutOverlay = AppHelpers
                .createBottomFrame(this, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutOverlay.setBackgroundColor(Color.BLACK);
        layoutOverlay.setAlpha(0.7f);
        controlLayout.addView(layoutOverlay);

        TextView textXCut = new TextView(this);
        FrameLayout.LayoutParams lpvx = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpvx.gravity = Gravity.TOP | Gravity.LEFT;
        // The label margins come from MainActivity_CutOut_Keep_Bg's static screen size, while the
        // seek bar margins use this activity's own fields. Labels and bars line up only when those
        // values agree.
        lpvx.leftMargin = (int) (MainActivity_CutOut_Keep_Bg.screenWidth * 0.02);
        lpvx.topMargin = (int) (MainActivity_CutOut_Keep_Bg.screenHeight * 0.035);
        textXCut.setLayoutParams(lpvx);
        textXCut.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textXCut.setTextColor(Color.parseColor("#ffffff"));
        textXCut.setText("Position X");
        controlLayout.addView(textXCut);

        // X seek bar: 0 to 100 with float values, starting at 50, the midpoint. The Y builder
        // below repeats every setting.
        IndicatorSeekBar.Builder bd_X = new IndicatorSeekBar.Builder(this);
        bd_X.min(0);
        bd_X.max(100);
        bd_X.progress(50);
        bd_X.tickMarksType(1);
        bd_X.tickMarksColor(Color.WHITE);
        bd_X.tickMarksSize(SizeUtils.dp2px(this, 13));
        bd_X.showTickText(true);
        bd_X.tickTextsColor(Color.WHITE);
        bd_X.tickTextsSize(SizeUtils.sp2px(this, 13));
        bd_X.tickTextsTypeFace(Typeface.MONOSPACE);
        bd_X.indicatorColor(Color.BLUE);
        bd_X.indicatorTextColor(Color.parseColor("#ffffff"));
        bd_X.indicatorTextSize(SizeUtils.sp2px(this, 13));
        bd_X.thumbColor(Color.RED);
        bd_X.thumbSize(SizeUtils.dp2px(this, 20));
        bd_X.trackProgressColor(Color.GREEN);
        bd_X.trackProgressSize(SizeUtils.dp2px(this, 4));
        bd_X.trackBackgroundColor(Color.GRAY);
        bd_X.trackBackgroundSize(SizeUtils.dp2px(this, 2));
        bd_X.progressValueFloat(true);
        IndicatorSeekBar xSeekBarCut = bd_X.build();
        FrameLayout.LayoutParams lpvsbx = new FrameLayout.LayoutParams((int) (this.screenWidth * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        lpvsbx.gravity = Gravity.TOP | Gravity.LEFT;
        lpvsbx.leftMargin = (int) (this.screenWidth * 0.16);
        // Each bar's top margin sits a little below its label's: 0.039 against 0.035 of the screen
        // height here, then 0.105 against 0.1 and 0.162 against 0.16.
        lpvsbx.topMargin = (int) (this.screenHeight * 0.039);
        xSeekBarCut.setLayoutParams(lpvsbx);
        controlLayout.addView(xSeekBarCut);

        TextView textYCut = new TextView(this);
        FrameLayout.LayoutParams lpvy = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpvy.gravity = Gravity.TOP | Gravity.LEFT;
        lpvy.leftMargin = (int) (MainActivity_CutOut_Keep_Bg.screenWidth * 0.02);
        lpvy.topMargin = (int) (MainActivity_CutOut_Keep_Bg.screenHeight * 0.1);
        textYCut.setLayoutParams(lpvy);
        textYCut.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textYCut.setTextColor(Color.parseColor("#ffffff"));
        textYCut.setText("Position Y");
        controlLayout.addView(textYCut);

        IndicatorSeekBar.Builder bdY = new IndicatorSeekBar.Builder(this);
        bdY.min(0);
        bdY.max(100);
        bdY.progress(50);
        bdY.tickMarksType(1);
        bdY.tickMarksColor(Color.WHITE);
        bdY.tickMarksSize(SizeUtils.dp2px(this, 13));
        bdY.showTickText(true);
        bdY.tickTextsColor(Color.WHITE);
        bdY.tickTextsSize(SizeUtils.sp2px(this, 13));
        bdY.tickTextsTypeFace(Typeface.MONOSPACE);
        bdY.indicatorColor(Color.BLUE);
        bdY.indicatorTextColor(Color.parseColor("#ffffff"));
        bdY.indicatorTextSize(SizeUtils.sp2px(this, 13));
        bdY.thumbColor(Color.RED);
        bdY.thumbSize(SizeUtils.dp2px(this, 20));
        bdY.trackProgressColor(Color.GREEN);
        bdY.trackProgressSize(SizeUtils.dp2px(this, 4));
        bdY.trackBackgroundColor(Color.GRAY);
        bdY.trackBackgroundSize(SizeUtils.dp2px(this, 2));
        bdY.progressValueFloat(true);
        IndicatorSeekBar ySeekBarCut = bdY.build();
        FrameLayout.LayoutParams lpvsby = new FrameLayout.LayoutParams((int) (this.screenWidth * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        lpvsby.gravity = Gravity.TOP | Gravity.LEFT;
        lpvsby.leftMargin = (int) (this.screenWidth * 0.16);
        lpvsby.topMargin = (int) (this.screenHeight * 0.105);
        ySeekBarCut.setLayoutParams(lpvsby);
        controlLayout.addView(ySeekBarCut);

        TextView textScaleCut = new TextView(this);
        FrameLayout.LayoutParams lpss = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpss.gravity = Gravity.TOP | Gravity.LEFT;
        lpss.leftMargin = (int) (MainActivity_CutOut_Keep_Bg.screenWidth * 0.02);
        lpss.topMargin = (int) (MainActivity_CutOut_Keep_Bg.screenHeight * 0.16);
        textScaleCut.setLayoutParams(lpss);
        textScaleCut.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textScaleCut.setTextColor(Color.parseColor("#ffffff"));
        textScaleCut.setText("Scale");
        controlLayout.addView(textScaleCut);

        // Scale seek bar: 0.2 to 2 with float values, starting at 1, the same as the initial
        // zoomScale.
        IndicatorSeekBar.Builder bdScale = new IndicatorSeekBar.Builder(this);
        bdScale.min((float) 0.2);
        bdScale.max(2);
        bdScale.progress(1);
        bdScale.tickMarksType(1);
        bdScale.tickMarksColor(Color.WHITE);
        bdScale.tickMarksSize(SizeUtils.dp2px(this, 13));
        bdScale.showTickText(true);
        bdScale.tickTextsColor(Color.WHITE);
        bdScale.tickTextsSize(SizeUtils.sp2px(this, 13));
        bdScale.tickTextsTypeFace(Typeface.MONOSPACE);
        bdScale.indicatorColor(Color.BLUE);
        bdScale.indicatorTextColor(Color.parseColor("#ffffff"));
        bdScale.indicatorTextSize(SizeUtils.sp2px(this, 13));
        bdScale.thumbColor(Color.RED);
        bdScale.thumbSize(SizeUtils.dp2px(this, 20));
        bdScale.trackProgressColor(Color.GREEN);
        bdScale.trackProgressSize(SizeUtils.dp2px(this, 4));
        bdScale.trackBackgroundColor(Color.GRAY);
        bdScale.trackBackgroundSize(SizeUtils.dp2px(this, 2));
        bdScale.progressValueFloat(true);
        IndicatorSeekBar scaleSeekBarCut = bdScale.build();
        FrameLayout.LayoutParams lpvscaleh = new FrameLayout.LayoutParams((int) (this.screenWidth * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        lpvscaleh.gravity = Gravity.TOP | Gravity.LEFT;
        lpvscaleh.leftMargin = (int) (this.screenWidth * 0.16);
        lpvscaleh.topMargin = (int) (this.screenHeight * 0.162);
        scaleSeekBarCut.setLayoutParams(lpvscaleh);
        controlLayout.addView(scaleSeekBarCut);

        // X and scale share ZoomSliderListener and are told apart by mode 0 or 1. Y uses
        // ActivitySeekListener instead. Each listener is given this activity.
        xSeekBarCut.setOnSeekChangeListener(new ZoomSliderListener(this, 0));
        ySeekBarCut.setOnSeekChangeListener(new ActivitySeekListener(this));
        scaleSeekBarCut.setOnSeekChangeListener(new ZoomSliderListener(this, 1));
    }
}
