/*
 * Builds a screen titled Saved that shows one saved image. A menu strip 6% of the screen height
 * sits at the top over a scroll view that holds a vertical LinearLayout of a content frame and a
 * bottom frame. A square result frame 97% of the screen width goes in the content frame. The path
 * from the link_save_bitmap extra is loaded by Glide as a bitmap with caching off and handed to a
 * BitmapCallback together with the background view. The back icon uses PhotoActionListener code 0
 * and the title uses IdClickListener code 1.
 */
package com.video.fxsuper.PHOTO.photospiral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.storage.StoragePaths;

import com.bumptech.glide.Glide;
import com.video.fxsuper.R;

import app.download2.IdClickListener;
import app.download2.PhotoActionListener;
import app.download2.BitmapCallback;

import views.ViewFactory;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class SaveAndShowActivity extends Activity {
	public FrameLayout rootLayout;
	/**
	 * Static and rewritten by every onCreate, so they hold the size of the latest instance.
	 */
	public static int screenWidth=0;
	public static int screenHeight=0;	
	public FrameLayout footerLayout;
	/**
	 * Both fields receive the same extra value in onCreate.
	 */
	public String link;	
	public String linkUrl;
	public int toolbarTopMargin,toolbarHeight;
	
	public FrameLayout resultLayout;
	public FrameLayout contentLayout;	
	public FrameLayout bottomLayout;
	public LinearLayout mainLayout;
	public ScrollView scrollView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Status bar setup runs before super.onCreate and any failure is only printed.
		try {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#000000"));
		} catch (Exception e) {
			e.printStackTrace();
		}		
		super.onCreate(savedInstanceState);
		// Orientation is set to unspecified on every API level except 26.
		if(Build.VERSION.SDK_INT != 26)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		// create data folder
		StoragePaths.createFolders();
		//init window manager and get screen width, height
		WindowManager windowManager=getWindowManager();
		Display display=windowManager.getDefaultDisplay();
		screenWidth=display.getWidth();
		screenHeight=display.getHeight();
		setContentView(R.layout.layout_zoom_body);
		rootLayout = (FrameLayout) findViewById(R.id.layoutRoot);
		rootLayout.setBackgroundColor(Color.parseColor("#000000"));		
		// init main view
		FrameLayout.LayoutParams f=new FrameLayout.LayoutParams(screenWidth,screenHeight-(int)(screenHeight*0.06));
		f.gravity=Gravity.TOP;
		//----set rel top of scroll view------------//
		f.topMargin=(int)(screenHeight*0.06);
		scrollView=new ScrollView(SaveAndShowActivity.this);	
		scrollView.setLayoutParams(f);
		rootLayout.addView(scrollView);
	    mainLayout=new LinearLayout(SaveAndShowActivity.this);
	    FrameLayout.LayoutParams f1=new FrameLayout.LayoutParams(screenWidth,FrameLayout.LayoutParams.WRAP_CONTENT);
	    mainLayout.setLayoutParams(f1);
	    scrollView.addView(mainLayout);
	    mainLayout.setOrientation(LinearLayout.VERTICAL);
	    int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;
	    // One params object is set on both frames, so changing it affects both.
	    LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(screenWidth, WRAP_CONTENT);
	    //init vertical object----------------------------------//
	    contentLayout = new FrameLayout(SaveAndShowActivity.this);
	    bottomLayout=new FrameLayout(SaveAndShowActivity.this);
	    contentLayout.setLayoutParams(linearLayoutParam);
	    bottomLayout.setLayoutParams(linearLayoutParam);
	    mainLayout.addView(contentLayout);
	    mainLayout.addView(bottomLayout);
		// create menu
		FrameLayout layoutMenu=new FrameLayout(SaveAndShowActivity.this);
		FrameLayout.LayoutParams p1=new FrameLayout.LayoutParams(screenWidth,(int)(screenHeight*0.06));
		p1.setMargins(0, 0, 0, 0);
		p1.gravity=Gravity.TOP;
		layoutMenu.setLayoutParams(p1);	
		rootLayout.addView(layoutMenu);
		ImageView iconBack=new ImageView(SaveAndShowActivity.this);		
		Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_light.png")).into(iconBack);	
		FrameLayout.LayoutParams f2=new FrameLayout.LayoutParams((int)(screenHeight*0.03),(int)(screenHeight*0.03));
		f2.gravity=Gravity.CENTER_VERTICAL;
		
		// Integer division: a 1080-pixel width gives a 27-pixel left margin.
		f2.leftMargin= (int) (screenWidth/40);		
		iconBack.setLayoutParams(f2);			
		iconBack.setOnClickListener(new PhotoActionListener(SaveAndShowActivity.this, 0));		
		layoutMenu.addView(iconBack);
		TextView tvApply=new TextView(SaveAndShowActivity.this);
		tvApply.setText("Saved");
		tvApply.setTextAppearance(android.R.style.TextAppearance_Medium);			
		tvApply.setTextColor(Color.parseColor("#ffffff"));				
		FrameLayout.LayoutParams f3=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		f3.gravity=Gravity.CENTER;
		tvApply.setLayoutParams(f3);		
		layoutMenu.addView(tvApply);	
		tvApply.setOnClickListener(new IdClickListener(1));
		// init result
		
		// init top margin 
		Intent intent=getIntent();
		// Null when the launching intent did not put this extra.
		link=intent.getStringExtra("link_save_bitmap");
		linkUrl=link;
		int  topView=(int)(screenHeight*0.0);		
		// Width and height both come from screenWidth, so the frame is square; at 1080 each side
		// is 1047 pixels.
		int WIDTH_FINAL=(int)(screenWidth*0.97);
		int HEIGHT_FINAL=(int) (screenWidth*0.97);
		resultLayout = new FrameLayout(SaveAndShowActivity.this);
		FrameLayout.LayoutParams f4=new FrameLayout.LayoutParams(WIDTH_FINAL,
				HEIGHT_FINAL);
		f4.setMargins(0, topView, 0,0);
		f4.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
		resultLayout.setLayoutParams(f4);		
		contentLayout.addView(resultLayout);
		// The background view is sized screenWidth by screenWidth, a little larger than the 97%
		// frame it sits in.
		ImageView imgBackground=ViewFactory.createBackgroundView(SaveAndShowActivity.this, screenWidth, screenWidth);
		resultLayout.addView(imgBackground);
		// Memory and disk caching are both off, so each visit decodes the file at that path again
		// instead of reusing a cached bitmap.
		BaseRequestOptions requestOpts = new RequestOptions();
		requestOpts.skipMemoryCache(true);
		requestOpts.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
		// submit() starts the load with no view target, so the image reaches the screen only
		// through the BitmapCallback listener, which is given mode 0 and imgBackground.
		Glide.with(getApplicationContext()).asBitmap()
				.load(link)
				.apply(requestOpts)
				.listener(new BitmapCallback(0,SaveAndShowActivity.this, imgBackground)).submit();
		
		
	}

}
