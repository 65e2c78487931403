/*
 * Builds a screen that stacks the user's first history bitmap, inside an ImageTransformView,
 * between optional effect images from the current effect folder. The stack is sized to the
 * effect's aspect ratio and placed in the top 90% of the screen. All the work happens in onCreate,
 * in order: it styles the status bar, measures the display, derives the frame size from the
 * infor.txt values, and loads the optional images with Glide. It then adds the layers in an order
 * chosen by ind. A bottom bar with three icons passes clicks to ZoomClickListener with codes 0, 1
 * and 2.
 */
package com.video.fxsuper.templates.echo_body;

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

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;

import app.storage2.AppUtils;

import app.files.AppHelpers;

import app.gallery.ImageTransformView;

import imaging.ImageLoader;

import app.listeners.AppState;

import app.gallery2.ZoomClickListener;

public class ZoomBody_ECHO_Activity extends Activity {


    /**
     * Display size in pixels, set once in onCreate. Every layer and menu size is a fraction of
     * these values, so they stay 0 until onCreate runs.
     */
    public int widthScreen = 0, heightScreen = 0;
    public FrameLayout mainFrame;
    public FrameLayout layLayerContain;
    public FrameLayout background;
    public FrameLayout zoomLayer;
    /**
     * Wraps the bitmap taken from index 0 of AppState.historyList. Like the other view fields, it
     * is assigned only in onCreate.
     */
    public ImageTransformView imageZoomRect;
    public ImageView topImage;


     @Override
     public final void onCreate(Bundle savedInstanceState) {
         // Status bar styling runs before super.onCreate. Any exception it throws is printed, and
         // the rest of the setup still runs.
         try {
             Window window = this.getWindow();
             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
             window.setStatusBarColor(Color.parseColor("#ffffff"));
         } catch (Exception ex) {
             ex.printStackTrace();
         }

         super.onCreate(savedInstanceState);
         // Orientation is set to unspecified on every API level except 26, where this code
         // requests none.
         if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
         }
         Display display = getWindowManager().getDefaultDisplay();
         widthScreen = display.getWidth();
         heightScreen = display.getHeight();

         setContentView(R.layout.layout_zoom_body);
         mainFrame = (FrameLayout) findViewById(R.id.layoutRoot);

         layLayerContain = AppHelpers.createTopCenterFrame(this, Color.TRANSPARENT, widthScreen, (int) (heightScreen * 0.9));
         mainFrame.addView(layLayerContain);


         int wFile = 0, hFile = 0;
         wFile = c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
         hFile = c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
         // If either value is 0, both are reset to 640. This keeps the ratio below from dividing
         // by zero, and 640/640 = 1 means h ends up equal to the screen width.
         if (wFile == 0 || hFile == 0) {
             wFile = 640;
             hFile = 640;

         }


         float ratio = (float) wFile / hFile;


         int h = (int) (heightScreen * 0.9);
         int w = widthScreen;


         // Wide or square effects fill the screen width, and tall ones keep 90% of the screen
         // height, their width capped at the screen width. Example on a 1080x2000 screen: a
         // 720x480 effect has ratio 1.5, so h = 720. A 480x640 effect has ratio 0.75, so
         // h = 1800 gives w = 1350, capped to w = 1080 and h = 1440.
         if (ratio >= 1) {
             h = (int) (widthScreen / ratio);
             background = AppHelpers.createCenteredFrame(this, 0, 0, w, h);
         } else {
             w = (int) (h * ratio);
             if (w > widthScreen) {
                 w = widthScreen;
                 h = (int) (w / ratio);
             }
             background = AppHelpers.createCenteredFrame(this, 0, 0, w, h);
         }
         // Mode 0 below resets this colour to transparent.
         background.setBackgroundColor(Color.YELLOW);



