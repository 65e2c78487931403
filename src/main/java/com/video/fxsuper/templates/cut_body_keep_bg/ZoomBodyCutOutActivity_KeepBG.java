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

import db.a_2;
import db.d_2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import m8.t1;

import controls.ActivitySeekListener;

import com.bumptech.glide.request.RequestOptions;

/**
 * This screen stacks the first selected photo between the effect's under_fix.png and top_fix.png
 * images, together with a mask bitmap. It offers X, Y and scale sliders plus done and close icons.
 */
public class ZoomBodyCutOutActivity_KeepBG extends Activity {


    public int screenWidth;
    public int screenHeight;

    /**
     * The zoom starts at 1 and both offsets start at 0.
     */
    public float zoomScale = 1.0F, offsetX, offsetY;
    public int previewWidth, previewHeight;

    public FrameLayout rootLayout, previewRoot, canvasLayout;
    public FrameLayout controlLayout;
    public FrameLayout photoLayout;
    public ImageView photoView, maskPhotoView;
    public ImageView underFixView, topFixView;
    public FrameLayout topFixLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A failure while colouring the bars is only logged, so the rest of onCreate still runs.
        // The flag is added before the bar colours are set.
        try {
            Window window = this.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor("#" + "071b3a"));
            window.setNavigationBarColor(Color.parseColor("#" + "071b3a"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        // The orientation is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        WindowManager wm = (WindowManager) this.getWindowManager();

        Display display = wm.getDefaultDisplay();

        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();

        setContentView(R.layout.layout_zoom_body);
        rootLayout = findViewById(R.id.layoutRoot);
        // The preview takes the top 90% of the screen height. The bottom bar created below takes
        // the remaining 10%.
        previewRoot = AppHelpers.createTopCenterFrame(this,
                0, this.screenWidth, (int) ((this.screenHeight * 0.9)));
        ((ViewGroup) rootLayout).addView(previewRoot);

        // Both dimensions come from the same infor.txt in the current effect folder. If either
        // value is 0, both fall back to 640, which gives a square canvas.
        int boxW = c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        int boxH = c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        if (boxW == 0 || boxH == 0) {
            boxW = 640;
            boxH = 640;
        }

        // The canvas keeps the box's aspect ratio. For example, with a 1280x720 box on a 1080x2000
        // screen, the ratio is 1.78 and the canvas is 1080x607. With a 720x1280 box, heightPreview
        // is 1800, the canvas height is 1440 and its width is 810.
        float scaleImg = (float) boxW / (float) boxH;
        int heightPreview = (int) ((this.screenHeight * 0.9));
        int widthPreview, heightImg, widthImg;
        widthPreview = this.screenWidth;
        // Square and landscape boxes fill the screen width. Portrait boxes take 80% of the preview
        // height instead.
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
        // When nothing is selected, the activity toasts and calls finish(), but onCreate still
        // goes on to build the bottom bar and controls. None of the canvas views are created, so
        // photoView, maskPhotoView, underFixView, topFixView, photoLayout and topFixLayout stay
        // null for code that runs later.
        if (bitmapList.size() == 0) {
            Toast.makeText(this, "No Photo Select", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            canvasLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            previewRoot.setBackgroundColor(Color.parseColor("#030a20"));

            photoView = AppHelpers.createCenterImageView(this,
                    0, 0, widthImg, heightImg);
            // Only the first selected bitmap is shown.
            Glide.with(getApplicationContext())
                    .load((Bitmap) bitmapList.get(0))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(photoView);

            // Every layer is sized to previewWidth x previewHeight, the same size as the photo, so
            // all layers line up over the canvas.
            photoLayout = AppHelpers.createCenteredFrame(this, 0, 0, previewWidth, previewHeight);

            underFixView = AppHelpers.createCenterImageView(this,
                    0, 0, previewWidth, previewHeight);
            Glide.with(getApplicationContext())
                    .load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/under_fix.png")
                    .into(underFixView);
            photoLayout.addView(underFixView);

            maskPhotoView = AppHelpers.createCenterImageView(this,
                    0, 0, previewWidth, previewHeight);
            // The mask is the cached bitmap stored under 0, drawn at the full canvas size.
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

            // The order of these addView calls sets the stacking, bottom to top: the selected
            // photo, under_fix.png, the mask bitmap, then top_fix.png. Reordering them changes
            // which layer covers which.
            canvasLayout.addView(photoView);
            canvasLayout.addView(photoLayout);

            canvasLayout.addView(maskPhotoView);

            canvasLayout.addView(topFixLayout);

            previewRoot.addView(canvasLayout);
        }

        FrameLayout previewSelect = AppHelpers.createBottomFrame(this,
                0, this.screenWidth, (int) ((this.screenHeight * 0.1)));
        rootLayout.addView(previewSelect);
        previewSelect.setBackgroundColor(Color.parseColor("#071b3a"));
        int width = 0, height = 0;

        width = (int) (this.screenWidth * 0.07);
        height = (int) (this.screenHeight * 0.04);
        ImageView imgDoneCut = AppHelpers.createRightCenterImage(this,
                width, 0, height, height);
        Glide.with(getApplicationContext())
                .load(Uri.parse("file:///android_asset/icon/check_w.png"))
                .into(imgDoneCut);
        previewSelect.addView(imgDoneCut);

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

        // The two icons share one listener class. Only the second argument tells done (0) from
        // close (1).
        imgDoneCut.setOnClickListener(new ZoomClickListener(this, 0));
        imgCloseCut.setOnClickListener(new ZoomClickListener(this, 1));
        imgBackCut.setOnClickListener(new IdClickListener(7));

        //------------show controlLayout-----------------
        controlLayout = AppHelpers
                .createBottomFrame(this, (int) (this.screenHeight * 0.1), this.screenWidth, (int) (this.screenHeight * 0.3));
        rootLayout.addView(controlLayout);

        // The overlay is added first, so the labels and seek bars added after it are drawn on top
        // of its translucent black.
        View layoutOverlay = AppHelpers
                .createBottomFrame(this, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutOverlay.setBackgroundColor(Color.BLACK);
        layoutOverlay.setAlpha(0.7f);
        controlLayout.addView(layoutOverlay);

        TextView textXCut = new TextView(this);
        FrameLayout.LayoutParams lpvx = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpvx.gravity = Gravity.TOP | Gravity.LEFT;
        // The label margins read the static screen size of MainActivity_CutOut_Keep_Bg, not this
        // activity's fields. Those statics must already be set, or the labels land at the top-left
        // corner. The seek bars use this.screenWidth and this.screenHeight.
        lpvx.leftMargin = (int) (MainActivity_CutOut_Keep_Bg.screenWidth * 0.02);
        lpvx.topMargin = (int) (MainActivity_CutOut_Keep_Bg.screenHeight * 0.035);
        textXCut.setLayoutParams(lpvx);
        textXCut.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textXCut.setTextColor(Color.parseColor("#ffffff"));
        textXCut.setText("Position X");
        controlLayout.addView(textXCut);

        // The three seek-bar builders differ only in the first three values set. All remaining
        // styling is identical, so a visual change to one bar must be repeated on the other two.
        a_2 bd_X = new a_2(this);
        bd_X.c = 0;
        bd_X.b = 100;
        bd_X.d = 50;
        bd_X.s = 1;
        bd_X.t = Color.WHITE;
        bd_X.u = t1.o(this, 13);
        bd_X.o = true;
        bd_X.p = Color.WHITE;
        bd_X.q = t1.v(this, 13);
        bd_X.r = Typeface.MONOSPACE;
        bd_X.f = Color.BLUE;
        bd_X.g = Color.parseColor("#ffffff");
        bd_X.h = t1.v(this, 13);
        bd_X.n = Color.RED;
        bd_X.m = t1.o(this, 20);
        bd_X.l = Color.GREEN;
        bd_X.k = t1.o(this, 4);
        bd_X.j = Color.GRAY;
        bd_X.i = t1.o(this, 2);
        bd_X.e = true;
        d_2 xSeekBarCut = bd_X.a();
        // Each bar is 75% of the screen width, starting at 16%, so it ends at 91% of the width.
        FrameLayout.LayoutParams lpvsbx = new FrameLayout.LayoutParams((int) (this.screenWidth * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        lpvsbx.gravity = Gravity.TOP | Gravity.LEFT;
        lpvsbx.leftMargin = (int) (this.screenWidth * 0.16);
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

        a_2 bdY = new a_2(this);
        bdY.c = 0;
        bdY.b = 100;
        bdY.d = 50;
        bdY.s = 1;
        bdY.t = Color.WHITE;
        bdY.u = t1.o(this, 13);
        bdY.o = true;
        bdY.p = Color.WHITE;
        bdY.q = t1.v(this, 13);
        bdY.r = Typeface.MONOSPACE;
        bdY.f = Color.BLUE;
        bdY.g = Color.parseColor("#ffffff");
        bdY.h = t1.v(this, 13);
        bdY.n = Color.RED;
        bdY.m = t1.o(this, 20);
        bdY.l = Color.GREEN;
        bdY.k = t1.o(this, 4);
        bdY.j = Color.GRAY;
        bdY.i = t1.o(this, 2);
        bdY.e = true;
        d_2 ySeekBarCut = bdY.a();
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

        a_2 bdScale = new a_2(this);
        bdScale.c = (float) 0.2;
        bdScale.b = 2;
        bdScale.d = 1;
        bdScale.s = 1;
        bdScale.t = Color.WHITE;
        bdScale.u = t1.o(this, 13);
        bdScale.o = true;
        bdScale.p = Color.WHITE;
        bdScale.q = t1.v(this, 13);
        bdScale.r = Typeface.MONOSPACE;
        bdScale.f = Color.BLUE;
        bdScale.g = Color.parseColor("#ffffff");
        bdScale.h = t1.v(this, 13);
        bdScale.n = Color.RED;
        bdScale.m = t1.o(this, 20);
        bdScale.l = Color.GREEN;
        bdScale.k = t1.o(this, 4);
        bdScale.j = Color.GRAY;
        bdScale.i = t1.o(this, 2);
        bdScale.e = true;
        d_2 scaleSeekBarCut = bdScale.a();
        FrameLayout.LayoutParams lpvscaleh = new FrameLayout.LayoutParams((int) (this.screenWidth * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        lpvscaleh.gravity = Gravity.TOP | Gravity.LEFT;
        lpvscaleh.leftMargin = (int) (this.screenWidth * 0.16);
        lpvscaleh.topMargin = (int) (this.screenHeight * 0.162);
        scaleSeekBarCut.setLayoutParams(lpvscaleh);
        controlLayout.addView(scaleSeekBarCut);

        // X and scale share ZoomSliderListener, told apart by 0 and 1. Y uses a separate listener.
        xSeekBarCut.setOnSeekChangeListener(new ZoomSliderListener(this, 0));
        ySeekBarCut.setOnSeekChangeListener(new ActivitySeekListener(this));
        scaleSeekBarCut.setOnSeekChangeListener(new ZoomSliderListener(this, 1));
    }
}
