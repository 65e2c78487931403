package com.video.fxsuper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

import ads.AdDismissCallback;
import ads.AppOpenAdManager;

import com.google.android.gms.internal.ads.se;

import listeners.ShowCompleteListener;

/**
 * Tracks the foreground activity and tries to show an app-open ad each time the process returns to
 * the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public Activity currentActivity;

    public AppOpenAdManager adManager;
    /**
     * Allows one show attempt per foreground cycle. onResume clears it and onStop sets it again.
     */
    public boolean canShowAd = true;
    public static final int initialState;

    static {
		{
	        initialState = 0;
	    }
	}

    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on both start and resume, so onResume has an activity to show the ad over.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
    
    
    public boolean adInitialized;
    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }
    
    
    @Override
    public void onCreate() {
        super.onCreate();

        
        registerActivityLifecycleCallbacks(this);
        
        // Register this application as a lifecycle observer
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        
        // The manager starts empty. The first load happens in SplashActivity after consent, or
        // here on resume.
        AppOpenAdManager adManager2 = new AppOpenAdManager();
        adManager2.isLoadingAd = false;
        adManager2.isShowingAd = false;
        adManager2.loadTime = 0;
        adManager = adManager2;
     
    }

	@Override
	public void onStop(LifecycleOwner owner) {
        canShowAd = true;
	}
	@Override
    public void onResume(LifecycleOwner owner) {
    	// With no activity yet, nothing happens and canShowAd stays true.
    	if(currentActivity != null){
    		if(canShowAd) {
                canShowAd =false;
                AppOpenAdManager manager = adManager;
                ShowCompleteListener listener = new ShowCompleteListener(27);
                if (!manager.isShowingAd) {
                    // While loadTime is still 0 the elapsed time is enormous, so no ad counts as
                    // fresh before a load completes.
                    long elapsed = System.currentTimeMillis() - manager.loadTime;
                    se appOpenAd = manager.appOpenAd;
                    // Show the loaded ad only while it is younger than four hours
                    if (appOpenAd != null && elapsed < 14400000L) {
                        manager.isShowingAd = true;
                        AdDismissCallback callback = new AdDismissCallback(manager, listener, currentActivity);
                        appOpenAd.b.u = callback;
                        appOpenAd.b(currentActivity);
                        return;
                    }
                    // A missing or stale ad only triggers a new load; nothing is shown during this
                    // resume.
                    manager.loadAd(currentActivity);
                }
    		}
    	}
        
    }
    
    
}
