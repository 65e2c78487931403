/*
 * Builds a slideshow-template preview screen in code and plays a looping preview video. The screen
 * holds a card sized from the template's aspect ratio, a photo strip, a music row, a making button
 * and a bottom banner. When the TextureView surface becomes available, executeFrom runs two FFmpeg
 * commands in order: it trims the template background, then muxes it with the chosen music, and
 * loops the output in a MediaPlayer. On every texture update, the playback position becomes a
 * frame index, and each selected image view is placed, scaled, rotated and masked from
 * AppState.frames and per-frame files under the template effect folder. The shared state lives in
 * static AppState fields. onActivityResult handles the music (304), photo (256) and 288 results,
 * and the lifecycle callbacks pause, rewind and release the player.
 */
package com.video.fxsuper.templates.magic_new_transform_effect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.ShowIntroActivity;

import ads.InterstitialLoader;

import banner.AdBannerView;
import banner.AdViewBase;
import banner.BannerSize;
import banner.LoadRequest;
import banner.LoadRequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.config.AdConfig;

import dialogs.ProgressDialogs;

import imaging.ImageLoader;

import config.AppConfig;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import app.listeners3.MainMenuClickListener;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.storage2.AppUtils;

import app.ads.AdInitListener;
import app.ads.VideoEncodeTask;

import app.listeners.ActivityResultCallback;
import app.listeners.AppState;
import template.FrameInfo;
import app.listeners.FloatBox;
import app.listeners.ItemClickListener;


import app.files.AppHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Implements SurfaceTextureListener so the preview player can draw into a TextureView. The Surface
 * it wraps is created in onSurfaceTextureAvailable and released in onSurfaceTextureDestroyed, and
 * every playback step depends on that window.
 */
public class MainActivity_New_Transform extends Activity implements TextureView.SurfaceTextureListener  {
	public an nativeAd;

	/**
	 * Static copies of the default display size, set in onCreate. Nearly every size and margin in
	 * this class is a fraction of these, e.g. a 1080 px width gives a 648 px portrait card (60%).
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Static flag set by onPause and read and cleared by onResume. When set, onResume clears the
	 * slide image and restarts the player from position 0.
	 */
	public static boolean wasPaused;
	/**
	 * Only read here: onCreate loads an interstitial when this static counter is 4 or more.
	 */
	public static int openCount;
	/**
	 * Created lazily in the last step of executeFrom and reused after reset() on later runs.
	 * onDestroy detaches, releases and nulls it, so every use is null-checked.
	 */
	public MediaPlayer mediaPlayer;
	public TextureView textureView;
	/**
	 * Wraps the TextureView's SurfaceTexture and is handed to the player. It stays null before
	 * onSurfaceTextureAvailable and after onSurfaceTextureDestroyed, and the music result handler
	 * builds a new preview only when it is non-null.
	 */
	public Surface surface;

	public FrameLayout layoutRoot;
	public FrameLayout topBar,firstLayout,secondLayout;
	public LinearLayout panelColumn;
	public CardView cardAll;
	public FrameLayout layoutPreview;
	public FrameLayout layoutImages;
	/**
	 * Height in pixels of the preview card. The photo, music and making panels are placed at this
	 * height plus a fraction of the screen height, so they sit below the card.
	 */
	public int preHeight;

	public FrameLayout panelPhoto, panelMusic, panelMaking;

	/**
	 * Template folder from the "source_link" intent extra. The effect, mask and data frame paths
	 * used on every texture update are built from it.
	 */
	public String sourcePath;
	public String musicName;
	public ScrollView scrollLayout;
	public FrameLayout frame_header;
	// Image View
	public ImageView infoImage;
	/**
	 * Parallel lists rebuilt by addImageViews: entry i of viewData is the image inside entry i of
	 * viewMask. Both are read by the same index on each texture update.
	 */
	public final ArrayList<ImageView> viewData = new ArrayList<ImageView>();
	public final ArrayList<MaskableFrameLayout> viewMask= new ArrayList<MaskableFrameLayout>();

	public ImageView slideImage;

	/**
	 * Reassigned for each image on every frame update. It is not shared between views.
	 */
	public FrameLayout.LayoutParams paramImage;

	/**
	 * Working size of the current image, recomputed for each image in onSurfaceTextureUpdated
	 * before the scale percentage is applied.
	 */
	public int imageWidth, imageHeight;

	// Data
	public Bitmap infoBitMap;
	/**
	 * Last decoded data frame, shown in slideImage. It is replaced whenever a d<frame> image
	 * exists for the current frame.
	 */
	public Bitmap dataBitMap;
	// Text
	public TextView musicNameText, selectFileText;
	// Button
	public ImageView deleteMusic;
	/**
	 * True from the start of playback until onPause. Frame updates move views only when both this
	 * flag and the player report playing.
	 */
	public boolean isPlaying = false;

	/**
	 * Music path returned by the picker (request 304). It falls back to the template's sound path
	 * when the file is missing.
	 */
	public String newMusic;
	/** The preview video last made (background with the music), handed to the save screen. */
	public String videoPath;
	public LinearLayout thumbImages ;

	/**
	 * Only cleared in onResume.
	 */
	public boolean resume;

	/**
	 * Chooses which music onSurfaceTextureAvailable uses. The 304 result sets it so that a surface
	 * created later picks up the newly chosen music.
	 */
	public boolean newTrimAudio = false;
	public AdBannerView adBannerView;

	static {
		new ConcurrentLinkedQueue<>();
		new Handler();
	}

