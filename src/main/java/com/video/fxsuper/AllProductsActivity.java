package com.video.fxsuper;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.ProductsLoadTask;
import app.files.AppHelpers;
import app.net.ApiClient;
import app.ui.BaseActivity;
import app.util2.GridItemClickListener;

import ads.AllProductsClickListener;

import java.util.ArrayList;

import config.AdConfig;

/**
 * Full-screen product list: a two-column grid of items loaded from a server, with Exit and Rate
 * buttons below. All sizes are fractions of the screen, worked out once in onCreate.
 */
public class AllProductsActivity extends BaseActivity {
		
	public FrameLayout rootLayout;
	public GridView gridView;
	public FrameLayout loadingContainer;
	/**
	 * Static, so other classes can read the panel size; each new instance overwrites it.
	 */
	public static int panelWidth;
	public static int panelHeight;
	
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		// Must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.all_products);
		
		// Only on API 26 is the orientation left unset; every other level is locked to portrait.
		if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {

		}
		else{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		//Fix display
	    Display display = getWindowManager().getDefaultDisplay();
	    panelWidth = display.getWidth();
	    panelHeight = display.getHeight(); 
		
		// The panel is 90% of the width and 60% of the height; 1080x1920 gives 972x1152.
		panelWidth = (int)(panelWidth * 0.90);
	    panelHeight = (int) (panelHeight * 0.6);
	    
	    //Fix panel width and height
	  	if (panelWidth>panelHeight){
	  		int panelWidth2=panelHeight;
	  		int panelHeight2 = panelWidth;
	  		panelWidth = panelWidth2;
	  		panelHeight = panelHeight2;
	  	}
	  	
	  	rootLayout = (FrameLayout)findViewById(R.id.frameRoot);
	  	rootLayout.setBackgroundColor(Color.WHITE);
	  	
	  	
	  	// The frame starts 10% of the panel height down and is 80% of it tall; a height of 1152
	  	// gives a top margin of 115 and a height of 921.
	  	int topMargin = (int) (panelHeight * 0.10);
		int panelHeight_int = (int) ((panelHeight) - (panelHeight * 0.2));
	  	FrameLayout whiteFrame = AppHelpers.createTopCenterFrame(this, topMargin, panelWidth, panelHeight_int);
	  	whiteFrame.setBackgroundColor(Color.WHITE);
	  	
	  	rootLayout.addView(whiteFrame);
	  		    		  	
	  	
	  	////////////////////////////////////
	  	//Create Grid layout
	    //////////////////////////////////

		gridView = new GridView(this);
		FrameLayout.LayoutParams grid_params = new FrameLayout.LayoutParams(panelWidth, FrameLayout.LayoutParams.MATCH_PARENT);
		grid_params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		gridView.setNumColumns(2);
		gridView.setLayoutParams(grid_params);
		whiteFrame.addView(gridView);
	  	
	  	
		FrameLayout toolbar = new FrameLayout(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(panelWidth, (int) (panelHeight * 0.10));				
		params.gravity = Gravity.TOP;	
	  	toolbar.setLayoutParams(params);
	  	rootLayout.addView(toolbar);
	  	
	  	FrameLayout.LayoutParams title_frame_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	  	title_frame_params.gravity = Gravity.CENTER;
	  	TextView title = new TextView(this);
		title.setTextAppearance(this, android.R.style.TextAppearance_Large);
		title.setLayoutParams(title_frame_params);
		
    	title.setText("EXAMPLE DEVELOPER");
    	title.setTextColor(Color.parseColor("#7a7979"));
    	toolbar.addView(title);
		
		gridView.setOnItemClickListener(new GridItemClickListener(1, this));
		gridView.setVerticalScrollBarEnabled(false);
		
		whiteFrame.setBackgroundColor(Color.parseColor("#f9f9f9"));
		// The grid starts invisible. The load task below is given both the grid and
		// loadingContainer.
		gridView.setVisibility(View.INVISIBLE);
		
		loadingContainer = new FrameLayout(this);
		FrameLayout.LayoutParams loading_frame_params = new FrameLayout.LayoutParams(panelWidth, panelHeight);		
		loadingContainer.setLayoutParams(loading_frame_params);
	  	rootLayout.addView(loadingContainer);
	  	
	  	ImageView loading_view = new ImageView(this);
		loadingContainer.addView(loading_view);
		loading_view.getLayoutParams().width = (int) (panelWidth * 0.30);
		loading_view.getLayoutParams().height = (int) (panelWidth * 0.30);
		// The spinner makes two full turns every 4 s around its own centre and repeats without
		// end.
		Animation animation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(4000);
		animation.setRepeatCount(Animation.INFINITE);
		loading_view.setAnimation(animation);		
		
		
		FrameLayout bottom_toolbar = new FrameLayout(this);
		FrameLayout.LayoutParams bottom_toolbar_param = new FrameLayout.LayoutParams(panelWidth, (int) (panelHeight * 0.10));
		bottom_toolbar_param.topMargin = (int) (panelHeight * 0.88);
		bottom_toolbar_param.leftMargin = 0;
		bottom_toolbar_param.gravity = Gravity.BOTTOM;	
		bottom_toolbar.setLayoutParams(bottom_toolbar_param);
	  	rootLayout.addView(bottom_toolbar);
	  	
	  	
	  	double width = panelWidth;
	  	int height = (int) (panelHeight * 0.07);
		FrameLayout leftLayout_params = new FrameLayout(this);
		// Each button is a third of the panel width and 7% of its height. With a width of 648 that
		// is 213 px wide, and the horizontal margin is 129 px.
		FrameLayout.LayoutParams leftparams = new FrameLayout.LayoutParams((int) (width*0.33),height);	
		// Under horizontal centring a negative right margin shifts the view right of centre, so
		// Exit sits right of centre.
		leftparams.rightMargin = -(int) (width*0.20);
		leftparams.bottomMargin = (int) (width*0.03);	
		leftparams.gravity = Gravity.BOTTOM|Gravity.CENTER;	
		leftLayout_params.setLayoutParams(leftparams);
		rootLayout.addView(leftLayout_params);
		
		GradientDrawable grd = new GradientDrawable();
		int color = Color.parseColor("#f1f1f1");
		grd.setColor(color);
		grd.setCornerRadius((int) (panelWidth * 0.01));
		leftLayout_params.setBackground(grd);
	  	
	  	double width2 = panelWidth;
	  	int height2 = (int)(panelHeight*0.07);
		FrameLayout rightLayout_params = new FrameLayout(this);
		FrameLayout.LayoutParams rightparams = new FrameLayout.LayoutParams((int) (width2*0.33),height2);	
		// A positive right margin shifts Rate left of centre by 20% of the panel width.
		rightparams.rightMargin = (int) (width2*0.20);
		rightparams.bottomMargin = (int) (width2*0.03);		
		rightparams.gravity = Gravity.BOTTOM|Gravity.CENTER;	
		rightLayout_params.setLayoutParams(rightparams);
		rootLayout.addView(rightLayout_params);		
    			
		GradientDrawable grd2 = new GradientDrawable();
		int color2 = Color.parseColor("#8338ec");
		grd2.setColor(color2);
		grd2.setCornerRadius((int) (panelWidth * 0.01));
		rightLayout_params.setBackground(grd2);
		
		FrameLayout.LayoutParams exit_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		exit_params.gravity = Gravity.CENTER;
		TextView textView = new TextView(this);
		textView.setText("Exit");
		textView.setLayoutParams(exit_params);
		textView.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		int color3 = Color.parseColor("#494949");
		textView.setTextColor(color3);
		leftLayout_params.addView(textView);
	    		
		FrameLayout.LayoutParams rate_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		rate_params.gravity = Gravity.CENTER;
		TextView textView2 = new TextView(this);
		textView2.setText("Rate");
		textView2.setLayoutParams(rate_params);
		textView2.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		int color4 = Color.parseColor("#ffffff");
		textView2.setTextColor(color4);
		rightLayout_params.addView(textView2);
		
		// The index selects the action: 0 for Exit, 1 for Rate.
		leftLayout_params.setOnClickListener(new AllProductsClickListener(this, 0));
		rightLayout_params.setOnClickListener(new AllProductsClickListener(this, 1));
		
		
		// The static list is replaced before each load, so items from an earlier instance are
		// dropped.
		ProductsLoadTask.productList = new ArrayList<>();
	  	ApiClient apiclient = new ApiClient(18);
	  	ProductsLoadTask productsLoadTask = new ProductsLoadTask();
	  	productsLoadTask.api = apiclient;
	  	productsLoadTask.ads = null;
	  	productsLoadTask.activity = this;
	  	productsLoadTask.gridView = gridView;
	  	productsLoadTask.progressView = loadingContainer;
	  	productsLoadTask.shouldShow = true;
	  	String file_url = AdConfig.serverUrl;
	  	// apiUrl is static, so it applies to every ProductsLoadTask, not only this one.
	  	ProductsLoadTask.apiUrl = "http://203.0.113.10/public_html/android_ads/get_all_ads.php";
	  	// All inputs travel in the fields set above, so the argument array is empty.
	  	productsLoadTask.execute(new String[0]);
	  	
	}

}
