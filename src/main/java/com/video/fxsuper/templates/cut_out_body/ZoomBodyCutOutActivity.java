/*
 * Shows the picked cut-out inside a frame sized from the current effect's infor.txt, layered with
 * that effect's background and overlay images, above a translucent bar with three icons. The width
 * and height come from infor.txt, fall back to 640 × 640, and are fitted to the top 90% of the
 * screen. Every layer uses the same centred size so the images line up. An int obtained with the
 * infor.txt path decides whether the background frame goes above or below the cut-out. The cut-out
 * is the first bitmap in AppState.cacheMap, which GalleryActivity_CutOut fills on its 338 result.
 */
package com.video.fxsuper.templates.cut_out_body;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;

import app.storage2.AppUtils;

import app.files.AppHelpers;

import java.util.ArrayList;

import app.gallery.ImageTransformView;

import imaging.ImageLoader;

import app.listeners.AppState;

import app.clicks.ZoomBodyClickListener;

public class ZoomBodyCutOutActivity extends Activity {
    public int screenWidth;
    public int screenHeight;

    public FrameLayout rootLayout;
    public FrameLayout compositeLayer;
    public FrameLayout cutOutLayer;
    public FrameLayout backgroundLayer;

    public ImageTransformView cutOutView;
    public ImageView topOverlayView;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window styling is applied before super.onCreate and guarded, so a failure only prints a
        // trace.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        setContentView(R.layout.layout_zoom_body);
        rootLayout = (FrameLayout) findViewById(R.id.layoutRoot);

        compositeLayer = AppHelpers.createTopCenterFrame(this, 0, screenWidth, (int) (screenHeight * 0.9));
        rootLayout.addView(compositeLayer);

        int imgWidth = c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
        int imgHeight = c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");

        // If either value is 0, both fall back to 640. That gives ratio 1 and the wide branch
        // below, so a 1080 px wide screen gets a 1080 × 1080 frame.
        if (imgWidth == 0 || imgHeight == 0) {
            imgWidth = 640;
            imgHeight = 640;
        }

        float ratio = (float) imgWidth / imgHeight;
        int layoutWidth;
        int layoutHeight;

        // Portrait: height is 90% of the screen and width follows the ratio, capped at the screen
        // width. 720×1280 on a 2000 px screen gives 1800 × 1012.
        if (ratio < 1.0f) {
            layoutHeight = (int) (screenHeight * 0.9);
            layoutWidth = (int) (layoutHeight * ratio);
            // Applies when the ratio is near 1 on a wide screen: the width is pinned to the screen
            // and the height is recomputed from the ratio.
            if (layoutWidth > screenWidth) {
                layoutWidth = screenWidth;
                layoutHeight = (int) (layoutWidth / ratio);
            }
            backgroundLayer = AppHelpers.createCenteredFrame(this, 0, 0, layoutWidth, layoutHeight);
        } else {
            // For a ratio of 1 or more the frame spans the screen width and takes its height from
            // the ratio: 1280 × 720 on a 1080 px wide screen gives 1080 × 607.
            layoutWidth = screenWidth;
            layoutHeight = (int) (layoutWidth / ratio);
            backgroundLayer = AppHelpers.createCenteredFrame(this, 0, 0, layoutWidth, layoutHeight);
        }

        backgroundLayer.setBackgroundColor(Color.YELLOW);

