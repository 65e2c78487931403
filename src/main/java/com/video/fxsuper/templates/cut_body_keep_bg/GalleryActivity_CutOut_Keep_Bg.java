/*
 * Builds a photo picker screen. It has a top bar, an album list and an image grid that occupy the
 * same area, a tray of selected images with delete and next icons, and a banner frame at the
 * bottom edge. onStart registers two MediaContentObserver/MediaHandler pairs on external images
 * and calls launchPicker. onPickerResult then posts message 1001 to the image handler, or to the
 * album handler once _isStopThread2 is true. onStop interrupts and joins both loader threads,
 * unregisters the observers and drops pending messages. When request 338 returns OK, the first
 * bitmap in AppState.historyList is replaced by AppState.failCount masked copies, each plain or
 * grayscale according to infor.txt, and the activity finishes with RESULT_OK.
 */
package com.video.fxsuper.templates.cut_body_keep_bg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import app.download2.TouchScaleListener;
import app.files.AppHelpers;
import app.listeners.ActivityResultCallback;
import app.listeners.AppState;
import picker.ItemClickListener;
import app.listeners2.MediaContentObserver;
import app.listeners2.MediaHandler;
import app.listeners2.ToolbarClickListener;
import app.photopicker.PhotoPickerActivity;
import app.storage2.AppUtils;

import adapters.ThumbnailAdapter;
import adapters.GridAdapter;

import i5.a_2;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

import app.config.AdConfig;

import imaging.ImageLoader;

import w4.e_2;
import w4.f_2;
import w4.g_2;
import w4.h_2;

public class GalleryActivity_CutOut_Keep_Bg extends PhotoPickerActivity {

	public final String[] PROJECTION_BUCKET = {MediaStore.Images.ImageColumns.BUCKET_ID,
			MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
			MediaStore.Images.ImageColumns.DATA};

	public final String[] PROJECTION_IMAGE = {MediaStore.Images.ImageColumns._ID,
			MediaStore.Images.ImageColumns.DISPLAY_NAME,
			MediaStore.Images.ImageColumns.DATA};


	/**
	 * When this request returns RESULT_OK, onActivityResult passes the returned intent straight
	 * through as this activity's own result.
	 */
	private static final int REQUEST_CODE_SLIDE_ACTIVITY = 2000;

	// link album
	public ArrayList albumItems;

	// link image layer_body_1
	public ArrayList imageItems;

	public String currentAlbum;

	public FrameLayout rootLayout;

	public ListView listViewAlbum;

	public GridAdapter gridAdapter;

	public GridView gridView;

	public ThumbnailAdapter thumbnailAdapter;

	public FrameLayout layoutAlbum;

	public FrameLayout layoutImages;

	public LinearLayout selectImageContainer;

	public TextView selectImageText;

	public ProgressBar pb_gallery_select;

	/**
	 * Read from the "limit_number" extra and stays 0 when the extra is absent.
	 */
	public int limitedimg = 0;


	/**
	 * Thay doi bottom ads
	 */
	public h_2 bannerAdView;
	/**
	 * Thay doi height ads
	 */
	public int heightAds;

