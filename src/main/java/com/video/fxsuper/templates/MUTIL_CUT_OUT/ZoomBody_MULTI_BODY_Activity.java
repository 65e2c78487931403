/*
 * Builds a screen that shows the first bitmap in AppState.historyList inside an
 * ImageTransformView, framed by background and overlay images from the current effect's source
 * folder, with a three-button bar along the bottom. onCreate sizes a content frame from two values
 * read for infor.txt. It then adds the layers to mainContainer in an order chosen by a third value
 * from the same file. Each button gets a ZoomActivityClickListener with index 0 (check icon), 1
 * (close icon) or 2 (flip icon). AppState.currentPath must point at the effect folder before this
 * activity starts.
 */
package com.video.fxsuper.templates.MUTIL_CUT_OUT;

import android.annotation.SuppressLint;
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

import app.files.AppHelpers;
import app.gallery.ImageTransformView;
import app.listeners.AppState;
import app.storage2.AppUtils;
import app.ui.handlers.ZoomActivityClickListener;

import imaging.ImageLoader;

public class ZoomBody_MULTI_BODY_Activity extends Activity {

	/**
	 * Raw display size in pixels. Every layout size below is a fraction of these two values.
	 */
	public int screenWidth;
	public int screenHeight;

	public FrameLayout layoutRoot;

	public ImageView topFixImage;

	public ImageTransformView imageTransformView;

	public FrameLayout fixLayer;
	public FrameLayout bgLayer;

