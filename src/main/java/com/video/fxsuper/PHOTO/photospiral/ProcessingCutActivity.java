/*
 * Shows the first path in AppState.historyList as a full-screen background and then starts a
 * MusicScanTask in mode 2. MainDesignPhotoActivity opens it under request 22, and a RESULT_OK
 * return makes that screen start a SpiralTask. With an empty history list it shows a toast and
 * finishes without starting the task.
 */
package com.video.fxsuper.PHOTO.photospiral;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import tasks.MusicScanTask;

import com.bumptech.glide.Glide;
import com.video.fxsuper.R;

import app.ads.AppState;

import views.ViewFactory;

import java.util.ArrayList;

public class ProcessingCutActivity extends Activity {

	public FrameLayout rootLayout;
	public int screenWidth,screenHeight;	
	public String photoPath;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#000000"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Build.VERSION.SDK_INT != 26) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		// init window manager.
		setContentView(R.layout.activity_main);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		rootLayout = (FrameLayout) findViewById(R.id.layoutRoot);
		rootLayout.setBackgroundColor(Color.BLACK);
		ArrayList<String> listHis=AppState.historyList;
		// Only the entry at index 0 is used; any later entries are ignored.
		if(listHis.size()>0){
			photoPath=listHis.get(0);
		}
		else
		{
			Toast.makeText(ProcessingCutActivity.this, "Select photo again!", Toast.LENGTH_SHORT).show();			
			// finish() does not end onCreate, so the background view below is still built; the
			// second size check is what keeps the task from starting.
			finish();
		}
		ImageView bgImageView=ViewFactory.createBackgroundView( this,screenWidth, screenHeight);
		rootLayout.addView(bgImageView);
		Glide.with(getApplicationContext()).load(photoPath).into(bgImageView);
		if(listHis.size()==0)
		{
			finish();
		}
		else
		{
			// Runs only when the history list has at least one entry.
			MusicScanTask loadTask = new MusicScanTask(2,ProcessingCutActivity.this);
			loadTask.execute();
		}
	}



}
