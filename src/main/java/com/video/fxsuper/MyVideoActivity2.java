/*
 * Lists saved output files. onCreate builds a dark top bar with a back image and a "MY VIDEO"
 * title over a vertical RecyclerView. Every onResume empties the lists and starts an EncodeTask on
 * the output folder. The "photos" intent extra chooses between the photo folder with .png files
 * and the video folder with .mp4 files. The adapter holds the folderList instance itself, not a
 * copy, so it sees whatever is put into that list. screenWidth and screenHeight are static and
 * normalised so that width is the shorter side.
 */
package com.video.fxsuper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download2.TouchScaleListener;
import app.feed.SlideshowAdapter;
import app.files.AppHelpers;
import app.storage.StoragePaths;
import app.storage2.AppUtils;
import app.util2.BackTouchListener;

import app.ads.EncodeTask;

import router.ActivityRouter;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class MyVideoActivity2 extends Activity {
	
	public final ArrayList videoList = new ArrayList();
	public SlideshowAdapter videoAdapter;
	public RecyclerView recyclerView;
	public final ArrayList folderList = new ArrayList();
	public final ArrayList fileList = new ArrayList();
	public FrameLayout toolbar;
	public static int screenHeight;
	public static int screenWidth;
	
	public FrameLayout rootLayout;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // If window colouring throws an Exception, the trace is printed and the screen is still
        // built.
        try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.setStatusBarColor(Color.parseColor("#212121"));       
	        window.setNavigationBarColor(Color.parseColor("#212121"));
		} catch (Exception e) {
			e.printStackTrace();
		}         
        setContentView(R.layout.myvideo_layout);
        
        // On API 26 exactly the manifest orientation is kept; on every other version any
        // orientation is allowed.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {

            //OREO
         } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
         }
        
        Display display = getWindowManager().getDefaultDisplay();           
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();     
        
		
		// The swap keeps the sizes portrait-shaped even when the activity is created in landscape,
		// so a 1920x1080 display is treated as 1080x1920.
		if (screenWidth>screenHeight){
	  		int panelWidth2 = screenHeight;
	  		int panelHeight2 = screenWidth;
	  		screenWidth = panelWidth2;
	  		screenHeight = panelHeight2;
	  	}       
                
        videoList.clear();
        
        rootLayout = (FrameLayout)findViewById(R.id.layout_root);       	
		
		// The bar is 6% of screenHeight tall, 115 pixels for a height of 1920.
		toolbar = AppHelpers.createTopFrame(this, 0, screenWidth, (int) (screenHeight * 0.06));
		toolbar.setBackgroundColor(Color.parseColor("#212121"));
		rootLayout.addView(toolbar);
		
		// The back image sits 3% of screenWidth from the left and is a square 4.5% of screenHeight
		// per side, 32 and 86 pixels on a 1080x1920 screen.
		int width = (int) (screenWidth * 0.03);
		int height = (int) (screenHeight * 0.045);
		View image = AppHelpers.createLeftCenterImage(this, width, (int) (screenHeight * 0.0), height, height);		
		image.setBackgroundResource(R.drawable.back_change);
		toolbar.addView(image);		
		
		int leftMargin = (int) (screenWidth * 0.0);
		int topMargin = (int) (screenHeight * 0.00);
		TextView myVideo = new TextView(this);
		FrameLayout.LayoutParams title_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		title_params.leftMargin = leftMargin;
		title_params.topMargin = topMargin;
		title_params.gravity = Gravity.CENTER;
		myVideo.setLayoutParams(title_params);
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the title is 15 dp.
		myVideo.setTextSize(1, 15.0f);
        int color1 = Color.parseColor("#ffffff");
		myVideo.setTextColor(color1);
		myVideo.setText("MY VIDEO");
		toolbar.addView(myVideo);
		
		image.setOnTouchListener(new BackTouchListener(1, this));
		myVideo.setOnTouchListener(new TouchScaleListener(this, myVideo, 3));
		
		recyclerView = new RecyclerView((Context)this,null);
		// The list fills the height below the bar: 1920 minus 115.2 truncates to 1804, and the 6%
		// top margin places the list just under the bar.
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(screenWidth, (int) (screenHeight - ((double)screenHeight * 0.06)));	
		params2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;	
		params2.topMargin = (int) (screenHeight * 0.06);
	  	recyclerView.setLayoutParams(params2);
	  	rootLayout.addView(recyclerView);
	  	
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(mLayoutManager);				
		SlideshowAdapter adapter = new SlideshowAdapter(1);
		adapter.colors = new String[] { "#ffa500", "#019dd8", "#00ffff", "#ffaacc", "#ffaacc", "#fff2df"};
		adapter.items = folderList;
		adapter.activity = this;
		videoAdapter = adapter;
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
						
		recyclerView.setClipToPadding(false);
		// A fixed size tells RecyclerView that adapter changes do not alter its own size, so it
		// does not re-measure itself on each change.
		recyclerView.setHasFixedSize(true);
		// Up to 20 off-screen item views are kept ready for reuse without rebinding.
		recyclerView.setItemViewCacheSize(20);
		recyclerView.setNestedScrollingEnabled(false);
		
		ActivityRouter.register(this);
		rootLayout.setBackgroundColor(Color.parseColor("#212121"));
		
		rootLayout.setBackgroundColor(Color.parseColor("#212121"));
      
		 
	} 
    
    @Override
    public void onDestroy(){
            super.onDestroy();
    }
    
    
    @Override
    protected void onPause() {
    	super.onPause();
    	
    }
    
	@Override
    protected void onResume() {
    	super.onResume();	
    	
	    // Clearing on every resume means each return to the screen reloads from empty lists.
	    if(videoList != null){
    		videoList.clear();
    	}
     	if(folderList != null){
     		folderList.clear();
     	}
    	if(fileList != null){
     		fileList.clear();
     	}
    	
    	// From the photo home (extra "photos") the list is the photos its editor exported.
    	boolean photos = getIntent().getBooleanExtra("photos", false);
    	// Without the extra, getBooleanExtra returns false, so the video folder is used.
    	String file_path = photos ? StoragePaths.baseDir + "/SPIRAL_MAGIC" : AppUtils.baseDir + "/SUPER FX";
    	AppHelpers.ensureDirectory(file_path);

        File file = new File(file_path);
    	
        EncodeTask loadSlide = new EncodeTask(this, file);
        // The suffix follows the same flag, pairing .png with the photo folder and .mp4 with the
        // video folder.
        loadSlide.suffix = photos ? ".png" : ".mp4";
	
		// No File arguments are passed, because the task already holds the folder from its
		// constructor.
		loadSlide.execute(new File[0]);
    	
	}
     
    
    /**
     * Finishes the activity whatever view v is.
     */
    public void doThing(View v) {
    	v.getId();
    	finish();
    }
}