        // The merge image is loaded only if the effect folder has bg_merge_1.jpg; otherwise the
        // view stays empty. It is added to the screen only in mode 0.
        ImageView mergeView = AppHelpers.createCenterImageView(this, 0, 0, layoutWidth, layoutHeight);
        if (ImageLoader.effectFileExists(AppState.currentPath, new StringBuilder(), "/bg_merge_1.jpg")) {
            com.bumptech.glide.Glide.with(getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/bg_merge_1.jpg").into(mergeView);
        }

        ImageView fixView = AppHelpers.createCenterImageView(this, 0, 0, layoutWidth, layoutHeight);
        // The PNG is used when both PNG and JPG exist.
        if (ImageLoader.effectFileExists(AppState.currentPath, new StringBuilder(), "/bg_fix_user.png")) {
            com.bumptech.glide.Glide.with(getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/bg_fix_user.png").into(fixView);
        } else if (ImageLoader.effectFileExists(AppState.currentPath, new StringBuilder(), "/bg_fix_user.jpg")) {
            com.bumptech.glide.Glide.with(getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/bg_fix_user.jpg").into(fixView);
        }

        // This green fill and the yellow frame fill show wherever the overlay image is
        // transparent, unless mode 0 clears them.
        fixView.setBackgroundColor(Color.GREEN);
        backgroundLayer.addView(fixView);

        cutOutLayer = AppHelpers.createCenteredFrame(this, 0, 0, layoutWidth, layoutHeight);
        ArrayList cacheMap = AppState.cacheMap;

        // With an empty cache, finish() only schedules the close; the method still goes on to
        // build the bottom bar.
        if (cacheMap.size() == 0) {
            finish();
        } else {
            // This is the masked bitmap GalleryActivity_CutOut built with index 1.
            cutOutView = new ImageTransformView(this, (Bitmap) cacheMap.get(0));
            cutOutLayer.addView(cutOutView);

            topOverlayView = AppHelpers.createCenterImageView(this, 0, 0, layoutWidth, layoutHeight);

            int readInt = c5_2.m(AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");

            if (ImageLoader.effectFileExists(AppState.currentPath, new StringBuilder(), "/bg_fix_user_top.png")) {
                com.bumptech.glide.Glide.with(getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath) + "/bg_fix_user_top.png").into(topOverlayView);
            }

            // Mode 0: later children draw on top, so the background frame covers the cut-out and
            // the merge image sits at the bottom; its fills are cleared so the cut-out shows.
            if (readInt == 0) {
                backgroundLayer.setBackgroundColor(Color.TRANSPARENT);
                fixView.setBackgroundColor(Color.TRANSPARENT);
                compositeLayer.addView(mergeView);
                compositeLayer.addView(cutOutLayer);
                compositeLayer.addView(backgroundLayer);
                compositeLayer.addView(topOverlayView);
            }

            // Mode 1 puts the background at the bottom, the cut-out above it and the top overlay
            // last, and leaves the merge image out. Any other value adds none of these layers to
            // compositeLayer.
            if (readInt == 1) {
                compositeLayer.addView(backgroundLayer);
                compositeLayer.addView(cutOutLayer);
                compositeLayer.addView(topOverlayView);
            }
        }

        // The bar covers the bottom 10% of the screen, just below the 90% composite area, at 70%
        // opacity.
        FrameLayout navBar = AppHelpers.createBottomFrame(this, 0, screenWidth, (int) (screenHeight * 0.1));
        rootLayout.addView(navBar);
        navBar.setAlpha(0.7f);
        navBar.setBackgroundColor(Color.RED);

        ImageView doneView = AppHelpers.createRightCenterImage(this, (int) (screenWidth * 0.04), 0, (int) (screenHeight * 0.038), (int) (screenHeight * 0.038));
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/checked.png")).into(doneView);
        navBar.addView(doneView);

        ImageView cancelView = AppHelpers.createActivityLeftCenterImage(this, (int) (screenWidth * 0.02), 0, (int) (screenHeight * 0.035), (int) (screenHeight * 0.035));
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_close.png")).into(cancelView);
        navBar.addView(cancelView);

        ImageView flipView = AppHelpers.createCenterImageView(this, (int) (screenWidth * 0.0), 0, (int) (screenHeight * 0.05), (int) (screenHeight * 0.05));
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/flip.png")).into(flipView);
        navBar.addView(flipView);

        doneView.setOnClickListener(new ZoomBodyClickListener(this, 0));
        cancelView.setOnClickListener(new ZoomBodyClickListener(this, 1));
        flipView.setOnClickListener(new ZoomBodyClickListener(this, 2));
    }
}
