/*
 * Builds a photo editing screen and drives the steps around it. onCreate measures the display into
 * the static screenWidth and screenHeight, lays out a top bar and a footer of icons sized as
 * fractions of the screen height, wires their clicks to ToolbarClickListener or IdClickListener,
 * and starts a SpiralTask at once. applyFilter swaps the GPUImage filter on a given instance and
 * builds a fresh ConsentTask whose callback is a ProgressCallback picked by filter type.
 * applyEffectFromInfo reads a type number from the current effect's info file and returns a
 * grayscale copy of the bitmap when that number is 1. onActivityResult chains request 21 into
 * ProcessingCutActivity under request 22, and a successful 22 starts another SpiralTask.
 */
package com.video.fxsuper.PHOTO.photospiral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import effects.Callback;
import effects.ProgressCallback;

import app.storage.StoragePaths;

import com.bumptech.glide.Glide;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.video.fxsuper.R;

import app.download2.IdClickListener;
import app.download2.ToolbarClickListener;
import app.download2.SpiralTask;
import app.download2.TransformTouchView;

import app.ads.AppState;

import views.ViewFactory;
import app.files.AppHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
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

import com.ramotion.fluidslider.FluidSlider;

import app.dialogs.ConsentTask;

public class MainDesignPhotoActivity extends Activity {	
	/**
	 * Static, so the size measured by the latest onCreate stays readable without an instance; both
	 * values are 0 until then.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;	
	public int sliderValue;
	public int maxProgress = 100;	
	public FrameLayout rootLayout;
	public FrameLayout topBarLayout;
	public FrameLayout bottomBarLayout;
	public FrameLayout bottomContainer;
	public FrameLayout overlayLayout;
	public FrameLayout previewLayout;
	public FrameLayout cropLayout;
	public FrameLayout menuLayout;
	public FrameLayout footerLayout;
	public FrameLayout sidebarLayout;
	public ImageView previewImage;
	public Bitmap originalBitmap;
	public Bitmap workBitmap;
	public RelativeLayout overlayContainer;
	public FluidSlider progressView;
	public int effectIndex;
	/**
	 * Set only by applyFilter, which compares its class against each new filter to skip repeat
	 * selections.
	 */
	public GPUImageFilter currentFilter;
	public GPUImage gpuImage;
	/**
	 * Replaced by a new ConsentTask each time applyFilter actually switches filters, carrying the
	 * matching adjuster callback or null.
	 */
	public ConsentTask filterSettings;
	public TransformTouchView transformView;
	public int maskMode;
	public Bitmap filteredBitmap;
	public MaskableFrameLayout maskLayout;
	public Bitmap sourceBitmap;

