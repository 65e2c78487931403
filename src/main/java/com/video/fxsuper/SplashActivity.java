/*
 * Shows a black splash with a centred icon, starts a consent information update on the ad SDK's
 * executor, and schedules proceed for 8 seconds later. proceed keeps the splash up for at least
 * MIN_SPLASH_MS after onCreate and runs its navigation at most once. When consent allows ad
 * requests, it starts the ads SDK and an app open ad load through MyApplication's shared manager.
 * It then opens ListDesignSlideshowActivity and finishes. Both callbacks given to the update task
 * are SplashLoadCallback instances bound to this activity.
 */
package com.video.fxsuper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.xv;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import java.util.concurrent.Executor;

import ads.EmptyAdCallback;
import ads.SplashLoadCallback;

import app.files.AppHelpers;
import app.net.ConsentRequestParams;

import consent.AdSdkContext;
import consent.AdRegistry;
import consent.ConsentForm;

public class SplashActivity extends Activity {

		public static final int SPLASH_DELAY_STATE;
	    
	    public long startTime;
    public boolean navigated;

    static {
		{
	        SPLASH_DELAY_STATE = 0;
	    }
	}

    
	
	//Called when the activity is first created.
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	        window.setStatusBarColor(Color.parseColor("#000000"));
		} catch (Exception e) {
			e.printStackTrace();
		}        
		setContentView(R.layout.activity_met1);
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {

            //OREO
		} else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		 }       
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        // Real metrics include the system bar areas, so w is the full physical width.
        int w = metrics.widthPixels;
        FrameLayout layout = (FrameLayout) findViewById(R.id.main_content);
        	
        layout.setBackgroundColor(Color.parseColor("#000000"));
        // The icon side is 25% of that width, 270 pixels on a 1080-wide screen.
        int si = (int)(w*0.25);
		ImageView imageView = AppHelpers.createCenterImageView(SplashActivity.this, 0, 0, si, si);        
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/menu_new/icon_a.png")).into(imageView);
        layout.addView(imageView);

        // startTime is the reference time for the minimum display check in proceed.
        startTime = System.currentTimeMillis();
        ConsentForm consentForm = (ConsentForm) ((AdRegistry) AdSdkContext.getInstance(this).registry).get();
		ConsentRequestParams consentRequestParams = new ConsentRequestParams(21);
		SplashLoadCallback successCallback = new SplashLoadCallback(this);
		SplashLoadCallback failureCallback = new SplashLoadCallback(this);
		// The flag is set while holding the form's lock, but requestParams on the next line is
		// assigned outside it.
		synchronized (consentForm.lock) {
			consentForm.updateRequested = true;
		}
		consentForm.requestParams = consentRequestParams;
		AdSdkContext sdkContext = consentForm.sdkContext;
		// Run the consent info update in the background
		xv updateTask = new xv(sdkContext, this, consentRequestParams, successCallback, failureCallback);
		((Executor) sdkContext.executor).execute(updateTask);
        // Delay / consent gather handler

        Handler splashHandler = new Handler();
        // proceed runs 8 seconds after creation whatever the consent result. The Handler uses the
        // main thread's looper because onCreate runs on that thread.
        splashHandler.postDelayed(() -> proceed(), 8000);
    }
	
	@Override
    protected void onResume() {
         super.onResume();
         // This is reapplied on each resume, hiding the navigation bar in sticky immersive mode.
         getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /** Minimum visible duration for splash screen */
    private static final long MIN_SPLASH_MS = 1_000;
    
    public void proceed() {
        // navigated limits navigation to one run; any later call returns here, as does a call to
        // a screen already destroyed by a rotation, whose new screen navigates instead.
        if (navigated || isFinishing() || isDestroyed()) return;

        // For example, a call 400 ms after startTime reposts itself to run 600 ms later.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < MIN_SPLASH_MS) {
        	new Handler().postDelayed(() -> proceed(), MIN_SPLASH_MS - elapsed);
            return;
        }

        // navigated is set before the work below, so any reposted or second call returns at the
        // top.
        navigated = true;

        ConsentForm consentForm = (ConsentForm) ((AdRegistry) AdSdkContext.getInstance(this).registry).get();
        boolean consent = consentForm.canRequestAds();

        if (consent) {
            // Initialize the ads SDK once and start loading an app open ad
            MyApplication adApp = ( (MyApplication) getApplication());
            // adInitialized lives on the application, so across splash instances the SDK start and
            // first ad load happen once per process.
            if (!adApp.adInitialized) {
            	adApp.adInitialized =true;
                MobileAds.a(adApp, new EmptyAdCallback());
                // The manager is given the application rather than this soon-finished activity.
                adApp.adManager.showAdIfAvailable(adApp);
            }
        }
        startActivity(new Intent(this, ListDesignSlideshowActivity.class));
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