         // bgPtn joins the layer stack only in mode 0, where it is the lowest layer.
         ImageView bgPtn = AppHelpers.createCenterImageView(this, 0, 0, w, h);
         if (ImageLoader.hasEffectFile(AppState.currentPath,new StringBuilder(), "/bg_merge_1.jpg")) {
             Glide.with(this.getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath)+
                     "/bg_merge_1.jpg").into(bgPtn); }

         // Back ground



         ImageView bgLayer = AppHelpers.createCenterImageView(this, 0, 0, w, h);
         // The PNG takes precedence; the JPG is tried only when no bg_fix_user.png exists.
         if (ImageLoader.hasEffectFile(AppState.currentPath,new StringBuilder(), "/bg_fix_user.png")) {
             Glide.with(this.getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath)+
                     "/bg_fix_user.png").into(bgLayer);
         }
         else if (ImageLoader.hasEffectFile(AppState.currentPath,new StringBuilder(), "/bg_fix_user.jpg")) {
             Glide.with(this.getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath)+
                     "/bg_fix_user.jpg").into(bgLayer); }



         // Outside mode 0, green shows wherever bgLayer has no image or has transparent pixels.
         bgLayer.setBackgroundColor(Color.GREEN);



         background.addView(bgLayer);



         zoomLayer = AppHelpers.createCenteredFrame(this, 0, 0, w, h);
         // AppState.historyList must hold at least one element, and the first must be a Bitmap, or
         // this line throws.
         imageZoomRect = new ImageTransformView(this, (Bitmap) AppState.historyList.get( 0));
         zoomLayer.addView(imageZoomRect);


         // Top layer

         topImage = AppHelpers.createCenterImageView(this, 0, 0, w, h);

         int ind = c5_2.m(AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");

         if (ImageLoader.hasEffectFile(AppState.currentPath,new StringBuilder(), "/bg_fix_user_top.png")) {
             Glide.with(this.getApplicationContext()).load(AppUtils.getSourceEffectPath(AppState.currentPath)+
                     "/bg_fix_user_top.png").into(topImage);  }

         // Layer order depends on the mode read from infor.txt
         if (ind == 0) {
             background.setBackgroundColor(Color.TRANSPARENT);
             bgLayer.setBackgroundColor(Color.TRANSPARENT);
             // FrameLayout draws later children on top. So in mode 0 the effect background covers
             // the user image, which shows only through its transparent pixels, and bgPtn lies
             // beneath everything.
             layLayerContain.addView(bgPtn);
             layLayerContain.addView(zoomLayer);
             layLayerContain.addView(background);
             layLayerContain.addView(topImage);

         }
         if (ind == 1) {

             // In mode 1 the user image sits above the coloured background and under topImage.
             // Both modes add topImage last, so it is always drawn on top.
             layLayerContain.addView(background);
             layLayerContain.addView(zoomLayer);
             layLayerContain.addView(topImage);

         }


         // Menu bar at the bottom of the screen
         FrameLayout layTranform = AppHelpers.createBottomFrame(this,Color.TRANSPARENT, widthScreen, (int) (heightScreen * 0.1));
         // The bar takes the bottom 10% of the screen, matching the 90% given to layLayerContain
         // above it.
         mainFrame.addView(layTranform);
         layTranform.setAlpha(0.7f);
         layTranform.setBackgroundColor(Color.RED);


         // Checked icon
         int menuChekcedW = (int) (widthScreen * 0.05);
         int menuCheckedH = (int) (heightScreen * 0.045);
         // Icon sides are fractions of the screen height. For example, 4.5% of 2000 px gives a 90
         // px square checked icon.
         ImageView imgChecked = AppHelpers.createRightCenterImage(this, menuChekcedW, 0, menuCheckedH, menuCheckedH);
         Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/checked.png")).into(imgChecked);
         layTranform.addView(imgChecked);


         // Close Icon
         int menuCloseW = (int) (widthScreen * 0.02);
         int menuCloseH = (int) (heightScreen * 0.035);
         ImageView imgClose = AppHelpers.createActivityLeftCenterImage(this, menuCloseW, 0, menuCloseH, menuCloseH);
         Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_close.png")).into(imgClose);
         layTranform.addView(imgClose);


         // Flip icon
         int menuFlipW = (int) (widthScreen * 0.0);
         int menuFlipH = (int) (heightScreen * 0.05);
         ImageView imgFlip = AppHelpers.createCenterImageView(this, menuFlipW, 0, menuFlipH, menuFlipH);
         Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/flip.png")).into(imgFlip);
         layTranform.addView(imgFlip);


         // Each listener gets this activity and a code: 0 for the checked icon, 1 for close, 2 for
         // flip.
         imgChecked.setOnClickListener(new ZoomClickListener(this,0));
         imgClose.setOnClickListener(new ZoomClickListener(this,1));
         imgFlip.setOnClickListener(new ZoomClickListener(this,2));

     }

}