	/**
	 * Static and given the activity explicitly, so a listener holding the activity can call it; it
	 * needs gpuImage already set on that instance.
	 */
	public static void applyFilter(MainDesignPhotoActivity activityInstance,GPUImageFilter filterInstance) {
        // Returns early when a filter is already set and the new one is null or of the same class,
        // so picking GPUImageHueFilter twice keeps the first instance and its settings; a null
        // filter gets through only while no filter has been set yet.
        if (activityInstance.currentFilter != null && (filterInstance == null || activityInstance.currentFilter.getClass().equals(filterInstance.getClass()))) {
            return;
        }
        activityInstance.currentFilter = filterInstance;
        activityInstance.gpuImage.setFilter(activityInstance.currentFilter);
        GPUImageFilter localGPUImageFilter = activityInstance.currentFilter;
        // Built fresh on every switch, and its callback is cleared first so types with no branch
        // below end up with none.
        ConsentTask filterSettingClass = new ConsentTask(3, false);
        filterSettingClass.callback = null;
        // The branches test instanceof in order and the first match wins, so a filter class that
        // extends a listed type takes that type's ProgressCallback index.
        if (localGPUImageFilter instanceof GPUImageSharpenFilter) {
            Callback sharpnessAdjust = new ProgressCallback(15);
            sharpnessAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = sharpnessAdjust;
        } else if (localGPUImageFilter instanceof GPUImageContrastFilter) {
            Callback contrastAdjust = new ProgressCallback(1);
            contrastAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = contrastAdjust;
        } else if (localGPUImageFilter instanceof GPUImageGammaFilter) {
            Callback GammaAdjust = new ProgressCallback(6);
            GammaAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = GammaAdjust;
        } else if (localGPUImageFilter instanceof GPUImageBrightnessFilter) {
            Callback brightnessAdjust = new ProgressCallback(0);
            brightnessAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = brightnessAdjust;
        } else if (localGPUImageFilter instanceof GPUImageDirectionalSobelEdgeDetectionFilter) {
            // edge detection has no adjuster
        } else if (localGPUImageFilter instanceof GPUImage3x3TextureSamplingFilter && !(localGPUImageFilter instanceof GPUImageEmbossFilter)) {
            Callback textureSampling = new ProgressCallback(5);
            textureSampling.filter = localGPUImageFilter;
            filterSettingClass.callback = textureSampling;
        } else if (localGPUImageFilter instanceof GPUImageEmbossFilter) {
            Callback gpuImageEmboss = new ProgressCallback(3);
            gpuImageEmboss.filter = localGPUImageFilter;
            filterSettingClass.callback = gpuImageEmboss;
        } else if (localGPUImageFilter instanceof GPUImageHueFilter) {
            Callback hueAdjust = new ProgressCallback(8);
            hueAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = hueAdjust;
        } else if (localGPUImageFilter instanceof GPUImagePosterizeFilter) {
            Callback posterizeAdjust = new ProgressCallback(12);
            posterizeAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = posterizeAdjust;
        } else if (localGPUImageFilter instanceof GPUImagePixelationFilter) {
            Callback pixelAdjust = new ProgressCallback(11);
            pixelAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = pixelAdjust;
        } else if (localGPUImageFilter instanceof GPUImageSaturationFilter) {
            Callback saturationAdjust = new ProgressCallback(14);
            saturationAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = saturationAdjust;
        } else if (localGPUImageFilter instanceof GPUImageExposureFilter) {
            Callback exposureAdjust = new ProgressCallback(4);
            exposureAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = exposureAdjust;
        } else if (localGPUImageFilter instanceof GPUImageHighlightShadowFilter) {
            Callback highlightAdjust = new ProgressCallback(7);
            highlightAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = highlightAdjust;
        } else if (localGPUImageFilter instanceof GPUImageMonochromeFilter) {
            Callback monoAdjust = new ProgressCallback(9);
            monoAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = monoAdjust;
        } else if (localGPUImageFilter instanceof GPUImageOpacityFilter) {
            Callback opacityAdjust = new ProgressCallback(10);
            opacityAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = opacityAdjust;
        } else if (localGPUImageFilter instanceof GPUImageRGBFilter) {
            Callback rgbAdjust = new ProgressCallback(13);
            rgbAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = rgbAdjust;
        } else if (localGPUImageFilter instanceof GPUImageWhiteBalanceFilter) {
            Callback whiteBalanceAdjust = new ProgressCallback(17);
            whiteBalanceAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = whiteBalanceAdjust;
        } else if (localGPUImageFilter instanceof GPUImageVignetteFilter) {
            Callback vignetteAdjust = new ProgressCallback(16);
            vignetteAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = vignetteAdjust;
        } else if (localGPUImageFilter instanceof GPUImageDissolveBlendFilter) {
            Callback dissolveAdjust = new ProgressCallback(2);
            dissolveAdjust.filter = localGPUImageFilter;
            filterSettingClass.callback = dissolveAdjust;
        } else {
            filterSettingClass.callback = null;
        }
        // Assigned only after a callback has been chosen, so the field never holds a half-built
        // settings object.
        activityInstance.filterSettings = filterSettingClass;
	}
	 /**
	  * Looks for the first line of infor.txt that contains effect_body_1 and parses the second
	  * space-separated token up to its first x; for a line effect_body_1 1x2 the token 1x2 gives
	  * 1, and the grayscale path runs.
	  */
	 public final Bitmap applyEffectFromInfo(Bitmap inputBitmap) {
		    // reads the effect type from the effect's info file
		    String infoPath = StoragePaths.getEffectPath(AppState.statusText) + "/infor.txt";
		    // Stays 0 when the file can't be read, no line matches or parsing fails, because the
		    // empty catch swallows every exception; the bitmap is then returned unchanged.
		    int effectType = 0;
		    try {
		    	String[] lines = AppHelpers.readTextFile(infoPath).split("\n");
		    	for (int j = 0; j < lines.length; j++) {
		    		if (lines[j].contains("effect_body_" + 1)) {
		    			effectType = Integer.parseInt(lines[j].split(" ")[1].split("x")[0]);
		    			break;
		    		}
		    	}
		    } catch (Exception e) {
		    }

		    // Only type 1 is acted on; every other value leaves the input bitmap as it is.
		    if (effectType != 0 && effectType == 1) {
		    	// A separate GPUImage bound to this activity, so the preview's gpuImage field and
		    	// its current filter are left alone.
		    	GPUImage gpuImage = new GPUImage(MainDesignPhotoActivity.this);
		    	GPUImageFilterGroup gpuImageFilterGroup = new GPUImageFilterGroup();

		    	GPUImageGrayscaleFilter grayscaleFilter = new GPUImageGrayscaleFilter();
		    	new GPUImageBrightnessFilter(0.2f);

		    	gpuImageFilterGroup.addFilter(grayscaleFilter);

		    	gpuImage.setFilter(gpuImageFilterGroup);

		    	// The filtered result replaces the local reference, so the caller gets the
		    	// grayscale bitmap while its own input reference is untouched.
		    	inputBitmap = gpuImage.getBitmapWithFilterApplied(inputBitmap);
		    }

		    return inputBitmap;
		    }
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so neither step of the chain runs.
		if (resultCode == RESULT_OK) {		
			// Launches the cut screen under request 22, so its successful return reaches the
			// branch below.
			if (requestCode == 21) {				
				Intent intent = new Intent(MainDesignPhotoActivity.this, ProcessingCutActivity.class);
				// Forwards the current AppState.indexD to the next screen.
				intent.putExtra("limit_number", AppState.indexD);
				startActivityForResult(intent, 22);
			}

			if (requestCode == 22) {			
				// Same task and AppState.statusText argument as at the end of onCreate.
				SpiralTask createVideoTask = new SpiralTask(MainDesignPhotoActivity.this,AppState.statusText);
				createVideoTask.execute();
			}

		}	
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// Status bar setup runs before super.onCreate and any failure is only printed, so the
		// screen is still built.
		try {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#000000"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onCreate(savedInstanceState);	
		// Orientation is set to unspecified on every API level except 26.
		if (Build.VERSION.SDK_INT != 26) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		// Folders are created before any view or task that could use them.
		StoragePaths.createFolders();	
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Stored in the static fields, which every size below is derived from.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();	

		setContentView(R.layout.layout_zoom_body);	
		rootLayout = (FrameLayout) findViewById(R.id.layoutRoot);
		rootLayout.setBackgroundColor(Color.BLACK);		

		// Top bar is 8% of the screen height; at a height of 1920 that is 153 pixels.
		int toolbarHeight = (int) (screenHeight * 0.08);
		topBarLayout = ViewFactory.createTopBar(this, Color.TRANSPARENT, screenWidth, toolbarHeight);
		rootLayout.addView(topBarLayout);

		ImageView homeIcon = new ImageView(this);
		LayoutParams iconParams = new LayoutParams( (int) (screenHeight * 0.03),  (int) (screenHeight * 0.03));
		iconParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		iconParams.leftMargin = (int) (screenWidth * 0.04);
		homeIcon.setLayoutParams(iconParams);
		topBarLayout.addView(homeIcon);
		try {
			// Each icon load is skipped once the activity is finishing, and load errors are
			// swallowed so a missing asset leaves an empty icon.
			if (!MainDesignPhotoActivity.this.isFinishing()) {			
				Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu/icon_home.png")).into(homeIcon);
			}
		} catch (Exception e) {
		}

		ImageView exportIcon = new ImageView(this);	
		// Width keeps a 276:93 ratio to a height of 3.8% of the screen; at 1920 that is 72.96, so
		// the box is 216 by 72 after truncation.
		LayoutParams exportParams = new LayoutParams((int) (276.0 * (screenHeight * 0.038) / 93.0), (int) (screenHeight * 0.038));
		exportParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		exportParams.rightMargin = (int) (screenWidth * 0.04);
		exportIcon.setLayoutParams(exportParams);
		topBarLayout.addView(exportIcon);
		try {
			if (!MainDesignPhotoActivity.this.isFinishing()) {			
				Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu/icon_export.png")).into(exportIcon);
			}
		} catch (Exception e) {
		}

		// Both top icons share one listener class and are told apart only by the code passed in, 3
		// for home and 4 for export.
		homeIcon.setOnClickListener(new ToolbarClickListener(this, 3));	
		exportIcon.setOnClickListener(new ToolbarClickListener(this, 4));
		
		//footer
		int footerHeight = (int) (screenHeight * 0.20);
		// Footer is 20% of the screen height; the background color set next overrides the
		// transparent color passed in here.
		bottomBarLayout = ViewFactory.createBottomBar(this, Color.TRANSPARENT, screenWidth, footerHeight);
		rootLayout.addView(bottomBarLayout);
		bottomBarLayout.setBackgroundColor(Color.parseColor("#201f24"));

		ImageView iconOneButton = new ImageView(this);
		iconParams = new LayoutParams((int) (screenHeight * 0.040), (int) (screenHeight * 0.040));
		// All three footer icons are centered, and leftMargin offsets them: replace stays in the
		// middle, crop shifts left by 17% of the width and effect shifts right by the same amount.
		iconParams.gravity = Gravity.CENTER;
		iconParams.leftMargin = (int) (screenWidth * 0);
		iconOneButton.setLayoutParams(iconParams);
		bottomBarLayout.addView(iconOneButton);
		try {
			if (!MainDesignPhotoActivity.this.isFinishing()) {
				Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu/replace.png")).into(iconOneButton);
			}
		} catch (Exception e) {
		}

		ImageView iconLeftButton = new ImageView(this);
		iconParams = new LayoutParams((int) (screenHeight * 0.045), (int) (screenHeight * 0.045));
		iconParams.gravity = Gravity.CENTER;
		iconParams.leftMargin = -(int) (screenWidth * 0.17);
		iconLeftButton.setLayoutParams(iconParams);
		bottomBarLayout.addView(iconLeftButton);
		try {
			if (!MainDesignPhotoActivity.this.isFinishing()) {			
				Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu/crop.png")).into(iconLeftButton);
			}
		} catch (Exception e) {
		}

		ImageView iconFilterButton = new ImageView(this);
		iconParams = new LayoutParams((int) (screenHeight * 0.045), (int) (screenHeight * 0.045));
		iconParams.gravity = Gravity.CENTER;
		iconParams.leftMargin = (int) (screenWidth * 0.17);
		iconFilterButton.setLayoutParams(iconParams);
		bottomBarLayout.addView(iconFilterButton);
		try {
			if (!MainDesignPhotoActivity.this.isFinishing()) {			
				Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu/effect.png")).into(iconFilterButton);
			}
		} catch (Exception e) {
		}
		iconOneButton.setOnClickListener(new ToolbarClickListener(this, 1));
		
		// Unlike the other buttons, this listener gets no reference to the activity, only the code
		// 0.
		iconLeftButton.setOnClickListener(new IdClickListener(0));
		iconFilterButton.setOnClickListener(new ToolbarClickListener(this, 2));		
		// Started last, after every view exists, with AppState.statusText as its argument.
		SpiralTask createVideoTask = new SpiralTask(MainDesignPhotoActivity.this,AppState.statusText);
		createVideoTask.execute();		
	
	}
}