	public MainActivity_New_Transform() {
		new AppConfig(0);
		Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Builds the whole view tree by hand under R.layout.activity_main's layoutRoot, then checks
	 * the template folder. It starts encoding if the folder has infor.txt and finishes otherwise.
	 * setContentView must run before findViewById, or layoutRoot would be null.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Status and navigation bar styling is wrapped so a failure there only logs and the screen
		// is still built.
		try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.setStatusBarColor(Color.parseColor("#ffffff"));
			window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**
		 * Connect the UI Layout defined in activity_main.xml
		 */
		setContentView(R.layout.activity_main);

		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		int density  = displayMetrics.densityDpi;
		// The orientation is set to unspecified on every version except Android 8.0 (API 26).
		if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		/**
		 * Set Screen Width and Height
		 */
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		layoutRoot = (FrameLayout) findViewById(R.id.layoutRoot);
		layoutRoot.setBackgroundColor(Color.WHITE);

//预加载广告开始

		MobileAds.a(this, new AdInitListener(9));

		// The adaptive banner width is in dp: widthPixels / density, e.g. 1080 px at density 3.0
		// gives 360 dp.
		DisplayMetrics dm = gf1.h(
				getWindowManager().getDefaultDisplay());
		float density2 = dm.density;
		float adWidthPixels = dm.widthPixels;
		int adWidth = (int) (adWidthPixels / density2);

		BannerSize adSize = BannerSize.adaptive(this, adWidth);

		// Half a percent of the screen height plus the banner height is kept free at the bottom,
		// e.g. 2400 px gives 12 px. This first scroll view is sized to the rest of the screen.
		int adOffset = (int) (screenHeight * 0.005);

		FrameLayout.LayoutParams layoutScroll = new FrameLayout.LayoutParams(screenWidth,screenHeight - adOffset - adSize.heightInPixels( this));
		layoutScroll.gravity = Gravity.TOP;
		scrollLayout = new ScrollView(this);
		scrollLayout.setLayoutParams(layoutScroll);
		layoutRoot.addView(scrollLayout);

		panelColumn = new LinearLayout(this);
		FrameLayout.LayoutParams layoutPanelColumn = new FrameLayout.LayoutParams(screenWidth,FrameLayout.LayoutParams.WRAP_CONTENT);
		panelColumn.setLayoutParams(layoutPanelColumn);
		scrollLayout.addView(panelColumn);
		panelColumn.setOrientation(LinearLayout.VERTICAL);

		FrameLayout.LayoutParams layoutFirstSecond = new FrameLayout.LayoutParams(screenWidth,FrameLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams header_layout_canvas = new FrameLayout.LayoutParams(screenWidth,FrameLayout.LayoutParams.WRAP_CONTENT);
		header_layout_canvas.gravity = Gravity.TOP;
		firstLayout = new FrameLayout(this);
		frame_header = new FrameLayout(this);
		firstLayout.setLayoutParams(layoutFirstSecond);
		frame_header.setLayoutParams(layoutFirstSecond);
		panelColumn.addView(frame_header);
		panelColumn.addView(firstLayout);

		RequestOptions options1 = new RequestOptions();
		options1.fitCenter();
		options1.priority(com.bumptech.glide.Priority.HIGH);


		/**
		 * Top bar back Dark
		 */
		int heightViewTop = 0;
		// The top bar is 5% of the screen height. The back icon is square with sides of 2.7% of
		// the screen height, inset 4% of the width from the left.
		int heightViewTopBar = (int) (screenHeight * 0.05);
		topBar = AppHelpers.createTopCenterFrame(this, heightViewTop, screenWidth, heightViewTopBar);
		layoutRoot.addView(topBar);

		topBar.setBackgroundColor(Color.WHITE);

		int xView = (int) (screenWidth * 0.04);
		int yView = (int) (screenHeight * 0.0);
		int widthView = (int) (screenHeight * 0.027);
		int heightView = widthView;

		ImageView imageBack = AppHelpers.createLeftCenterImage(this, xView, yView, widthView, heightView);
		ImageLoader.load("file:///android_asset/icon/icon_back_dark.png", com.bumptech.glide.Glide.with(getApplicationContext()), options1, imageBack);
		topBar.addView(imageBack);
		imageBack.setOnClickListener(new MainMenuClickListener(this,5));

		TextView txtBy=new TextView(this);
		FrameLayout.LayoutParams lnr_txtBy = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lnr_txtBy.gravity = Gravity.CENTER | Gravity.TOP;
		lnr_txtBy.topMargin = (int) (screenHeight * 0.01);
		ImageLoader.styleText(txtBy, lnr_txtBy, 2, 12.0F, 0);

		txtBy.setTextColor(Color.parseColor("#808080"));
		txtBy.setText("Music by");

		TextView textView = new TextView(this);

		FrameLayout.LayoutParams layoutText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		layoutText.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		layoutText.bottomMargin = (int) (screenHeight * 0.01);
		textView.setLayoutParams(layoutText);
		textView.setTextAppearance(android.R.style.TextAppearance_Small);
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		textView.setTextColor(Color.parseColor("#282828"));

		/**
		 * get Music Name from Previous Activity and set it to textView
		 */
		musicName = getIntent().getStringExtra("music");
		// A missing or empty "music" extra shows "Magic Slideshow" instead.
		if (musicName != null && !musicName.equals("")) {
			textView.setText(musicName);
		} else {
			textView.setText("Magic Slideshow");
		}

		/**
		 * Content Panel
		 */
		double y = screenHeight;
		// The content scroll view is 95% of the screen height with a 5% top margin, so it starts
		// just below the top bar.
		double heightLayout = y - (0.05 * y);
		FrameLayout.LayoutParams layoutOpt = new FrameLayout.LayoutParams(screenWidth, (int) heightLayout);
		layoutOpt.topMargin = (int) (screenHeight * 0.05);

		// scrollLayout, panelColumn and firstLayout are reassigned here. From now on the fields
		// refer to this second set, and all panels and the card below go into it.
		scrollLayout = new ScrollView(this);
		scrollLayout.setLayoutParams(layoutOpt);
		layoutRoot.addView(scrollLayout);

		panelColumn = new LinearLayout(this);
		FrameLayout.LayoutParams layoutPanelColumn2 = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		panelColumn.setLayoutParams(layoutPanelColumn2);
		scrollLayout.addView(panelColumn);
		panelColumn.setOrientation(LinearLayout.VERTICAL);


		FrameLayout.LayoutParams layoutFirstSecond2 = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams header_layout_canvas2 = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		header_layout_canvas2.gravity = Gravity.TOP;
		firstLayout = new FrameLayout(this);
		secondLayout = new FrameLayout(this);
		firstLayout.setLayoutParams(layoutFirstSecond2);
		secondLayout.setLayoutParams(layoutFirstSecond2);
		panelColumn.addView(firstLayout);
		panelColumn.addView(secondLayout);

		RequestOptions options2 = new RequestOptions();
		options2.fitCenter();
		options2.priority(com.bumptech.glide.Priority.HIGH);

		/**
		 * Layout with Visible Preview
		 */


		cardAll = new CardView(this,null);
		// ratio whole view
		String pathInfo = AppUtils.getSourceEffectPath(AppState.currentPath)
				+ "/infor.txt";
		// A value of 0 from the template's infor.txt falls back to 9:16 (0.5625). Below 1 the
		// template is treated as portrait, 1 or more as square or landscape.
		float ratioAll = c5_2.p(pathInfo);
		if(ratioAll == 0.0f){
			ratioAll = 9f/16f;
		}

		// Portrait: the card is 60% of the screen width and width / ratio tall, e.g. 1080 px and
		// 0.5625 give 648 x 1152, so preHeight is 1152.
		if(ratioAll <1){
			/**
			 * Card to set Image Preview
			 */
			FrameLayout.LayoutParams layoutCard = new FrameLayout.LayoutParams(
					(int) (screenWidth * 0.6f), (int) (screenWidth * 0.6f / ratioAll));
			layoutCard.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			layoutCard.topMargin = (int) (screenHeight * 0.0);
			cardAll.setLayoutParams(layoutCard);
			cardAll.setRadius((int) (ListDesignSlideshowActivity.screenWidth * 0.017));
			cardAll.setElevation(0);

			/**
			 * Frame to hold Image Preview
			 */

			int heightFrame = (int) (screenHeight * 0.0);
			int widthFrame = (int) (screenWidth * 0.6f);
			int heightLayoutFr = (int) (screenWidth * 0.6f / ratioAll);
			layoutPreview = AppHelpers.createTopCenterFrame(this,
					heightFrame, widthFrame, heightLayoutFr);

			int widthLayoutImg = (int) (screenWidth * 0.6f);
			int heightLayoutImg = (int) (screenWidth * 0.6f / ratioAll);
			int rightMarginImg = 0;
			int topMarginImg = 0;
			layoutImages = AppHelpers.createCenteredFrame(this, rightMarginImg, topMarginImg, widthLayoutImg, heightLayoutImg);
			preHeight = (int) (screenWidth * 0.6f / ratioAll);

			/**
			 * Panel to hold Pick Photos
			 */
			int heightMultiPanel = preHeight + (int) (screenHeight * 0.03);
			int widthPanelMu = screenWidth;
			int heightPanel = (int) (screenHeight * 0.06);
			panelPhoto = AppHelpers.createTopCenterFrame(this,
					heightMultiPanel, widthPanelMu, heightPanel);
			firstLayout.addView(panelPhoto);
			/**
			 * Panel to hold Music panel
			 */
			int heightMusPanel = preHeight + (int) (screenHeight * 0.12);
			int widthPanelMusic = screenWidth;
			int heightPanelMusic = (int) (screenHeight * 0.08);
			panelMusic = AppHelpers.createTopCenterFrame(this,
					heightMusPanel, widthPanelMusic, heightPanelMusic);
			firstLayout.addView(panelMusic);

			/**
			 * Panel to hold Making panel
			 */

			int heightPanelMake = preHeight + (int) (screenHeight * 0.2);
			int widthPanelMake = (int) (screenWidth );
			int heightMakePanel = (int) (screenHeight * 0.10);
			panelMaking = AppHelpers.createTopCenterFrame(this,
					heightPanelMake, widthPanelMake, heightMakePanel);
			firstLayout.addView(panelMaking);
		}
		else {
			/**
			 * Card to set Image Preview
			 */
			FrameLayout.LayoutParams layoutCard = new FrameLayout.LayoutParams(
					(int) (screenWidth * 0.96), (int) (screenWidth * 0.96 / ratioAll));
			layoutCard.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			layoutCard.topMargin = (int) (screenHeight * 0.10);
			cardAll.setLayoutParams(layoutCard);
			cardAll.setRadius((int) (ListDesignSlideshowActivity.screenWidth * 0.018));
			cardAll.setElevation(0);

			/**
			 * Frame to hold Image Preview
			 */

			int heightFrame = (int) (screenHeight * 0.0);
			int widthFrame = (int) (screenWidth * 0.96);
			int heightLayoutFr = (int) (screenWidth * 0.96 / ratioAll);
			layoutPreview = AppHelpers.createTopCenterFrame(this,
					heightFrame, widthFrame, heightLayoutFr);

			int widthLayoutImg = (int) (screenWidth * 0.96);
			int heightLayoutImg = (int) (screenWidth * 0.96 / ratioAll);
			int rightMarginImg = 0;
			int topMarginImg = 0;
			layoutImages = AppHelpers.createCenteredFrame(this, rightMarginImg, topMarginImg, widthLayoutImg, heightLayoutImg);
			preHeight = (int) (screenWidth * 0.96 / ratioAll);

			/**
			 * Panel to hold Pick Photos
			 */
			int heightMultiPanel = preHeight + (int) (screenHeight * 0.2);
			int widthPanelMu = screenWidth;
			int heightPanel = (int) (screenHeight * 0.06);
			panelPhoto = AppHelpers.createTopCenterFrame(this,
					heightMultiPanel, widthPanelMu, heightPanel);
			firstLayout.addView(panelPhoto);
			/**
			 * Panel to hold Music panel
			 */
			int heightMusPanel = preHeight + (int) (screenHeight * 0.27);
			int widthPanelMusic = screenWidth;
			int heightPanelMusic = (int) (screenHeight * 0.08);
			panelMusic = AppHelpers.createTopCenterFrame(this,
					heightMusPanel, widthPanelMusic, heightPanelMusic);
			firstLayout.addView(panelMusic);
			/**
			 * Panel to hold Making panel
			 */

			int heightPanelMake = preHeight + (int) (screenHeight * 0.35);
			int widthPanelMake = (int) (screenWidth);
			int heightMakePanel = (int) (screenHeight * 0.10);
			panelMaking = AppHelpers.createTopCenterFrame(this,
					heightPanelMake, widthPanelMake, heightMakePanel);
			firstLayout.addView(panelMaking);
		}

		// The card is added after the panels, so it draws above them. The nesting is cardAll >
		// layoutPreview > layoutImages, and addImageViews fills layoutImages.
		firstLayout.addView(cardAll);
		cardAll.addView(layoutPreview);
		layoutPreview.addView(layoutImages);



		/**
		 * Picture Icon
		 */
		int xPic = (int) (screenWidth * 0.02);
		int yPic = (int) (screenWidth * 0.0);
		// The icon sides come from ImageLoader.scaledSize applied to the screen width. The picture
		// icon uses the 0.35 factor, the music icons the 0.25 factor.
		int widthPic = (int) ImageLoader.scaledSize(screenWidth, 0.97, 150.0, 720.0, 0.35);
		int heightPic = widthPic;
		ImageView pictureIcon = AppHelpers.createLeftCenterImage(this, xPic, yPic, widthPic, heightPic);
		panelPhoto.addView(pictureIcon);
		// Glide loads are skipped once the activity is finishing.
		if (!isFinishing()) {
			ImageLoader.load("file:///android_asset/icon/picture_icon.png", com.bumptech.glide.Glide.with(getApplicationContext()), options2, pictureIcon);
		}

		/**
		 * Music Icon
		 */
		int xMusPanel = (int) (screenWidth * 0.02);
		int yMusPaneel = (int) (screenWidth * 0.0);
		int widthMusPanel = (int) ImageLoader.scaledSize(screenWidth, 0.97, 150.0, 720.0, 0.25);
		int heightMusPanel = widthMusPanel;
		ImageView musicIcon = AppHelpers.createLeftCenterImage(this, xMusPanel, yMusPaneel, widthMusPanel, heightMusPanel);

		panelMusic.addView(musicIcon);
		if (!isFinishing()) {
			ImageLoader.load("file:///android_asset/icon/music_icon.png", com.bumptech.glide.Glide.with(getApplicationContext()), options2, musicIcon);
		}

		// The music label's left margin leaves room for a picture-sized icon plus 5% of the screen
		// width, so it lines up with the photo prompt below.
		int mgLeftText = (int) ImageLoader.scaledSize(screenWidth, 0.97, 150.0, 720.0, 0.35) + (int) (screenWidth * 0.05);
		int mgLeftTextPx = (int) (ListDesignSlideshowActivity.screenHeight * 0.0);

		musicNameText = AppHelpers.createLeftCenterText(getApplicationContext(), mgLeftText, mgLeftTextPx);
		musicNameText.setTextAppearance(android.R.style.TextAppearance_Small);
		musicNameText.setText("Replace music");
		musicNameText.setTextColor(Color.parseColor("#282828"));
		panelMusic.addView(musicNameText);

		panelMusic.setOnClickListener(new MainMenuClickListener(this,0));

		int widthNext = (int) ImageLoader.scaledSize(screenWidth, 0.97, 150.0, 720.0, 0.25);
		int heightNext = widthNext;
		ImageView musicNextIcon = AppHelpers.createRightCenterImage(this, xMusPanel, yMusPaneel, widthNext, heightNext);
		panelMusic.addView(musicNextIcon);
		if (!isFinishing()) {
			ImageLoader.load("file:///android_asset/icon/music_next_b.png", com.bumptech.glide.Glide.with(getApplicationContext()), options2, musicNextIcon);
		}

		int xDelPx = (int) (screenWidth * 0.13);
		int yDelPx = (int) (screenWidth * 0.0);
		int widthDel = (int) ImageLoader.scaledSize(screenWidth, 0.97, 150.0, 720.0, 0.4);
		int heightDel = widthDel;
		deleteMusic = AppHelpers.createRightCenterImage(this, xDelPx, yDelPx, widthDel, heightDel);

		panelMusic.addView(deleteMusic);
		if (!isFinishing()) {
			com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/delete_icon_b.png")).apply(options2).into(deleteMusic);
		}
		// The delete button stays hidden until new music is applied. The 304 result and the
		// newTrimAudio branch of onSurfaceTextureAvailable make it visible.
		deleteMusic.setVisibility(View.GONE);
		deleteMusic.setOnClickListener(new MainMenuClickListener(this,1));

		// A right-aligned strip 85% of the screen width wide holds thumbImages. The 256 result
		// refills the strip with one thumbnail per chosen photo.
		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
		FrameLayout.LayoutParams layoutHorizontalScroll = new FrameLayout.LayoutParams((int) (screenWidth * 0.85),(int) (screenHeight * 0.06));
		layoutHorizontalScroll.gravity = Gravity.RIGHT;
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setLayoutParams(layoutHorizontalScroll);
		panelPhoto.addView(horizontalScrollView);

		thumbImages = new LinearLayout(this);
		FrameLayout.LayoutParams layoutThumb = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutThumb.gravity = Gravity.LEFT | Gravity.CENTER;
		thumbImages.setLayoutParams(layoutThumb);
		horizontalScrollView.addView(thumbImages);


		/**
		 * Text "Select Images"
		 */

		int mgLeftText2 = (int) ImageLoader.scaledSize(screenWidth, 0.97, 150.0, 720.0, 0.35) + (int) (screenWidth * 0.05);
		int mgLeftTextPx2 = (int) (ListDesignSlideshowActivity.screenHeight * 0.0);

		selectFileText = AppHelpers.createLeftCenterText(getApplicationContext(), mgLeftText2, mgLeftTextPx2);

		selectFileText.setTextAppearance(android.R.style.TextAppearance_Small);
		// The prompt uses AppState.failCount, the same count addImageViews uses to create the
		// masked image views.
		selectFileText.setText("Please select " + AppState.failCount
				+ " photos");
		selectFileText.setTextColor(Color.parseColor("#282828"));
		panelPhoto.addView(selectFileText);

		selectFileText.setOnClickListener(new MainMenuClickListener(this,2));

		/**
		 * Add on click listener on pick Photo Icon
		 */
		pictureIcon.setOnClickListener(new MainMenuClickListener(this,3));


		/**
		 *  Panel Making
		 */

		int xMake = 0;
		// The making button keeps a 720:150 shape at 97% width, e.g. 1080 px gives 1047 x 218. It
		// is raised 1% of the screen height.
		int yMake = -(int) (screenHeight * 0.01);
		int widthMake = (int) (screenWidth * 0.97);
		int heightMake = (int) (screenWidth * 0.97 * 150.0 / 720.0);

		ImageView makingIcon = AppHelpers.createCenterImageView(this, xMake, yMake, widthMake, heightMake);
		ImageLoader.load("file:///android_asset/icon/icon_making.png", com.bumptech.glide.Glide.with(getApplicationContext()), options2, makingIcon);
		panelMaking.addView(makingIcon);
		makingIcon.setOnClickListener(new MainMenuClickListener(this,4));


		/**
		 * Banner view
		 */

		//自动适应广告大小
		DisplayMetrics dm2 = gf1.h(
				getWindowManager().getDefaultDisplay());
		float density3 = dm2.density;
		float adWidthPixels2 = dm2.widthPixels;
		int adWidth2 = (int) (adWidthPixels2 / density3);

		BannerSize adSize2 = BannerSize.adaptive(this, adWidth2);

		// The bottom ad frame is the banner height plus 0.5% of the screen height. The banner sits
		// at that top margin, and the "Loading Ad.." label added after it draws above it.
		FrameLayout myLayout = AppHelpers.createBottomFrame(this, (int) (screenHeight * 0.0), screenWidth, adSize2.heightInPixels( this) + (int) (screenHeight *0.005));
		layoutRoot.addView(myLayout);


		adBannerView = new AdBannerView(this);

		FrameLayout.LayoutParams lp= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.TOP;
		lp.topMargin=(int) (screenHeight *0.005);
		adBannerView.setLayoutParams(lp);

		AdViewBase bannerBase = adBannerView;
		String bannerUnitId = AdConfig.bannerUnitId;
		bannerBase.setAdUnitId("");
		adBannerView.setAdSize(adSize2);
		myLayout.addView(adBannerView);

		myLayout.setBackgroundColor(Color.parseColor("#6f6f6f"));

		LoadRequestBuilder adRequestBuilder = new LoadRequestBuilder(5);
		LoadRequest adRequest = new LoadRequest(adRequestBuilder);
		adBannerView.load(adRequest);

		TextView textView3 = new TextView(this);

		FrameLayout.LayoutParams layout3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layout3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		layout3.topMargin = (int) (screenHeight * 0.02);
		ImageLoader.styleText(textView3, layout3, 2, 14.0F, 0);

		textView3.setTextColor(Color.parseColor("#ffffff"));

		myLayout.addView(textView3);

		textView3.setText("Loading Ad..");
		textView3.setAlpha(0.5f);

		sourcePath = getIntent().getStringExtra("source_link");
		getIntent().getStringExtra("icon_link");

		StringBuilder pathBuilder = new StringBuilder();
		// With a template infor.txt present, AppState is reset before a VideoEncodeTask with code
		// 11 starts, and a spacer 10% of the screen height tall goes into secondLayout. finish()
		// does not end onCreate, so the interstitial check below still runs.
		if (ImageLoader.hasFile(sourcePath, pathBuilder, "/infor.txt")) {
			// if file exists
			AppState.resetState();

			new VideoEncodeTask(this, sourcePath, 11).execute(new Void[0]);
			FrameLayout bottomSpace = AppHelpers.createBottomFrame(this, 0, screenWidth, (int) (screenHeight * 0.1F));
			secondLayout.addView(bottomSpace);
		} else {
			finish();
		}


		// The interstitial load request is built the same way as the banner's, with
		// LoadRequestBuilder(5).
		if(openCount >= 4) {
			LoadRequestBuilder adLoaderBuilder = new LoadRequestBuilder(5);
			LoadRequest adRequest3 = new LoadRequest(adLoaderBuilder);
			InterstitialLoader.load(this,"",adRequest3,new ActivityResultCallback(this,7));

		}
//预加载广告结束
	}

	/**
	 * Deletes depth-first: children first, then the entry itself. A child that fails to delete
	 * makes it return false at once, leaving the remaining entries. An exception, such as list()
	 * returning null for an unreadable folder, leads to one delete attempt on this entry and
	 * false. Callers here ignore the result.
	 */
	public static boolean deleteRecursive(File fileOrDirectory) {
		try {
			if (fileOrDirectory.isDirectory()) {
				String[] children = fileOrDirectory.list();
				for (int i = 0; i < children.length; i++) {
					boolean successChild = deleteRecursive(new File(fileOrDirectory, children[i]));
					if (!successChild) {
						return false;
					}
				}
			}
		} catch (Exception e) {
			fileOrDirectory.delete();
			return false;
		}
		return fileOrDirectory.delete();
	}

	/**
	 * Rebuilds the preview layers in layoutImages. It removes the old masks and the info and slide
	 * views, then adds AppState.failCount masked image views, the optional info image, and
	 * slideImage last so it draws on top. It must run before frames arrive, because
	 * onSurfaceTextureUpdated indexes the lists it fills.
	 */
	public final void addImageViews() {
		for (MaskableFrameLayout oldMask : viewMask) {
			layoutImages.removeView(oldMask);
		}
		viewMask.clear();
		viewData.clear();
		layoutImages.removeView(infoImage);
		layoutImages.removeView(slideImage);

		for (int anims = 0; anims < AppState.failCount; anims++) {//AppState.failCount 用户选择的图片数量
			ImageView viewImage = new ImageView(this);
			// The 0 x 0 size keeps each image invisible until the first frame update gives it real
			// layout params.
			FrameLayout.LayoutParams paramslayout = new FrameLayout.LayoutParams(0, 0);
			paramslayout.gravity = Gravity.CENTER;
			viewImage.setLayoutParams(paramslayout);
			// This guard only protects setImageBitmap. The mask line below reads AppState.cacheMap
			// at the same index without a check, so the list must hold at least
			// AppState.failCount bitmaps.
			if (anims < AppState.cacheMap.size()) {
				viewImage.setImageBitmap((Bitmap) AppState.cacheMap.get(anims));
			}


			FrameLayout.LayoutParams paramslayout2 = new FrameLayout.LayoutParams(0, 0);
			paramslayout2.gravity = Gravity.CENTER;
			Bitmap maskImage = (Bitmap) AppState.cacheMap.get(anims);
			BitmapDrawable mask11 =
					new BitmapDrawable(getResources(), maskImage);
			// DST_IN keeps the child's pixels only where the mask bitmap is opaque. The starting
			// mask is the cached bitmap, and per-frame mask files replace it later.
			PorterDuff.Mode porterDuffMode = PorterDuff.Mode.DST_IN;
			MaskableFrameLayout mMaskLayout = new MaskableFrameLayout(this);
			mMaskLayout.setMask(mask11);
			mMaskLayout.setLayoutParams(paramslayout2);
			mMaskLayout.setPorterDuffXferMode(porterDuffMode);
			mMaskLayout.addView(viewImage);
			layoutImages.addView(mMaskLayout);

			viewData.add(viewImage);
			viewMask.add(mMaskLayout);
		}

		slideImage = new ImageView(this);
		// currentIndex / totalCount is treated as the template's width-to-height ratio, e.g. 1080
		// / 1920 = 0.5625 gives a 648 x 1152 slide view on a 1080 px screen, matching the portrait
		// card.
		float rInfor = (float) AppState.currentIndex
				/ (float) AppState.totalCount;
		if(rInfor <1){
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / rInfor));
			params.gravity = Gravity.CENTER;
			slideImage.setLayoutParams(params);
		}else{
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(int) (screenWidth * 0.96), (int) (screenWidth * 0.96 / rInfor));
			params.gravity = Gravity.CENTER;
			slideImage.setLayoutParams(params);
		}

		//check data infor folder
		if(c5_2.j( AppUtils.getSourceEffectPath(sourcePath) + "/infor.txt")){
			infoImage = new ImageView(this);
			if(rInfor <1){
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						(int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / rInfor));
				params.gravity = Gravity.CENTER;
				infoImage.setLayoutParams(params);
			}else{
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						(int) (screenWidth * 0.96), (int) (screenWidth * 0.96 / rInfor));
				params.gravity = Gravity.CENTER;
				infoImage.setLayoutParams(params);
			}
			layoutImages.addView(infoImage);
		}

		layoutImages.addView(slideImage);
	}

	/**
	 * Replaces slideImage with an empty view of the same size, so the last data frame disappears
	 * until the next update decodes a new one. The new view is added last and stays the top layer.
	 */
	public final void resetSlideImage() {
		layoutImages.removeView(slideImage);
		slideImage = new ImageView(this);
		float rInfor = (float) AppState.currentIndex
				/ (float) AppState.totalCount;
		if(rInfor <1){
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / rInfor));
			params.gravity = Gravity.CENTER;
			slideImage.setLayoutParams(params);
		}else{
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(int) (screenWidth * 0.96), (int) (screenWidth * 0.96 / rInfor));
			params.gravity = Gravity.CENTER;
			slideImage.setLayoutParams(params);
		}
		layoutImages.addView(slideImage);
	}

	/**
	 * Runs the music steps in order, then loops the last step's output with its music.
	 */
	public final void executeFrom(final int index, final String outpath, final ArrayList<String[]> commands) {
		if (index >= commands.size()) {
			// Playback is posted to the UI thread because FFmpegKit completion callbacks do not
			// run on it. reset() returns a reused player to idle so setDataSource is allowed
			// again.
			runOnUiThread(() -> {
				ProgressDialogs.dismiss();
				try {
					if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
					mediaPlayer.reset();
					mediaPlayer.setSurface(surface);
					// videoPath is updated only when every step has succeeded, so it always names
					// a finished preview.
					mediaPlayer.setDataSource(videoPath = outpath);
					mediaPlayer.setLooping(true);
					mediaPlayer.prepare();
					mediaPlayer.start();
					isPlaying = true;
				} catch (Exception e) {
					Log.e("MainActivity_New_Transform", "Preview playback failed", e);
					Toast.makeText(MainActivity_New_Transform.this, "Unable to play preview", Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}
		// The argument array is joined by PreviewVideoActivity.joinArguments before execution. For
		// two commands the calls run with index 0, then 1, then 2, which plays the file.
		FFmpegKit.executeAsync(com.video.fxsuper.FxMagic.PreviewVideoActivity.joinArguments(commands.get(index)), session -> {
			if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
				executeFrom(index + 1, outpath, commands);
			} else {
				runOnUiThread(ProgressDialogs::dismiss);
			}
		});
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 304 && resultCode == RESULT_OK) {
			newMusic = data.getStringExtra("new_music");

			String newNameMusic = data.getStringExtra("name_music");

			if(newNameMusic.length() > 20){
				newNameMusic = gf1.k(0,19,newNameMusic,"..",new StringBuilder());
			}
			musicNameText.setText(newNameMusic);

			// The flag is set before the surface check. If the surface does not exist yet,
			// onSurfaceTextureAvailable sees the flag and builds the preview with this music.
			newTrimAudio = true;

			if (surface != null) {
				if (mediaPlayer != null) {
					mediaPlayer.stop();
				}
				deleteMusic.setVisibility(View.VISIBLE);
				resetSlideImage();

				// The temp video folder is emptied before new outputs are written, and the image
				// views are rebuilt to match the current AppState.
				String outTrimAudio = AppUtils.buildOutTempVideoPath("new_audio.mp4");
				File myDir = new File(AppUtils.getOutTempVideoDir());
				deleteRecursive(myDir);
				addImageViews();

				// The template background video is used when it exists, otherwise
				// AppUtils.getVideoTemplePath().
				String inAudio = AppUtils.getSourceBackgroundPath(AppState.currentPath);

				if (!AppHelpers.fileExists(inAudio)) {
					inAudio = AppUtils.getVideoTemplePath();
				}

				String tmpTrimAudio = AppUtils.buildOutTempVideoPath("trim_audio.mp4");


				newTrimAudio = true;

				AppState.lastPath = newMusic;
				// If the picked file is missing, the template's default music replaces it, both
				// locally and in AppState.lastPath.
				if (!AppHelpers.fileExists(newMusic)) {
					newMusic = AppUtils.getSourceSoundPath(
							AppState.currentPath);
					AppState.lastPath = newMusic;
				} else {
					String shownName = newNameMusic.length() > 20
							? gf1.k(0,19,newNameMusic,"..",new StringBuilder())
							: newNameMusic;
					musicNameText.setText(shownName);
				}
				// Step 1 copies the background from 0 for AppState.doneCount milliseconds
				// expressed in seconds into trim_audio.mp4.
				StringBuilder trimBuilder = gf1.p("-ss 0:0:0 -i ", inAudio, " -t ");
				String cmd = ImageLoader.appendSeconds(AppState.doneCount, 1000.0F, trimBuilder, " -c copy ", tmpTrimAudio);
				// Step 2 muxes the trimmed video with the chosen music using stream copy.
				// -shortest stops at the shorter input, and -s carries currentIndex x totalCount,
				// e.g. 1080x1920.
				String[] complexCommand2 = {"-i", tmpTrimAudio, "-i", newMusic, "-codec", "copy", "-shortest", "-s",
						AppState.currentIndex + "x" + AppState.totalCount, outTrimAudio};


				// The string is split on single spaces, so inAudio and tmpTrimAudio must not
				// contain spaces, or they become separate arguments.
				String[] complexCommand1 = cmd.split(" ");

				ArrayList<String[]> complexCommand = new ArrayList<>();
				complexCommand.add(complexCommand1);
				complexCommand.add(complexCommand2);

				if (!isFinishing()) {
					ProgressDialogs.create(MainActivity_New_Transform.this,"Creating..").show();
				}
				executeFrom(0, outTrimAudio, complexCommand);
			}
		}

		// Request 256 rebuilds the thumbnail strip from AppState.queueList. Each thumbnail's
		// click listener keeps its 0-based index.
		if (requestCode == 256 && resultCode == RESULT_OK) {
			// The old thumbnails are removed first, so the strip shows exactly the current queue.
			// The select prompt is hidden, not removed.
			thumbImages.removeAllViews();
			selectFileText.setVisibility(View.INVISIBLE);

			for (int i = 0; i < AppState.queueList.size(); i++) {
				ViewGroup thumbHolder = thumbImages;
				final String path = (String) AppState.queueList.get(i);
				BaseRequestOptions options = new RequestOptions();
				options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
				options.centerCrop();
				// Each thumbnail is a centre-cropped square 5% of the screen height inside a 6%
				// frame, matching the strip height.
				int thumbFrameSize = (int) (screenHeight * 0.06);
				ViewGroup thumbFrame = AppHelpers.createCenterLinearFrame(MainActivity_New_Transform.this, thumbFrameSize, thumbFrameSize);
				int thumbnailHeight = (int) (screenHeight * 0.05);
				int thumbnailWidth = thumbnailHeight;
				int thumbnailMgLeft = 0;
				ImageView thumbToAdd = AppHelpers.createCenterImageView(MainActivity_New_Transform.this, thumbnailMgLeft, 0, thumbnailWidth, thumbnailHeight);

				com.bumptech.glide.Glide.with(getApplicationContext()).load(path).apply(options).into(thumbToAdd);

				thumbFrame.addView(thumbToAdd);
				thumbHolder.addView(thumbFrame);

				thumbToAdd.setOnClickListener(new ItemClickListener(this,i,3));
				int p = i + 1;
				c5_2.n(p, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
				c5_2.o(p,AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
			}

			// ShowIntroActivity starts whenever the "intro" flag in the package-named preferences
			// is false or absent.
			SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

			boolean firstStart = prefs.getBoolean("intro", false);

			if (!firstStart) {
				Intent introIntent = new Intent(this, ShowIntroActivity.class);
				startActivity(introIntent);
			}
		}
		if (requestCode == 288) {
			if(resultCode == RESULT_OK){
				StringBuilder pathBuilder = new StringBuilder();
				// OK re-runs the same reset-and-encode start as onCreate, but only when infor.txt
				// is still present. RESULT_CANCELED closes the screen.
				if(ImageLoader.hasFile( sourcePath, pathBuilder,
						"/infor.txt")) {
					// if file exists
					AppState.resetState();
					new VideoEncodeTask(this, sourcePath, 11).execute(new Void[0]);
				}
			}

			if(resultCode == RESULT_CANCELED){
				finish();
			}
		}
	}

	@Override
	public final void onDestroy() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.setSurface(null);
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			super.onDestroy();
			return;
		}
		try {
			// Running FFmpeg sessions are cancelled. Any Throwable is swallowed so super.onDestroy
			// always follows.
			FFmpegKit.cancel();
		} catch (Throwable ignored) {
		}

		super.onDestroy();
	}

	@Override
	public final void onPause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
		isPlaying = false;
		wasPaused = true;

		Log.d("Pause", wasPaused+"");
		super.onPause();
	}

	@Override
	public final void onResume() {
		try {
			Log.d("Pause", wasPaused+"");
			if (wasPaused) {
				resetSlideImage();
				if (mediaPlayer != null) {
					mediaPlayer.seekTo(0);
					mediaPlayer.start();
				}
				isPlaying = true;
			}
			wasPaused = false;
			resume = false;
		} catch (Exception e) {
			e.getMessage();
		}
		super.onResume();
	}

	/**
	 * Texture
	 */


	@Override
	public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		this.surface = new Surface(surface);
		resetSlideImage();
		// newTrimAudio chooses the path: false uses AppState.lastPath, true uses the music just
		// picked in onActivityResult. The flag is cleared at the end, so the next call falls back
		// to the first path.
		if (!newTrimAudio) {
			// Default branch: the previous music (AppState.lastPath) or the template sound is
			// muxed into add_audio.mp4. The label shows the file name, shortened when it is over
			// 20 characters.
			File myDir = new File(AppUtils.getOutTempVideoDir());
			deleteRecursive(myDir);
			addImageViews();
			String inAudio = AppUtils.getSourceBackgroundPath(AppState.currentPath);

			if (!AppHelpers.fileExists(inAudio)) {
				inAudio = AppUtils.getVideoTemplePath();
			}
			String outTrimAudio = AppUtils.buildOutTempVideoPath("add_audio.mp4");
			String tmpTrimAudio = AppUtils.buildOutTempVideoPath("tri,_audio.mp4");


			String newaudio = AppState.lastPath;
			if (!AppHelpers.fileExists(newaudio)) {
				newaudio = AppUtils.getSourceSoundPath(AppState.currentPath);
				AppState.lastPath = newaudio;
			} else {
				File dataMusic1 = new File(newaudio);

				if(dataMusic1.getName().length() > 20){
					String newNameMusic = gf1.k(0,19,dataMusic1.getName(),"..",new StringBuilder());
					musicNameText.setText(newNameMusic);
				}
				else{
					String newNameMusic = dataMusic1.getName();
					musicNameText.setText(newNameMusic);
				}
			}
			// The trim uses -to with doneCount / 1000, e.g. 15000 ms gives "-to 15.0".
			String cmd = gf1.p("-ss 0 -i ", inAudio, " -to ").append(AppState.doneCount / 1000.0F).append(" -c copy ").append(tmpTrimAudio).toString();
			String[] complexCommand1 = cmd.split(" ");
			String[] complexCommand2 = {"-i", tmpTrimAudio, "-i", newaudio, "-codec", "copy", "-shortest", "-s",
					AppState.currentIndex + "x" + AppState.totalCount, outTrimAudio};

			ArrayList<String[]> complexCommand = new ArrayList<>();
			complexCommand.add(complexCommand1);
			complexCommand.add(complexCommand2);
			if (!isFinishing()) {
				ProgressDialogs.create(MainActivity_New_Transform.this,"Creating..").show();
			}
			executeFrom(0, outTrimAudio, complexCommand);

		} else {
			// Same steps as the 304 handler: stop playback, show the delete button, clear temp
			// files, rebuild the views and mux newMusic into new_audio.mp4.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
			deleteMusic.setVisibility(View.VISIBLE);

			String outTrimAudio = AppUtils.buildOutTempVideoPath("new_audio.mp4");
			File myDir = new File(AppUtils.getOutTempVideoDir());
			deleteRecursive(myDir);
			addImageViews();

			String inAudio = AppUtils.getSourceBackgroundPath(AppState.currentPath);

			if (!AppHelpers.fileExists(inAudio)) {
				inAudio = AppUtils.getVideoTemplePath();
			}

			String tmpTrimAudio = AppUtils.buildOutTempVideoPath("trim_audio.mp4");


			newTrimAudio = true;

			AppState.lastPath = newMusic;
			if (!AppHelpers.fileExists(newMusic)) {
				newMusic = AppUtils.getSourceSoundPath(
						AppState.currentPath);
				AppState.lastPath = newMusic;
			} else {
				File dataMusic2 = new File(newMusic);

				if(dataMusic2.getName().length() > 20){
					String newNameMusic = gf1.k(0,19,dataMusic2.getName(),"..",new StringBuilder());
					musicNameText.setText(newNameMusic);
				}
				else{
					String newNameMusic = dataMusic2.getName();
					musicNameText.setText(newNameMusic);
				}
			}
			StringBuilder trimBuilder = gf1.p("-ss 0:0:0 -i ", inAudio, " -t ");
			String cmd = ImageLoader.appendSeconds(AppState.doneCount, 1000.0F, trimBuilder, " -c copy ", tmpTrimAudio);
			String[] complexCommand2 = {"-i", tmpTrimAudio, "-i", newMusic, "-codec", "copy", "-shortest", "-s",
					AppState.currentIndex + "x" + AppState.totalCount, outTrimAudio};

			String[] complexCommand1 = cmd.split(" ");

			ArrayList<String[]> complexCommand = new ArrayList<>();
			complexCommand.add(complexCommand1);
			complexCommand.add(complexCommand2);

			if (!isFinishing()) {
				ProgressDialogs.create(MainActivity_New_Transform.this,"Creating..").show();
			}
			executeFrom(0, outTrimAudio, complexCommand);
		}
		newTrimAudio = false;
	}

	@Override
	public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

	}

	@Override
	public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// The wrapping Surface is released here; returning true lets the TextureView release the
		// SurfaceTexture.
		if (this.surface != null) {
			this.surface.release();
			this.surface = null;
		}
		return true;
	}

	@Override
	public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
		Log.d("xx","load");
		if (mediaPlayer != null) {
			if(mediaPlayer.isPlaying() && isPlaying){
				/**
				 * convert ms to frame index at 30 fps
				 */
				int frame = (int) (((long) mediaPlayer.getCurrentPosition() * (long) 30) / (long) 1000);
				// Positions before the start or past AppState.selectedCount are skipped, so the last
				// drawn frame stays on screen.
				if (frame < 0 || frame >= AppState.selectedCount || !isPlaying) {
					return;
				}
				// viewData, viewMask, AppState.pageList and AppState.cacheMap are read with the same
				// index i, so they must stay aligned in the order addImageViews built them.
				for (int i = 0; i < viewData.size(); i++) {
					try {
						// Frame x and y are divided by the template size, giving fractions of the
						// display area, e.g. x 540 with currentIndex 1080 gives 0.5.
						FrameInfo frameInfo = AppState.frames.get(i).get(frame);
						float xAxis = frameInfo.x / AppState.currentIndex;
						float yAxis = frameInfo.y / AppState.totalCount;
						float rotation = frameInfo.rotation;
						float scale = frameInfo.scale;
						float rotalteX = frameInfo.rotationX;
						float rotalteY = frameInfo.rotationY;
						float alpha = frameInfo.alpha;
						int countImage = i+1;
						// Rw and Rh come from the template infor.txt for the 1-based image number.
						// Their ratio rImage turns the computed width into a height.
						int Rw = c5_2.n(countImage, AppUtils.getSourceEffectPath(sourcePath) + "/infor.txt");
						int Rh = c5_2.o(countImage, AppUtils.getSourceEffectPath(sourcePath) + "/infor.txt");
						float rImage = (float) Rw / (float) Rh;
						float rInfor = (float) AppState.currentIndex
								/ (float) AppState.totalCount;
						double widthExact;
						// Landscape and square templates fill 96% of the screen width, the rest
						// 60%, matching the card sizes chosen in onCreate.
						if(rInfor >= 1) {
							widthExact = screenWidth * 0.96;
						}else{
							widthExact = screenWidth * 0.6;
						}
						int widthDisplay = (int) widthExact;
						int heightDisplay = (int) (widthExact / rInfor);

						// Every branch below sets imageWidth = widthDisplay × Rw / currentIndex
						// and imageHeight = imageWidth / rImage, e.g. 648 × 540 / 1080 = 324 wide
						// and, with rImage 0.75, 432 tall.
						if (widthDisplay < heightDisplay) {

							if (rImage <= 1) {
								imageWidth = (int) (widthDisplay * (float) Rw / (float) AppState.currentIndex);
								imageHeight = (int) (imageWidth / rImage);
							} else {
								imageWidth = (int) (widthDisplay * (float) Rw / (float) AppState.currentIndex);
								imageHeight = (int) (imageWidth / rImage);
							}
						} else {
							if (rImage >= 1) {
								imageWidth = (int) (widthDisplay * (float) Rw / (float) AppState.currentIndex);
								imageHeight = (int) (imageWidth / rImage);
							} else {
								imageWidth = (int) (widthDisplay * (float) Rw / (float) AppState.currentIndex);
								imageHeight = (int) (imageWidth / rImage);
							}
						}

						if (AppState.currentIndex > AppState.totalCount) {


								// scale is a percentage, so 50 halves the image. The margins place
								// the scaled image's centre at (xAxis, yAxis) of the display area,
								// e.g. 0.5 × 648 − 162 / 2 = 243.
								paramImage = new FrameLayout.LayoutParams((int) (imageWidth * scale / 100f), (int) (imageHeight * scale / 100f));
								paramImage.gravity = Gravity.LEFT | Gravity.TOP;
								paramImage.leftMargin = (int) (widthDisplay * xAxis - (int) (imageWidth * scale / 100f) / 2);
								paramImage.topMargin = (int) (heightDisplay * yAxis - (int) (imageHeight * scale / 100f) / 2);
								viewData.get(i).setRotation(rotation);
								viewData.get(i).setLayoutParams(paramImage);

								// The cached bitmap for image i is set again on each frame. Alpha
								// is a percentage, and -1 leaves the view's alpha as it is.
								viewData.get(i).setImageBitmap(null);
								viewData.get(i).setImageBitmap((Bitmap) AppState.cacheMap.get(i));
								if (alpha != -1) {
									viewData.get(i).setAlpha(alpha / 100f);
								}

						} else {

							paramImage = new FrameLayout.LayoutParams((int) (imageWidth * scale / 100f), (int) (imageHeight * scale / 100f));
							paramImage.gravity = Gravity.LEFT | Gravity.TOP;
							paramImage.leftMargin = (int) (widthDisplay * xAxis - (int) (imageWidth * scale / 100f) / 2);
							paramImage.topMargin = (int) (heightDisplay * yAxis - (int) (imageHeight * scale / 100f) / 2);
							viewData.get(i).setRotation(rotation);
							viewData.get(i).setLayoutParams(paramImage);

							viewData.get(i).setImageBitmap(null);
							viewData.get(i).setImageBitmap((Bitmap) AppState.cacheMap.get(i));
							if (alpha != -1) {
								viewData.get(i).setAlpha(alpha / 100f);
							}
						}

						// Each mask layer covers the whole display area, so the image can move
						// inside it and is clipped by the mask.
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthDisplay, heightDisplay);
						viewMask.get(i).setLayoutParams(lp);

						// mask<n>/d<frame>.png replaces the mask for that frame when it exists.
						// Otherwise the previous mask stays.
						String pathMask = AppUtils.getSourceEffectPath(sourcePath) + "/mask" + countImage + "/d" + frame + ".png";
						if (AppHelpers.fileExists(pathMask)) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inMutable = true;
							Bitmap maskBitmap =
									BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourcePath) + "/mask" + countImage + "/d" + frame + ".png", options);

							BitmapDrawable mask11 =
									new BitmapDrawable(getResources(), maskBitmap);

							viewMask.get(i).setMask(mask11);
						}

						// X and Y rotation are applied only when AppState.flagEnabled (offset_data) is set;
						// otherwise those values from the frame are ignored.
						if (AppState.flagEnabled) {
							viewData.get(i).setRotationX(rotalteX);
							viewData.get(i).setRotationY(rotalteY);
						}
					} catch (Exception ignored) {
					}
				}

				/**
				 * read data
				 */
				try {
					if(infoImage !=null){
						if(infoBitMap !=null){
							infoImage.setImageBitmap(infoBitMap);
						}
					}

					// The data overlay for the frame is read as data/d<frame>.png, with a .jpg
					// fallback, e.g. frame 75 reads d75.png. If neither exists, slideImage keeps
					// its last bitmap.
					String pathData = AppUtils.getSourceEffectPath(sourcePath) + "/data/d" + frame + ".png";
					if (AppHelpers.fileExists(pathData)) {
						BitmapFactory.Options options = new BitmapFactory.Options();

						dataBitMap =
								BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourcePath) + "/data/d" + frame + ".png", options);
						if (slideImage != null) {
							slideImage.setImageBitmap(null);
							slideImage.destroyDrawingCache();
							slideImage.setImageBitmap(dataBitMap);
						}
					} else {
						String pathDataJpg = AppUtils.getSourceEffectPath(sourcePath) + "/data/d" + frame + ".jpg";
						if (AppHelpers.fileExists(pathDataJpg)) {
							BitmapFactory.Options options = new BitmapFactory.Options();

							dataBitMap =
									BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourcePath) + "/data/d" + frame + ".jpg", options);
							if (slideImage != null) {
								slideImage.setImageBitmap(null);
								slideImage.destroyDrawingCache();
								slideImage.setImageBitmap(dataBitMap);
							}
						}
					}
				} catch (Exception e) {
				}
			}

		}
	}
}