	/**
	 * Re-runs the column and thumbnail sizing with the new orientation value whenever the
	 * configuration changes.
	 */
	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		this.adjustGridColumns(configuration.orientation);
	}
	/**
	 * i is a Configuration orientation value (1 is portrait). Thumbnails get a quarter of the
	 * current display width, for example 270 px on a 1080 px wide display. The grid gets 3 columns
	 * for either orientation.
	 */
	public final void adjustGridColumns(int i) {
		float columnWidth;
		// get screen witdh
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		if (this.thumbnailAdapter != null) {
			thumbnailAdapter.itemWidth = (metrics.widthPixels / 4);

		}

		if (this.gridAdapter != null) {
			if (i == 1) {
				columnWidth = (float) (ListDesignSlideshowActivity.screenWidth / 3);
			} else {
				columnWidth = (float) (ListDesignSlideshowActivity.screenWidth / 3);
			}

		}

		if (this.gridView != null) {
			int colunm = 3;
			if (i == 1) {
				colunm = 3;
			} else {
				colunm = 3;
			}

			gridView.setNumColumns(colunm);

		}
	}

	/**
	 * These fields are static, so they are shared by all instances and updated on every onCreate.
	 * Most sizes below come from ListDesignSlideshowActivity's static screen size instead, so they
	 * depend on that activity having set it.
	 */
	public static int screenWidth;
	public static int screenHeight;




	public TextView tvTitle;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Styling failures are only logged. The navigation bar colour matches the grey set on the
		// banner frame below.
		try
		{
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.setStatusBarColor(Color.parseColor("#ffffff"));
			window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		setContentView(R.layout.activity_album_select);

		if(Build.VERSION.SDK_INT != 26) {
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();


		Intent intent = getIntent();
		if(intent==null){
			finish();
		}
		limitedimg = getIntent().getIntExtra("limit_number", 0);

		rootLayout = (FrameLayout) findViewById(
				R.id.layout_album_select);

		int limit = intent.getIntExtra(
				"limit", 10);

		pb_gallery_select = (ProgressBar) findViewById(R.id.progress_bar_album_select);

		// Create a container to hold the ad
		android.util.DisplayMetrics displayMetrics = gf1.h(getWindowManager().getDefaultDisplay());

		// The size object is built from the screen width in dp. For example, 1080 px at density
		// 2.75 gives 392.
		g_2 adSize = g_2.a(this,(int) (displayMetrics.widthPixels / displayMetrics.density));

		// heightAds is the value from adSize.b plus 0.6% of the screen height, for example 11 px
		// more on a 1920 px screen. It sets the bottom frame's height and the tray's bottom
		// margin, and it is subtracted from the album area's height.
		heightAds = adSize.b(this) + (int)(screenHeight*0.006);

		FrameLayout bottom =  AppHelpers.createBottomFrame(
				this,
				(int) (screenHeight * 0.0),
				screenWidth,
				heightAds
		);
		rootLayout.addView(bottom);

		bannerAdView = new h_2(this);

		bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM
		));
		bannerAdView.setAdUnitId(AdConfig.adUnitId);
		bannerAdView.setAdSize(adSize);
		bottom.addView(bannerAdView);

		// set background ads
		bottom.setBackgroundColor(Color.parseColor("#6f6f6f"));

		e_2 builder =new e_2(5);
		f_2 adRequest = new f_2(builder);
		bannerAdView.a(adRequest);

		// The "Loading Ad.." text is added after bannerAdView, so it draws above it at half
		// opacity near the top of the bottom frame.
		TextView loading_banner = new TextView(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		layoutParams.topMargin = (int)(screenHeight*0.02);

		ImageLoader.setupTextView(loading_banner,layoutParams,2,14,0);

		loading_banner.setTextColor(Color.parseColor("#ffffff"));
		bottom.addView(loading_banner);
		loading_banner.setText("Loading Ad..");
		loading_banner.setAlpha((float)0.5);

		previewView = (FrameLayout) findViewById(R.id.layout_album_select);

		DisplayMetrics displayMetrics2 = gf1.h
				(getWindowManager().getDefaultDisplay());

		g_2 adSize2 = g_2.a(this,
				(int) (displayMetrics2.widthPixels / displayMetrics2.density));

		// layoutTopBar
		FrameLayout layoutTop = new FrameLayout(getApplicationContext());

		FrameLayout.LayoutParams layoutParamTop = new FrameLayout.LayoutParams(
				ListDesignSlideshowActivity.screenWidth,
				(int) (ListDesignSlideshowActivity.screenHeight*0.06)
		);
		layoutParamTop.gravity = Gravity.TOP;

		layoutTop.setLayoutParams(layoutParamTop);
		rootLayout.addView(layoutTop);

		// set icon back
		ImageView iconBack = AppHelpers.createLeftCenterImage(
				getApplicationContext(),
				(int) (ListDesignSlideshowActivity.screenWidth * 0.03),
				0,
				(int) (ListDesignSlideshowActivity.screenHeight * 0.03),
				(int) (ListDesignSlideshowActivity.screenHeight * 0.03)
		);

		Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(iconBack);
		layoutTop.addView(iconBack);

		iconBack.setOnClickListener(new ToolbarClickListener(
				this,0));

		// text view header center
		tvTitle = AppHelpers.createLeftCenterText(
				this,
				(int) (ListDesignSlideshowActivity.screenHeight * 0.07),
				0);
		tvTitle.setTextColor(Color.parseColor("#444444"));
		tvTitle.setText("Select photos");

		layoutTop.addView(tvTitle);


		// add album
		int iHeight_item = ListDesignSlideshowActivity.screenHeight -(int) (ListDesignSlideshowActivity.screenHeight * 0.07) -
				heightAds
				- (int) (screenHeight * 0.2);

		// album
		layoutAlbum = new FrameLayout(this);
		// The album area starts 7% down, below the 6% top bar. Its height is the screen minus 7%,
		// heightAds and the 20% tray; for example, on a 1920 px screen with heightAds of 161 that
		// is 1920 - 134 - 161 - 384 = 1241.
		FrameLayout.LayoutParams  param_1 = new FrameLayout.LayoutParams(
				ListDesignSlideshowActivity.screenWidth,
				iHeight_item
		);
		param_1.gravity = Gravity.TOP | Gravity.LEFT;
		param_1.topMargin = (int) (ListDesignSlideshowActivity.screenHeight*0.07);

		layoutAlbum.setLayoutParams(param_1);
		rootLayout.addView(layoutAlbum);

		// listAlbum
		listViewAlbum = new ListView(getApplicationContext());
		listViewAlbum.setOnItemClickListener(new ItemClickListener(
				this,0));
		listViewAlbum.setVerticalScrollBarEnabled(false);
		listViewAlbum.setDividerHeight(0);

		FrameLayout.LayoutParams param_2 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		param_2.gravity = Gravity.TOP | Gravity.LEFT;
		listViewAlbum.setLayoutParams(param_2);
		layoutAlbum.addView(listViewAlbum);

		// layoutImages reuses param_1, so it covers exactly the album area. It starts INVISIBLE,
		// and onBackPressed swaps the two areas back when the grid is showing.
		layoutImages = new FrameLayout(getApplicationContext());

		// set params layout_1
		layoutImages.setLayoutParams(param_1);
		rootLayout.addView(layoutImages);


		// grid images
		gridView = new GridView(this);
		gridView.setLayoutParams(param_2);
		layoutImages.addView(gridView);

		layoutImages.setVisibility(View.INVISIBLE);

		// layout bottom image
		FrameLayout layoutBottom = new FrameLayout(getApplicationContext());
		layoutBottom.setBackgroundColor(Color.parseColor("#f4f2f4"));

		// The tray sits heightAds above the bottom edge, so it ends where the banner frame begins.
		FrameLayout.LayoutParams param_3 = new FrameLayout.LayoutParams(
				ListDesignSlideshowActivity.screenWidth,
				(int) (ListDesignSlideshowActivity.screenHeight*0.2)
		);
		param_3.gravity = Gravity.BOTTOM;
		param_3.bottomMargin = heightAds;

		layoutBottom.setLayoutParams(param_3);
		rootLayout.addView(layoutBottom);

		// layout image_container
		ViewGroup frameLayout = AppHelpers.createBottomCenterFrame(
				getApplicationContext(),
				(int) (ListDesignSlideshowActivity.screenHeight * 0.0),
				ListDesignSlideshowActivity.screenWidth,
				(int) (ListDesignSlideshowActivity.screenHeight * 0.13)
		);

		// add to layout bot
		layoutBottom.addView(frameLayout);

		// add scroll horizal
		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
		frameLayout.addView(horizontalScrollView);
		// The row is placed inside a HorizontalScrollView, so it can grow wider than the tray and
		// scroll sideways.
		selectImageContainer = AppHelpers.createBottomLeftColumn(this);

		horizontalScrollView.addView(selectImageContainer);

		// set imageNext
		View iconNext = AppHelpers.createTopRightImage(
				getApplicationContext(),
				(int) (ListDesignSlideshowActivity.screenWidth * 0.03),
				(int) (ListDesignSlideshowActivity.screenWidth * 0.01),
				(int) ((ListDesignSlideshowActivity.screenHeight * 0.06*6)/3),
				(int) (ListDesignSlideshowActivity.screenHeight * 0.06)
		);
		iconNext.setBackgroundResource(R.drawable.icon_next_select);

		layoutBottom.addView(iconNext);

		View imageDelete = AppHelpers.createTopLeftImage(
				getApplicationContext(),
				(int) (ListDesignSlideshowActivity.screenWidth * 0.03),
				(int) (ListDesignSlideshowActivity.screenHeight * 0.0),
				(int) (ListDesignSlideshowActivity.screenHeight * 0.06),
				(int) (ListDesignSlideshowActivity.screenHeight * 0.06)
		);
		imageDelete.setBackgroundResource(R.drawable.icon_recyle_bin);
		layoutBottom.addView(imageDelete);

		// ToolbarClickListener index 1 is the delete icon and index 0 is the back icon.
		imageDelete.setOnClickListener(
				new ToolbarClickListener(
						this,1));

		selectImageText = AppHelpers.createLeftText(getApplicationContext(),
				(int) (ListDesignSlideshowActivity.screenWidth * 0.19),
				(int) (ListDesignSlideshowActivity.screenHeight * 0.02)
		);
		selectImageText.setText("0 Selected");
		selectImageText.setTextColor(Color.parseColor("#cf7318"));

		layoutBottom.addView(selectImageText);

		gridView.setOnItemClickListener(
				new ItemClickListener(
						this,1));

		// animation
		iconNext.setOnTouchListener(new TouchScaleListener(this,iconNext,5));

		this.previewView = rootLayout;

		// selectedBitmaps is static, so selections from an earlier instance would persist without
		// this clear.
		selectedBitmaps.clear();

		// The image temp folder is wiped on each create, and any failure while deleting is
		// ignored.
		try {
			File f = new File(
					AppUtils.getImageTempDir());
			AppHelpers.deleteRecursively(f);
		} catch (Exception e) {
		}

		rootLayout.setBackgroundColor(Color.WHITE);


		e_2 builder2 =new e_2(5);
		f_2 adRequest2 = new f_2(builder2);
		a_2.a(
				this, AdConfig.adUnitId,

				adRequest2,
				new ActivityResultCallback(this,3));

	}


	/**
	 * The adapters are released and the click listeners detached. listViewAlbum and gridView are
	 * used without null checks because onCreate creates both.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();

		if (this.albumItems != null) {
			this.albumItems = null;
		}

		if (this.thumbnailAdapter != null) {
			this.thumbnailAdapter.release();
		}

		this.listViewAlbum.setOnItemClickListener(null);
		if (this.imageItems != null) {
			this.imageItems = null;
		}

		if (this.gridAdapter != null) {
			this.gridAdapter.release();
		}

		this.gridView.setOnItemClickListener(null);

	}

	/**
	 * Fresh observer/handler pairs are created on every start because onStop nulls them. Index 1
	 * pairs with image loading and index 0 with album loading. notifyForDescendants is false, so
	 * only changes reported for the exact external images URI trigger the observers.
	 */
	@Override
	public final void onStart() {
		super.onStart();

		_isStopThread2 = false;

		// _isStopThread2 is reset before launchPicker, so the first onPickerResult goes to this
		// image handler.
		handlerLoadAlbumImage = new MediaHandler(GalleryActivity_CutOut_Keep_Bg.this,1);
		obsImageAlbum = new MediaContentObserver(
				GalleryActivity_CutOut_Keep_Bg.this,
				handlerLoadAlbumImage, 1);
		getContentResolver().registerContentObserver(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
				obsImageAlbum);

		handlerLoadAlbum = new MediaHandler(GalleryActivity_CutOut_Keep_Bg.this,0);
		obsImageAlbum2 = new MediaContentObserver(
				GalleryActivity_CutOut_Keep_Bg.this,
				handlerLoadAlbum, 0);

		getContentResolver().registerContentObserver(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,

				obsImageAlbum2);

		_isStopThread2 = false;

		launchPicker();
	}

	/**
	 * Both loader threads are interrupted and joined on the calling thread, so onStop waits until
	 * they end. The observers are then unregistered and the handlers' queued messages removed, so
	 * no load message arrives after the activity stops.
	 */
	@Override
	public final void onStop() {
		super.onStop();

		stopFirstLoaderThread();

		stopSecondLoaderThread();

		getContentResolver().unregisterContentObserver(
				obsImageAlbum);
		obsImageAlbum = null;

		getContentResolver().unregisterContentObserver(
				obsImageAlbum2);
		obsImageAlbum2 = null;

		// The handlers can already be null here, so each one is checked before its queue is
		// cleared.
		if (handlerLoadAlbumImage != null) {
			handlerLoadAlbumImage.removeCallbacksAndMessages(null);
			handlerLoadAlbumImage = null;
		}

		if (handlerLoadAlbum != null) {
			handlerLoadAlbum.removeCallbacksAndMessages(null);
			handlerLoadAlbum = null;
		}
	}
	/**
	 * Static list of strings shared by every instance and by any class that reads it. onCreate
	 * clears it.
	 */
	public static final ArrayList<String> selectedBitmaps = new ArrayList<>();
	/**
	 * Posts message 1001 to whichever handler _isStopThread2 selects; the handler decides what
	 * 1001 does.
	 */
	@Override
	public final void onPickerResult() {
		if (!_isStopThread2) {
			Message msg = handlerLoadAlbumImage.obtainMessage();
			msg.what = 1001;
			msg.sendToTarget();
		} else {
			Message msg = handlerLoadAlbum.obtainMessage();
			msg.what = 1001;
			msg.sendToTarget();
		}
	}
	/**
	 * A null intent skips all handling, even when resultCode is RESULT_OK.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if ((intent != null)) {
			switch (requestCode) {
				case 338:
					if (resultCode == RESULT_OK) {
						File removeFile = new File(
								AppUtils.getOutSlideTempDir());
						AppHelpers.deleteRecursively(removeFile);

						// create path

						AppUtils.createDirectories();

						// The source bitmap is read before the list is cleared, so it remains
						// available to every pass of the loop.
						Bitmap bitmapBg = (Bitmap) AppState.historyList.get(0);
						AppState.historyList.clear();
						// Each pass i saves temp<i>.png, reads the type for slot i + 1 from
						// infor.txt, and appends one masked bitmap. For example, with failCount 3
						// and types 0, 1, 0 the list becomes [original, grayscale, original]. If
						// failCount is 0 the list is left empty.
						for (int i = 0; i < AppState.failCount; i++) {
							AppHelpers.saveBitmapPng(
									AppUtils.getOutSlideTempDir(),
									"temp" + i + ".png", bitmapBg);

							// get obj_type

							int obj_type = c5_2.q(
									i + 1, AppUtils.getSourceEffectPath(
											AppState.currentPath) + "/infor.txt");

							Bitmap bitmapOut = bitmapBg;

							switch (obj_type) {
								case 0: {
									// normal layer_body_1
									break;
								}


								// Only type 1 changes the pixels, and only the grayscale filter is
								// added to the group. Types 0 and any other value keep bitmapBg
								// unchanged.
								case 1: {
									// layer_body_1 gray
									GPUImage mGPUImage = new GPUImage(this);
									GPUImageFilterGroup grayScaleFilter =
											new GPUImageFilterGroup();
									GPUImageGrayscaleFilter gpuGrayscaleFilter =
											new GPUImageGrayscaleFilter();
									GPUImageBrightnessFilter gpuFilterbright =
											new GPUImageBrightnessFilter(0.2f);
									grayScaleFilter.addFilter(gpuGrayscaleFilter);
									mGPUImage.setFilter(grayScaleFilter);

									bitmapOut = mGPUImage.getBitmapWithFilterApplied(bitmapOut);

									break;
								}
								default: {
									// default no object layer_body_1
									break;
								}

							}
							// end get type

							// The slot gets the (grayscale for type 1) photo inside the picked
							// photo's own alpha.
							AppState.historyList.add(AppHelpers.applyMask(bitmapOut,bitmapBg));


						}

						setResult(RESULT_OK,
								new Intent());
						finish();
						break;
					}
				// This case is also reached by falling out of case 338 when resultCode is not
				// RESULT_OK. This check then fails too, so nothing happens.
				case REQUEST_CODE_SLIDE_ACTIVITY:
					if (resultCode == RESULT_OK) {
						setResult(Activity.RESULT_OK,
								intent);
						finish();
						break;
					}


			}

		}

	}

	/**
	 * While the grid is showing, back returns to the album list and resets the title instead of
	 * leaving. Back leaves the activity only from the album list or when layoutAlbum is null.
	 */
	@Override
	public final void onBackPressed() {
		if (layoutAlbum != null) {
			if (layoutAlbum.getVisibility() == View.INVISIBLE) {
				layoutAlbum.setVisibility(View.VISIBLE);
				layoutImages.setVisibility(View.INVISIBLE);
				tvTitle.setText("Select Photo");
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	// Lets other classes run the default back handling, skipping the album/image toggle above
	public static void callSuperBackPressed(GalleryActivity_CutOut_Keep_Bg activity) {
		activity.superOnBackPressed();
	}

	private void superOnBackPressed() {
		super.onBackPressed();
	}

	/**
	 * interrupt only requests a stop. join then waits without a timeout, so this call blocks until
	 * the thread's run method returns. An InterruptedException during the wait is only logged.
	 */
	public final void stopSecondLoaderThread() {
		if((this.secondLoaderThread != null) && (this.secondLoaderThread.isAlive())) {
			this.secondLoaderThread.interrupt();
			try {
				this.secondLoaderThread.join();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	public final void stopFirstLoaderThread() {
		if((this.firstLoaderThread != null) && (this.firstLoaderThread.isAlive())) {
			this.firstLoaderThread.interrupt();
			try {
				this.firstLoaderThread.join();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Routes onPickerResult: false sends message 1001 to handlerLoadAlbumImage and true sends it
	 * to handlerLoadAlbum. onStart resets it to false.
	 */
	public boolean _isStopThread2 = false;
	public Thread secondLoaderThread;
	public Thread firstLoaderThread;
	public MediaContentObserver obsImageAlbum;

	public MediaContentObserver obsImageAlbum2;

	public MediaHandler handlerLoadAlbum;

	public MediaHandler handlerLoadAlbumImage;

}