	@SuppressLint("NewApi")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The window styling sits in a try block so that an exception here is only logged and
		// onCreate still builds the layout.
		try
		{
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.setStatusBarColor(Color.parseColor("#ffffff"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
		// On API 26 the requested orientation is left as declared. On every other version it is
		// reset to unspecified.
		if(Build.VERSION.SDK_INT != 26) {
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		setContentView(R.layout.layout_zoom_body);
		layoutRoot = (FrameLayout) findViewById(R.id.layoutRoot);
		// The content frame takes the top 90% of the screen. The 10% button bar below
		// (closeHeight) fills the rest, so the two heights add up to the full screen.
		int headerHeight = (int) (screenHeight * 0.90);
		mainContainer = AppHelpers.createTopCenterFrame(
				this,
				0,
				screenWidth,
				headerHeight
		);

		layoutRoot.addView(mainContainer);

		// check horizontal or vertical
		int w = c5_2.n(1,AppUtils.getSourceEffectPath(
				AppState.currentPath) + "/infor.txt");
		int h  = c5_2.o(1,AppUtils.getSourceEffectPath(
				AppState.currentPath) + "/infor.txt");

		// If either value read for infor.txt is zero, the frame falls back to a 640x640 square.
		// That makes scale 1 and keeps h from being zero in the division below.
		if(w == 0 || h == 0){
			w = 640;
			h = 640;
		}
		//      scale to fix
		float scale = (float)w/(float)h;

		int item1H = (int) (screenHeight * 0.90);
		int item1W = screenWidth;

		// Wide or square: use the full width and scale the height, e.g. 1280x720 on a 1080 px
		// screen gives item1H = 1080 / 1.777 = 607. Tall: use 90% of the height and scale the
		// width, capped at the screen width, e.g. 720x1280 on a 1920 px screen gives 1728 * 0.5625
		// = 972.
		if(scale>=1){
			item1H = (int) (screenWidth/scale);
			item1W = screenWidth;
			// check size
			bgLayer = AppHelpers.createCenteredFrame(
					this,
					0,
					0,
					item1W,
					item1H
			);

		}else{
			item1W = (int) (item1H*scale);
			if(item1W > screenWidth){
				item1W = screenWidth;
				item1H = (int) (item1W/scale);
			}
			bgLayer = AppHelpers.createCenteredFrame(
					this,
					0,
					0,
					item1W,
					item1H
			);

		}

		// The yellow and green backgrounds stay visible only in stacking type 1. Type 0 sets both
		// to transparent below.
		bgLayer.setBackgroundColor(Color.YELLOW);

		ImageView anim_bg =
				AppHelpers.createCenterImageView(this,0,0,item1W,item1H);
		{
			// Each image is loaded only if its file exists. The existence check uses
			// AppState.currentPath plus the file name, while Glide loads from
			// getSourceEffectPath(currentPath) plus the same name.
			if (ImageLoader.fileExists(AppState.currentPath, new StringBuilder(), "/bg_merge_1.jpg")) {
				Glide.with(getApplicationContext())
						.load(AppUtils.getSourceEffectPath(
								AppState.currentPath) + "/bg_merge_1.jpg")
						.into(anim_bg);
			}
		}
		ImageView bgFixImage = AppHelpers.createCenterImageView(this,0,0,item1W,item1H);

		{
			// The PNG takes priority. The JPG is used only when no PNG is present, and if neither
			// exists bgFixImage keeps only its background colour.
			if (ImageLoader.fileExists(AppState.currentPath, new StringBuilder(), "/bg_fix_user.png")) {
				Glide.with(getApplicationContext())
						.load(
								AppUtils.getSourceEffectPath(
										AppState.currentPath) + "/bg_fix_user.png")
						.into(bgFixImage);

			}else if (ImageLoader.fileExists(AppState.currentPath, new StringBuilder(), "/bg_fix_user.jpg")){

				Glide.with(getApplicationContext())
						.load(
								AppUtils.getSourceEffectPath(
										AppState.currentPath) + "/bg_fix_user.jpg")
						.into(bgFixImage);
			}
		}

		bgFixImage.setBackgroundColor(Color.GREEN);
		bgLayer.addView(bgFixImage);

		fixLayer = AppHelpers.createCenteredFrame(
				this,
				0,
				0,
				item1W,
				item1H
		);


		// Becomes fixLayer's only child, sized to the same item1W x item1H box as the other
		// layers.
		imageTransformView = new ImageTransformView(this,
				(Bitmap) AppState.historyList.get(0));

		fixLayer.addView(imageTransformView);

		topFixImage = AppHelpers.createCenterImageView(this,0,0,item1W,item1H);

		// type_ decides which layers are added and in what order. A FrameLayout draws children in
		// the order they were added, so later layers cover earlier ones.
		int type_ = c5_2.m(AppUtils.getSourceEffectPath(
				AppState.currentPath) + "/infor.txt");


		{
			if (ImageLoader.fileExists(AppState.currentPath, new StringBuilder(), "/bg_fix_user_top.png")) {
				Glide.with(getApplicationContext())
						.load(
								AppUtils.getSourceEffectPath(
										AppState.currentPath) + "/bg_fix_user_top.png")
						.into(topFixImage);
			}
		}

		// Type 0 puts anim_bg at the bottom and the transform view next. The bg_fix_user layer
		// goes above the transform view, so the user's image shows only through its transparent
		// parts, and the top image goes last.
		if(type_ == 0) {
			bgLayer.setBackgroundColor(Color.TRANSPARENT);
			bgFixImage.setBackgroundColor(Color.TRANSPARENT);
			mainContainer.addView(anim_bg);
			mainContainer.addView(fixLayer);
			mainContainer.addView(bgLayer);
			mainContainer.addView(topFixImage);
		}

		// Type 1 puts bgLayer under the transform view and leaves anim_bg out. For any other type_
		// value nothing is added to mainContainer, so only the button bar appears.
		if(type_ == 1) {
			mainContainer.addView(bgLayer);
			mainContainer.addView(fixLayer);
			mainContainer.addView(topFixImage);
		}

		// add layout approve

		int closeHeight = (int) (screenHeight * 0.1);

		// The bar is anchored to the bottom of layoutRoot, next to the 90% content frame rather
		// than inside it.
		FrameLayout closeLayout = AppHelpers.createBottomFrame(
				this,
				0,
				screenWidth,
				closeHeight
		);

		layoutRoot.addView(closeLayout);
		// The 0.7 alpha applies to the whole bar, including its three icons.
		closeLayout.setAlpha((float) 0.7);
		closeLayout.setBackgroundColor(Color.RED);

		// set ap prove
		int size = (int) (screenWidth*0.05);
		// size and btWH are recomputed for each button. For example, on a 1080x1920 screen the
		// check icon is 86 px with size 54, the close icon is 67 px with size 21, and the flip
		// icon is 96 px with size 0.
		int btWH = (int) (screenHeight*0.045);

		ImageView logo2 = AppHelpers.createRightCenterImage(
				this,
				size,
				0,
				btWH,
				btWH
		);
		Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/checked.png")).into(logo2);
		closeLayout.addView(logo2);

		size = (int) (screenWidth*0.02);
		btWH = (int) (screenHeight*0.035);
		ImageView close = AppHelpers.createActivityLeftCenterImage(
				this,
				size,
				0,
				btWH,
				btWH
		);

		Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_close.png")).into(close);
		closeLayout.addView(close);

		size = (int) (screenWidth*0.0);
		btWH = (int) (screenHeight*0.05);
		ImageView flip = AppHelpers.createCenterImageView(
				this,
				size,
				0,
				btWH,
				btWH
		);

		Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/flip.png")).into(flip);
		closeLayout.addView(flip);


		// The index tells the shared listener class which button was tapped; the action for each
		// index lives in ZoomActivityClickListener.
		logo2.setOnClickListener(new ZoomActivityClickListener(
				this,0));

		close.setOnClickListener(new ZoomActivityClickListener(
				this,1));

		flip.setOnClickListener(new ZoomActivityClickListener(
				this,2));
	}
	/**
	 * Holds the layer stack. It is assigned in onCreate before any layer is added to it.
	 */
	public FrameLayout mainContainer;
}
