/*
 * Runs a template preview screen in which picked photos are drawn over a background video, frame
 * by frame. onCreate builds the whole view tree in code and reads the template folder from the
 * intent. It then starts a VideoEncodeTask, or closes the screen when the template's infor.txt is
 * missing. When the TextureView surface becomes available, or a new track comes back through
 * onActivityResult, the temp folder is wiped, the preview views are rebuilt and two FFmpeg
 * commands are chained through runCommandAt to cut the background and mux it with audio. While the
 * player runs, onSurfaceTextureUpdated turns the playback time into a frame number and uses that
 * frame's boxes from AppState to move, rotate, scale and fade each photo view, then swaps in that
 * frame's image. Shared state lives in static AppState fields and in this class's static screen
 * size and paused flag.
 */
package com.video.fxsuper.templates.cut_out_body;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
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

import com.arthenica.ffmpegkit.FFmpegKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import dialogs.ProgressDialogs;

import app.storage2.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.AdInitListener;
import app.ads.VideoEncodeTask;

import app.files.AppHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import imaging.ImageLoader;

import app.listeners.AppState;
import app.listeners.FloatBox;

import com.bumptech.glide.request.RequestOptions;

import w4.e_2;
import w4.f_2;
import w4.h_2;

import app.config.AdConfig;

import config.AppConfig;

import app.clicks.MidleClickListener;

public class MainActivity_CutOut_Midle extends Activity implements TextureView.SurfaceTextureListener{

	/**
	 * Screen size in pixels, set in onCreate from the default display. Both fields are static, so
	 * every instance shares the last values, and all layout math in this class scales from
	 * screenWidth.
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * videoContainer holds the stacked preview, with the photo views at the bottom, then
	 * infoOverlay, then frameView on top; buildPreviewViews and refreshFrameView rebuild its
	 * children.
	 */
	public FrameLayout loadingContainer,headerContainer,contentContainer,previewContainer,videoContainer,headerBar,musicButtonsContainer,selectPhotosContainer;
	public String sourceLink,music;
	public LinearLayout scrollContent,thumbnailStrip;
	public ScrollView mainScroll;
	public h_2 adView;
	public FrameLayout rootLayout;
	public TextureView textureView;
    public MediaPlayer mediaPlayer;
    public Surface surface;
	/**
	 * Static flag that onPause sets and onResume clears; when it is true at resume time, the frame
	 * view is rebuilt and playback restarts from 0.
	 */
	public static boolean paused;
	/**
	 * Gates onSurfaceTextureUpdated: frame updates only touch the views while this is true and
	 * mediaPlayer.isPlaying() also returns true.
	 */
	public boolean previewPlaying = false;
	/**
	 * One view per photo slot; index i lines up with the AppState.historyList and
	 * AppState.pageList entries of the same index.
	 */
	public final ArrayList<ImageView> imageViews = new ArrayList<>();
	public ImageView frameView, infoOverlay;
	/**
	 * Chooses the branch that onSurfaceTextureAvailable takes: true means the track in
	 * newMusicPath must be muxed. It is reset to false after each surface setup.
	 */
	public boolean musicChanged = false;
	public Bitmap overlayBitmap;
	public TextView musicNameView;
	public ImageView deleteButton;
	public FrameLayout.LayoutParams imageParams;
	/**
	 * Photo size in screen pixels at scale 100, recomputed for each photo view in
	 * onSurfaceTextureUpdated.
	 */
	public int scaledWidth,scaledHeight;
	public TextView selectPhotosHint;
	/**
	 * Track path returned by the music picker (request 304); it is replaced by the template's own
	 * sound when the file does not exist.
	 */
	public String newMusicPath;
	/** The preview video last made (background with the music), handed to the save screen. */
	public String videoPath;
	public boolean skipResume;

	static {
		new ConcurrentLinkedQueue<>();
		new Handler();
	}

	public MainActivity_CutOut_Midle() {
		new AppConfig(0);
		Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Deletes depth-first and stops at the first child that cannot be removed, returning false and
	 * leaving the rest in place. A plain file skips the loop and is deleted directly. If listing
	 * or recursion throws (for example when list() returns null and the loop dereferences it), it
	 * tries to delete the entry itself and reports false.
	 */
	public static boolean deleteRecursive(File fileOrDirectory) {
		try{
			if (fileOrDirectory.isDirectory()) {
				for (String child : fileOrDirectory.list()) {
					final boolean done = deleteRecursive(new File(fileOrDirectory, child));
					if (!done) {
						return false;
					}
				}
			}
		}catch (Exception e){
			fileOrDirectory.delete();
			return false;
		}
		return fileOrDirectory.delete();
	}
	/**
	 * Removes the old photo views, frameView and infoOverlay from videoContainer and creates new
	 * ones. AppState.failCount photo views are added first, at 0x0 size; onSurfaceTextureUpdated
	 * later gives them a size and position. FrameLayout draws later children on top, so the order
	 * photos, then overlay, then frameView puts the frame image above everything.
	 */
	public final void buildPreviewViews() {
		for (ImageView oldView : imageViews) {
			videoContainer.removeView(oldView);
		}
		imageViews.clear();
		videoContainer.removeView(frameView);
		videoContainer.removeView(infoOverlay);
		for (int i = 0; i < AppState.failCount; i++) {
			ImageView imageView = new ImageView(this);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
			params.gravity = Gravity.CENTER;
			imageView.setLayoutParams(params);
			// Slots past the end of historyList stay empty instead of throwing.
			if (i < AppState.historyList.size()) {
				imageView.setImageBitmap((Bitmap) AppState.historyList.get(i));
			}
			videoContainer.addView(imageView);
			imageViews.add(imageView);
		}
		frameView = new ImageView(this);
		// The template's width/height ratio decides which side fills 97% of the screen width.
		// Example: a 720x1280 template on a 1080-pixel screen gives 0.5625, so the frame is
		// (int)(1047.6*0.5625)=589 wide and 1047 tall. A ratio of 1 or more fixes the width
		// instead and divides the height by the ratio.
		float videoRatio = (float) AppState.currentIndex/AppState.totalCount;
		if(videoRatio<1){
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(screenWidth*0.97*videoRatio), (int) (screenWidth*0.97));
			params.gravity = Gravity.CENTER;
			frameView.setLayoutParams(params);
		}else {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(screenWidth*0.97), (int) (screenWidth*0.97/videoRatio));
			params.gravity = Gravity.CENTER;
			frameView.setLayoutParams(params);
		}
		// The overlay is created only when this call on the effect folder's infor.txt path returns
		// true. It takes the same size as frameView, so both cover the video area exactly.
		if (c5_2.j(AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt")) {
			infoOverlay = new ImageView(this);
			if(videoRatio<1){
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(screenWidth*0.97*videoRatio), (int) (screenWidth*0.97));
				params.gravity = Gravity.CENTER;
				infoOverlay.setLayoutParams(params);
			}else {

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(screenWidth*0.97), (int) (screenWidth*0.97/videoRatio));
				params.gravity = Gravity.CENTER;
				infoOverlay.setLayoutParams(params);
			}
			// Added before frameView so that the frame image covers the overlay.
			videoContainer.addView(infoOverlay);
		}
		videoContainer.addView(frameView);
	}
	/**
	 * Swaps only frameView for a fresh, empty view of the same size and leaves the photo views and
	 * overlay in place, which drops the previous frame image before playback restarts. The new
	 * view is added last, so it stays on top.
	 */
	public final void refreshFrameView() {
		videoContainer.removeView(frameView);
		frameView = new ImageView(this);
		float videoRatio = (float) AppState.currentIndex/AppState.totalCount;
		if(videoRatio<1){
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(screenWidth*0.97*videoRatio), (int) (screenWidth*0.97));
			params.gravity = Gravity.CENTER;
			frameView.setLayoutParams(params);
		}else {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(screenWidth*0.97), (int) (screenWidth*0.97/videoRatio));
			params.gravity = Gravity.CENTER;
			frameView.setLayoutParams(params);
		}
		videoContainer.addView(frameView);
	}
	/**
	 * Handles three request codes: 304 returns a picked track, 256 returns picked photos, and 288
	 * returns from a step that either reruns the encode task or closes the screen.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 304 carries the track path in new_music and its display name in name_music.
		if(requestCode==304&&resultCode==RESULT_OK){
			newMusicPath=data.getStringExtra("new_music");
			String musicName=data.getStringExtra("name_music");
			// Names longer than 20 characters are cut to their first 19 plus "..", so a
			// 25-character name shows as 21 characters.
			if(musicName.length()>20){
				musicNameView.setText(musicName.substring(0,19)+"..");
			}else {
				musicNameView.setText(musicName);
			}
			musicChanged = true;
			// Without a surface, the work is left to onSurfaceTextureAvailable, which sees
			// musicChanged set to true and runs the same two commands with newMusicPath.
			if (surface != null) {
				if(mediaPlayer!=null)
                mediaPlayer.stop();
				deleteButton.setVisibility(View.VISIBLE);
				refreshFrameView();
				String newAudioEndCut = AppUtils.buildOutTempVideoPath("new_audio.mp4");
				// The temp folder is wiped before any command runs, so files from an earlier
				// preview cannot be picked up. The paths built above are only strings and survive
				// the delete.
				deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
				buildPreviewViews();
				String sourcePath = ImageLoader.joinPath(sourceLink,new StringBuilder(), "/video_background.mp4");
				String outputPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
				musicChanged = true;

				AppState.lastPath = newMusicPath;
				// If the picked file is missing, the template's own sound is used and stored in
				// AppState.lastPath, so later surface setups play the same track.
				if (!AppHelpers.fileExists(newMusicPath)) {
					newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath);
					AppState.lastPath = newMusicPath;
				} else {
					String fileNameAudio = musicName;
					if (fileNameAudio.length() > 20) {
						fileNameAudio = fileNameAudio.substring(0, 19) + "..";
					}
					musicNameView.setText(fileNameAudio);
				}
				// The first command stream-copies the background from 0 for AppState.doneCount ms
				// into trim_audio.mp4; the built string is split on spaces into arguments. The
				// second command muxes that copy with the new track into new_audio.mp4 and stops
				// at the shorter stream.
				String cropVideo = ImageLoader.appendDuration(AppState.doneCount, 1000f, new StringBuilder("-ss 0:0:0 -i ").append(sourcePath).append(" -t "), " -c copy ", outputPath);
				String[] end = {"-i", outputPath, "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, newAudioEndCut};
				String[] end1 = cropVideo.split(" ");
				ArrayList<String[]> commands = new ArrayList<>();
				commands.add(end1);
				commands.add(end);
				if (! isFinishing()) {
					ProgressDialogs.create(this,"Creating..").show();
				}
				// Starts the chain at index 0; new_audio.mp4 is the file handed on once both
				// commands finish.
				runCommandAt(0, newAudioEndCut, commands);
		}
	}
		// Request 256 returns the picked photos in AppState.queueList. The strip is rebuilt from
		// scratch, so its order matches that list.
		if(requestCode==256&&resultCode==RESULT_OK){
			thumbnailStrip.removeAllViews();
			selectPhotosHint.setVisibility(View.INVISIBLE);

			for (int i = 0; i< AppState.queueList.size(); i++){
				ViewGroup thumbnailHolder=AppHelpers.createCenterLinearFrame(this,(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.85),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.85));
				ImageView imageView = AppHelpers.createCenterImageView(this,0,0, (int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.65), (int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.65));
				// Disk and memory caching are both off, so a photo replaced at the same path is
				// decoded again instead of being served from cache.
				RequestOptions requestOptions=new RequestOptions();
				requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestOptions.skipMemoryCache(true);
                requestOptions.centerCrop();
                Glide.with(getApplicationContext())
                        .load((String) AppState.queueList.get(i))
                        .apply(requestOptions)
                        .into(imageView);
				thumbnailHolder.addView(imageView);
				thumbnailStrip.addView(thumbnailHolder);
				final int finalI = i;
				// The listener receives the thumbnail's index, so a tap refers to the same
				// queueList entry.
				imageView.setOnClickListener(new MidleClickListener(this, finalI));
			}
			getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("intro", false);

		}
		// On OK with the template's infor.txt present, state is reset and the encode task runs
		// again with mode 9. A cancel closes the screen.
		if (requestCode == 288) {
			if (resultCode == RESULT_OK) {
				if (ImageLoader.pathExists(sourceLink,new StringBuilder(),"/infor.txt")) {
					AppState.resetState();
					VideoEncodeTask t1 = new VideoEncodeTask(this, sourceLink, 9);
					t1.execute();
				}

			}
			if (resultCode == RESULT_CANCELED) {
				finish();
			}
	}}
	/**
	 * Builds every view in code on the activity_main root, then reads source_link and either
	 * starts VideoEncodeTask or finishes. sourceLink is assigned only near the end, so nothing
	 * earlier in this method can use it.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window styling sits inside a try block, so a failure there still lets the rest of the
		// screen build.
		try{
			Window window = getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

			window.setStatusBarColor(Color.parseColor("#ffffff"));
			window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
		}catch (Exception e){
			e.printStackTrace();
		}
		setContentView(R.layout.activity_main);
		// On API 26 (O) the requested orientation is left as it is; every other version asks for
		// UNSPECIFIED.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		rootLayout = (FrameLayout) findViewById(R.id.layoutRoot);
		rootLayout.setBackgroundColor(Color.WHITE);
		MobileAds.a(this, new AdInitListener(7));
		DisplayMetrics metrics = gf1.h(getWindowManager().getDefaultDisplay());
		float density = metrics.density;
		int adWidth = (int) (metrics.widthPixels / density);
		w4.g_2 adSize = w4.g_2.a(this, adWidth);
		FrameLayout.LayoutParams paradd = new FrameLayout.LayoutParams(screenWidth, screenHeight - adSize.b(this));
		paradd.gravity = Gravity.TOP;
		// The first scroll view holds only the header bar.
		mainScroll = new ScrollView(this);
		mainScroll.setLayoutParams(paradd);
		rootLayout.addView(mainScroll);
		scrollContent = new LinearLayout(this);
		FrameLayout.LayoutParams paramContent = new FrameLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollContent.setLayoutParams(paramContent);
		mainScroll.addView(scrollContent);
		scrollContent.setOrientation(LinearLayout.VERTICAL);

		FrameLayout.LayoutParams paramForChild = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT).gravity = Gravity.TOP;

		contentContainer = new FrameLayout(this);
		headerContainer = new FrameLayout(this);

		contentContainer.setLayoutParams(paramForChild);
		headerContainer.setLayoutParams(paramForChild);

		scrollContent.addView(headerContainer);
		scrollContent.addView(contentContainer);
		//header
		RequestOptions options = new RequestOptions();
		options.fitCenter();
		options.priority(Priority.HIGH);
		headerBar = AppHelpers.createTopCenterFrame(this, 0, screenWidth, (int)(screenHeight * 0.08));
		headerContainer.addView(headerBar);
		headerBar.setBackgroundColor(Color.parseColor("#ffffff"));
		ImageView btnBack=AppHelpers.createLeftCenterImage(this, (int) (screenWidth*0.04),(int) (screenHeight*0.0),(int) (screenHeight*0.03), (int) (screenHeight*0.03));
		ImageLoader.loadInto("file:///android_asset/icon/icon_back_dark.png",Glide.with(getApplicationContext()),options,btnBack);
		headerBar.addView(btnBack);
		btnBack.setOnClickListener(new MidleClickListener(this, 6, (byte) 0));

		TextView musicBy = new TextView(this);
		FrameLayout.LayoutParams par = new FrameLayout.LayoutParams(-2, -2);
		par.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		par.topMargin=(int) (screenHeight * 0.01);
		ImageLoader.styleText(musicBy,par,Typeface.ITALIC,12f,0);
		musicBy.setTextColor(Color.parseColor("#808080"));
		headerBar.addView(musicBy);
		musicBy.setText("Music by");

		//music name
		TextView musicName = new TextView(this);
		FrameLayout.LayoutParams par2 = new FrameLayout.LayoutParams(-2, -2);
		par2.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
		par2.bottomMargin=(int) (screenHeight * 0.01);
		musicName.setLayoutParams(par2);
		musicName.setTextAppearance(android.R.style.TextAppearance_Small);
		musicName.setTypeface(musicName.getTypeface(), Typeface.BOLD);
		musicName.setTextColor(Color.parseColor("#282828"));
		headerBar.addView(musicName);
		music = getIntent().getStringExtra("music");
		if(music==null||music.equals("")){
			musicName.setText("Magic Slideshow");
		}else {
			musicName.setText(music);
		}

            // A second ScrollView is added over the first, starting below the 8% header.
            // mainScroll, scrollContent and contentContainer are reassigned here, so all later
            // code refers to this one, while the header stays in the first.
            FrameLayout.LayoutParams par1 = new FrameLayout.LayoutParams(screenWidth, (int) (screenHeight-screenHeight*0.08));
			par1.topMargin=(int) (screenHeight * 0.08);
			mainScroll = new ScrollView(this);
			mainScroll.setLayoutParams(par1);
			rootLayout.addView(mainScroll);
			scrollContent = new LinearLayout(this);
			FrameLayout.LayoutParams paramContent1 = new FrameLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			scrollContent.setLayoutParams(paramContent1);
			mainScroll.addView(scrollContent);
			scrollContent.setOrientation(LinearLayout.VERTICAL);

			FrameLayout.LayoutParams paramForChild1 = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
			new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT).gravity = Gravity.TOP;

			contentContainer = new FrameLayout(this);
			loadingContainer = new FrameLayout(this);

			contentContainer.setLayoutParams(paramForChild1);
			loadingContainer.setLayoutParams(paramForChild1);

			scrollContent.addView(contentContainer);
			scrollContent.addView(loadingContainer);

			//content
			RequestOptions options1 = new RequestOptions();
			options1.fitCenter();
			options1.priority(Priority.HIGH);
			// The first numeric argument grows row by row: screenWidth here, plus one rowHeight
			// for the music row, plus two for the make-button row. The video frame added later
			// gets 0.
			previewContainer = AppHelpers.createTopCenterFrame(this, screenWidth,screenWidth, (int)(screenHeight * 0.0 + ImageLoader.rowHeight(screenWidth,0.95,150,720)));
			contentContainer.addView(previewContainer);
			musicButtonsContainer = AppHelpers.createTopCenterFrame(this, screenWidth+(int)(ImageLoader.rowHeight(screenWidth,0.95,150,720)),screenWidth, (int)(screenHeight * 0.0 + ImageLoader.rowHeight(screenWidth,0.9,150,720)));
			contentContainer.addView(musicButtonsContainer);


			ImageView iconImage=AppHelpers.createLeftCenterImage(this,(int)(0.02*screenWidth), (int)(0.0*screenWidth),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.35),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.35));
			previewContainer.addView(iconImage);
			if(!isFinishing()) {
			ImageLoader.loadInto("file:///android_asset/icon/picture_icon.png", Glide.with(getApplicationContext()), options1, iconImage);
			}
			ImageView iconMusic=AppHelpers.createLeftCenterImage(this,(int)(0.02*screenWidth), (int)(0.0*screenWidth),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.25),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.25));
			musicButtonsContainer.addView(iconMusic);
			if(!isFinishing()) {
				ImageLoader.loadInto("file:///android_asset/icon/music_icon.png", Glide.with(getApplicationContext()), options1, iconMusic);
			}
			musicNameView = AppHelpers.createLeftCenterText(getApplicationContext(),(int)(screenWidth*0.05)+(int)(ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.35)),(int)(ListDesignSlideshowActivity.screenHeight*0.0));
			musicNameView.setTextAppearance(android.R.style.TextAppearance_Small);
			musicNameView.setText("Replace music");
			musicNameView.setTextColor(Color.parseColor("#282828"));
			musicButtonsContainer.addView(musicNameView);
			// The whole music row is clickable with listener mode 0, not only its icon.
			musicButtonsContainer.setOnClickListener(new MidleClickListener(this, 0, (byte) 0));
			ImageView imageView1 = AppHelpers.createRightCenterImage(this,(int)(0.02*screenWidth), (int)(0.0*screenWidth),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.25),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.25));
			musicButtonsContainer.addView(imageView1);
			if(!isFinishing()) {
			ImageLoader.loadInto("file:///android_asset/icon/music_next_b.png", Glide.with(getApplicationContext()), options1, imageView1);
			}
			deleteButton = AppHelpers.createRightCenterImage(this,(int)(0.13*screenWidth), (int)(0.0*screenWidth),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.4),(int) ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.4));
			musicButtonsContainer.addView(deleteButton);
			if(!isFinishing()) {
				Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/delete_icon_b.png")).apply(options1).into(deleteButton);
			}
			// Hidden until a new track is applied; onActivityResult and onSurfaceTextureAvailable
			// make it visible when the music changes.
			deleteButton.setVisibility(View.GONE);
			deleteButton.setOnClickListener(new MidleClickListener(this, 1, (byte) 0));
			HorizontalScrollView scrollView = new HorizontalScrollView(this);

			FrameLayout.LayoutParams para3 = new FrameLayout.LayoutParams((int)(0.85*screenWidth), (int) ImageLoader.rowHeight(screenWidth, 0.95, 150, 720));
			para3.gravity = Gravity.RIGHT;
			scrollView.setHorizontalScrollBarEnabled(false);
			scrollView.setLayoutParams(para3);
			previewContainer.addView(scrollView);

			thumbnailStrip = new LinearLayout(this);
			FrameLayout.LayoutParams par5 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			par5.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
			thumbnailStrip.setLayoutParams(par5);
			scrollView.addView(thumbnailStrip);
			selectPhotosContainer = AppHelpers.createTopCenterFrame(this, screenWidth + (int)(ImageLoader.rowHeight(screenWidth,0.97,150,720))+(int)(ImageLoader.rowHeight(screenWidth,0.9,150,720)),screenWidth, (int)(screenHeight * 0.0 + ImageLoader.rowHeight(screenWidth,0.97,150,720)));
			contentContainer.addView(selectPhotosContainer);

			//select hint
			selectPhotosHint = AppHelpers.createLeftCenterText(getApplicationContext(),(int)(screenWidth*0.05)+(int)(ImageLoader.rowHeightPart(screenWidth, 0.97, 150, 720, 0.35)),(int)(ListDesignSlideshowActivity.screenHeight*0.0));
			selectPhotosHint.setTextAppearance(android.R.style.TextAppearance_Small);
			// The number asked for is AppState.failCount, the same number of photo views that
			// buildPreviewViews creates.
			selectPhotosHint.setText("Please select "+ AppState.failCount +" photos");
			selectPhotosHint.setTextColor(Color.parseColor("#282828"));
			previewContainer.addView(selectPhotosHint);
			selectPhotosHint.setOnClickListener(new MidleClickListener(this, 2, (byte) 0));
			iconImage.setOnClickListener(new MidleClickListener(this, 3, (byte) 0));

			// Full-width button image with a 150:720 height ratio. A 1080-pixel screen gives
			// (int)(1047.6*150/720)=218 pixels of height, shifted up by 1% of the screen height.
			ImageView arrowRight = AppHelpers.createCenterImageView(this,0,-(int)(screenHeight * 0.01),(int) (screenWidth*0.97),(int) (((screenWidth * 0.97)*150)/720));
			ImageLoader.loadInto("file:///android_asset/icon/icon_making.png", Glide.with(getApplicationContext()), options1, arrowRight);
			selectPhotosContainer.addView(arrowRight);
			arrowRight.setOnClickListener(new MidleClickListener(this, 4, (byte) 0));

			//video preview, sized to the template's aspect ratio (9:16 when unknown)
			int videoSize = (int) (screenWidth*0.97);
			FrameLayout videoFrame = AppHelpers.createTopCenterFrame(this, 0, videoSize, videoSize);
			videoFrame.setBackgroundColor(Color.WHITE);
			contentContainer.addView(videoFrame);
			// Example: a 1280x720 template has a ratio of about 1.78, so the container is 1047
			// wide and (int)(1047.6/1.78)=589 tall.
			if (AppState.totalCount != 0) {
				float videoRatio = (float) AppState.currentIndex/AppState.totalCount;
				if (videoRatio < 1) {
					double frameSize = screenWidth*0.97;
					videoContainer = AppHelpers.createCenteredFrame(this, 0, 0, (int) (videoRatio*frameSize), (int) frameSize);
				} else {
					double frameSize = screenWidth*0.97;
					videoContainer = AppHelpers.createCenteredFrame(this, 0, 0, (int) frameSize, (int) (frameSize/videoRatio));
				}
			} else {
				double frameSize = screenWidth*0.97;
				videoContainer = AppHelpers.createCenteredFrame(this, 0, 0, (int) (9.0*frameSize/16.0), (int) frameSize);
			}
			videoContainer.setBackgroundColor(Color.WHITE);
			videoFrame.addView(videoContainer);

			//banner
			DisplayMetrics bannerMetrics = gf1.h(getWindowManager().getDefaultDisplay());
			w4.g_2 bannerSize = w4.g_2.a(this, (int) (bannerMetrics.widthPixels / bannerMetrics.density));
			// The banner frame is added directly to rootLayout at the bottom, outside both scroll
			// views; its height is bannerSize.b(this) plus 0.5% of the screen height.
			FrameLayout frameAd = AppHelpers.createBottomFrame(this,(int)(screenHeight * 0.0),screenWidth,bannerSize.b(this) + (int) (screenHeight * 0.005));
			rootLayout.addView(frameAd);
			adView = new h_2(this);
			FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(-2, -2);
			params3.gravity = Gravity.TOP;
			params3.topMargin=(int) (screenHeight * 0.005);
			adView.setLayoutParams(params3);
			String adUnitId = AdConfig.bannerUnitId;
			adView.setAdUnitId("");
			adView.setAdSize(bannerSize);
			frameAd.addView(adView);
			frameAd.setBackgroundColor(Color.parseColor("#6f6f6f"));
			adView.a(new f_2(new e_2(5)));

			// Placeholder text drawn at half opacity in the same frame as the banner.
			TextView catalogProgress = new TextView(this);
			FrameLayout.LayoutParams par4 = new FrameLayout.LayoutParams(-2, -2);
			par4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			par4.topMargin=(int) (screenHeight * 0.02);
			ImageLoader.styleText(catalogProgress,par4,Typeface.ITALIC,14f,0);
			catalogProgress.setTextColor(Color.parseColor("#ffffff"));
			frameAd.addView(catalogProgress);
			catalogProgress.setText("Loading Ad..");
			catalogProgress.setAlpha(0.5f);

		// The template folder path; every effect, video and sound path later in this class is
		// built from it.
		sourceLink = getIntent().getStringExtra("source_link");
		getIntent().getStringExtra("name");
		getIntent().getStringExtra("icon_link");
		AppUtils.getSourceVideoExDir(sourceLink);
		// infor.txt under the template folder is required; without it the activity closes at once.
		if (ImageLoader.pathExists(sourceLink,new StringBuilder(),"/infor.txt")) {
			AppState.resetState();
			VideoEncodeTask t1 = new VideoEncodeTask(this, sourceLink, 9);
			t1.execute();
			// An empty frame 10% of the screen tall goes into loadingContainer, the last child of
			// the scroll content.
			FrameLayout frameAd1 = AppHelpers.createBottomFrame(this,(int)(screenHeight * 0.0),screenWidth,(int) (screenHeight * 0.1f));
			loadingContainer.addView(frameAd1);
		} else {

			finish();
		}
	}
	/**
	 * Detaches and releases the player, then cancels running FFmpegKit sessions, ignoring any
	 * Throwable from the cancel. If releasing the player throws, the cancel is skipped, but
	 * super.onDestroy still runs, as Android requires.
	 */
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
			FFmpegKit.cancel();
		} catch (Throwable ignored) {}
		super.onDestroy();
	}
	/**
	 * Pauses playback and stops frame updates. paused is static, so it stays set for whichever
	 * instance resumes next.
	 */
	@Override
	public final void onPause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
		previewPlaying = false;
		paused = true;
		Log.d("Pause",""+paused);
		super.onPause();
	}
	/**
	 * After a pause, this replaces frameView and restarts the player from 0, so photo positions
	 * and frame images line up again from the first frame. Exceptions are swallowed, so
	 * super.onResume always runs.
	 */
	@Override
	public final void onResume() {
		try {
			Log.d("Pause",""+paused);
			if (paused) {
				refreshFrameView();
			if (mediaPlayer != null) {
				mediaPlayer.seekTo(0);
				mediaPlayer.start();
			}
			previewPlaying = true;
			}
			paused = false;
			skipResume = false;

		} catch (Exception exception) {
			exception.getMessage();
		}
		super.onResume();
	}
	/**
	 * Wraps the texture in a Surface and stores it in the field that onActivityResult checks, then
	 * rebuilds the preview and runs two FFmpeg commands. Without new music it uses
	 * AppState.lastPath or the template's sound; with musicChanged set it uses newMusicPath, as
	 * onActivityResult does. musicChanged is cleared at the end, but AppState.lastPath now holds
	 * the chosen track, so a later surface keeps it.
	 */
	@Override
	public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		this.surface = new Surface(surface);
		refreshFrameView();
		if (!musicChanged) {
			deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
			buildPreviewViews();
			String sourcePath = ImageLoader.joinPath(sourceLink,new StringBuilder(), "/video_background.mp4");
			String outputPath = AppUtils.buildOutTempVideoPath("add_audio.mp4");
			String secondPath = AppUtils.buildOutTempVideoPath("tri,_audio.mp4");
			String audiopath = AppState.lastPath;
			// Falls back to the template's own sound when the stored path is missing, and stores
			// that choice so it holds for later setups.
			if (!AppHelpers.fileExists(audiopath)) {

				audiopath = (AppUtils.getSourceSoundPath(AppState.currentPath));
				AppState.lastPath = audiopath;
			} else {
				File fileAudio = new File(audiopath);
				String fileNameAudio = fileAudio.getName();
				// The file name is shown here rather than a display name, cut to 19 characters
				// plus ".." when it is longer than 20.
				if (fileNameAudio.length() > 20) {
					fileNameAudio = fileNameAudio.substring(0, 19) + "..";
				}
				musicNameView.setText(fileNameAudio);
			}
			// The first command copies the background video from 0 up to AppState.doneCount ms. The
			// second muxes that copy with the audio without re-encoding, limited to the shorter
			// stream and sized currentIndex x totalCount.
			String[] trimArgs = {"-ss", "0", "-i", sourcePath, "-to", "" + AppState.doneCount / 1000.0F, "-c", "copy", secondPath};
			String[] mixArgs = {"-i", secondPath, "-i", audiopath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, outputPath};
			ArrayList<String[]> commands = new ArrayList<>();
			commands.add(trimArgs);
			commands.add(mixArgs);
			if (! isFinishing()) {
				ProgressDialogs.create(this,"Creating..").show();
			}
			runCommandAt(0, outputPath, commands);
		}
		else {
			if(mediaPlayer!=null)
				mediaPlayer.stop();
			deleteButton.setVisibility(View.VISIBLE);
			String newAudioEndCut = AppUtils.buildOutTempVideoPath("new_audio.mp4");
			deleteRecursive(new File(AppUtils.getOutTempVideoDir()));
			buildPreviewViews();
			String sourcePath = ImageLoader.joinPath(sourceLink,new StringBuilder(), "/video_background.mp4");
			String outputPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
			musicChanged = true;
			AppState.lastPath = newMusicPath;
			if (!AppHelpers.fileExists(newMusicPath)) {
				newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath);
				AppState.lastPath = (newMusicPath);
			} else {
				File fileAudio = new File(newMusicPath);
				String fileNameAudio = fileAudio.getName();
				if (fileNameAudio.length() > 20) {
					fileNameAudio = fileNameAudio.substring(0, 19) + "..";
				}
				musicNameView.setText(fileNameAudio);
			}
			String cropVideo = ImageLoader.appendDuration(AppState.doneCount, 1000f, new StringBuilder("-ss 0:0:0 -i ").append(sourcePath).append(" -t "), " -c copy ", outputPath);
			String[] end = {"-i", outputPath, "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, newAudioEndCut};
			String[] end1 = cropVideo.split(" ");
			ArrayList<String[]> commands = new ArrayList<>();
			commands.add(end1);
			commands.add(end);
			if (! isFinishing()) {
				ProgressDialogs.create(this,"Creating..").show();
			}
			runCommandAt(0, newAudioEndCut, commands);
		}
		musicChanged = false;
	}
	/** Runs commands.get(index); FFmpegCompleteCallback (mode 5) starts the next one or plays outputFile. */
	public final void runCommandAt(int index, String outputFile, ArrayList<String[]> commands) {
		// An index at or past the end of the list does nothing, which ends the chain.
		if (index < commands.size()) {
			FFmpegKit.executeAsync(MainActivityType5.joinArguments(commands.get(index)),
					new app.listeners.FFmpegCompleteCallback(this, index + 1, commands, outputFile, 5));
		}
	}
	/**
	 * Runs for each new video frame and keeps the photos and frame image in step with the playing
	 * position. It does nothing unless the player is playing and previewPlaying is true.
	 */
	@Override
	public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
		Log.d("xx","load");
		if (mediaPlayer != null && mediaPlayer.isPlaying() && previewPlaying) {
			long playbackPosition = mediaPlayer.getCurrentPosition();
			// the template frames are laid out at 30 frames per second
			int fps = 30;
			// Converts milliseconds to a frame index, truncating: 1500 ms gives 30*1500/1000 = 45.
			// Frames at or past AppState.selectedCount leave the views unchanged.
			int currentFrame = (int) ((fps * playbackPosition) / 1000);

			if (currentFrame >= 0 &&  currentFrame < AppState.selectedCount && previewPlaying) {
				for (int i = 0; i < imageViews.size(); i++) {
					FloatBox refFloatBox1 = null;
					try {
						// pageList.get(i) holds one FloatBox per frame for photo i. left and top
						// are video pixels, divided by currentIndex and totalCount to give 0..1
						// positions. right is used as rotation in degrees, bottom as a percent
						// scale, and extra as a percent alpha.
						refFloatBox1 = (FloatBox) ((ArrayList) AppState.pageList.get(i)).get(currentFrame);
						float refFloatBoxX1 = refFloatBox1.left/AppState.currentIndex;
						float refFloatBoxY1 = refFloatBox1.top/AppState.totalCount;
						float refFloatBoxAngle1 = refFloatBox1.right;
						float refFloatBoxScale1 = refFloatBox1.bottom;
						float refFloatBoxTransparent1 = refFloatBox1.extra;
						// The piece's own width and height come from calls given the 1-based piece
						// number and the infor.txt path; their ratio keeps the photo's aspect.
						int piceW = c5_2.n(i + 1, AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt");
						int piceH = c5_2.o(i + 1, AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt");
						float piceRadio = (float) (piceW) / piceH;
						float videoRatio = (float) AppState.currentIndex/AppState.totalCount;
						// num1 and num2 are the on-screen width and height of the video area, the
						// same sizes that buildPreviewViews uses.
						int num1 = (videoRatio>1)?(int)(screenWidth*0.97):(int)(videoRatio*(screenWidth*0.97));
						int num2 = (videoRatio>1)?(int)((screenWidth)*0.97/videoRatio):(int)((screenWidth)*0.97);
						// Every branch maps the piece width from video pixels to screen pixels and
						// derives the height from the aspect. Example: a 720x1280 video on a 1080
						// screen gives num1 589 and num2 1047, so a 360x480 piece gets scaledWidth
						// (int)(589*360/720)=294 and scaledHeight (int)(294/0.75)=392.
						if(num1<num2){
							if (piceRadio <= 1) {
								scaledWidth = (int) (num1 * (float) piceW / AppState.currentIndex);
								scaledHeight = (int) (scaledWidth / piceRadio);
							} else {
								scaledWidth = (int) (num1 * (float) piceW / AppState.currentIndex);
								scaledHeight = (int) (scaledWidth / piceRadio);
							}
						}else {
							if (piceRadio >= 1) {
								scaledWidth = (int) (num1 * (float) piceW / AppState.currentIndex);
								scaledHeight = (int) (scaledWidth / piceRadio);
							} else {
								scaledWidth = (int) (num1 * (float) piceW / AppState.currentIndex);
								scaledHeight = (int) (scaledWidth / piceRadio);
							}
						}
						// The margins put the photo's center on the box point. At scale 100 with a
						// box at (360,640), leftMargin = (int)(589*0.5 - 147) = 147 and topMargin
						// = (int)(1047*0.5 - 196) = 327.
						if (AppState.currentIndex > AppState.totalCount ) {
							imageParams = new FrameLayout.LayoutParams((int)(scaledWidth * refFloatBoxScale1/100), (int)(scaledHeight * refFloatBoxScale1/100));
							imageParams.gravity = Gravity.TOP|Gravity.LEFT;
							imageParams.leftMargin = (int)(num1 * refFloatBoxX1 - (int)(scaledWidth * refFloatBoxScale1/100)/2);
							imageParams.topMargin = (int)(num2 * refFloatBoxY1 - (int)(scaledHeight * refFloatBoxScale1/100)/2);
							imageViews.get(i).setRotation(refFloatBoxAngle1);
							imageViews.get(i).setLayoutParams(imageParams);
							((ImageView) imageViews.get(i)).setImageBitmap(null);
							((ImageView) imageViews.get(i)).setImageBitmap((Bitmap) AppState.historyList.get(i));
							// When the box carries -1, the alpha keeps its last value.
							if (refFloatBoxTransparent1 != -1f) {
								imageViews.get(i).setAlpha(refFloatBoxTransparent1 / 100);
							}
						} else {
							imageParams = new FrameLayout.LayoutParams((int)(scaledWidth * refFloatBoxScale1/100), (int)(scaledHeight * refFloatBoxScale1/100));
							imageParams.gravity = Gravity.TOP|Gravity.LEFT;
							imageParams.leftMargin = (int)(num1 * refFloatBoxX1 - (int)(scaledWidth * refFloatBoxScale1/100)/2);
							imageParams.topMargin = (int)(num2 * refFloatBoxY1 - (int)(scaledHeight * refFloatBoxScale1/100)/2);
							imageViews.get(i).setRotation(refFloatBoxAngle1);
							imageViews.get(i).setLayoutParams(imageParams);
							((ImageView) imageViews.get(i)).setImageBitmap(null);
							((ImageView) imageViews.get(i)).setImageBitmap((Bitmap) AppState.historyList.get(i));
							if (refFloatBoxTransparent1 != -1f) {
								imageViews.get(i).setAlpha(refFloatBoxTransparent1 / 100);
							}
						}
					} catch (Exception e) {
						// A missing list entry or frame for one photo skips only that photo; the
						// others still move.
						continue;
					}
				}
				try {
					// The overlay shows a bitmap only once overlayBitmap is non-null.
					if (infoOverlay != null&& overlayBitmap!=null) {

						infoOverlay.setImageBitmap(overlayBitmap);

					}
					// The frame image is read from the effect folder as data/d<frame>.png, or as
					// .jpg when no png exists, and decoded on every frame update. When neither
					// file exists, frameView keeps its previous image.
					if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)+ "/data/d"+ currentFrame +".png")) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						final Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)+ "/data/d"+ currentFrame +".png", options);

						if (frameView != null) {
							frameView.setImageBitmap(null);
							frameView.destroyDrawingCache();
							frameView.setImageBitmap(bitmap);
						}
					}else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)+ "/data/d"+ currentFrame +".jpg")) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						final Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)+ "/data/d"+ currentFrame +".jpg", options);
						if (frameView != null) {
							frameView.setImageBitmap(null);
							frameView.destroyDrawingCache();
							frameView.setImageBitmap(bitmap);
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}
	@Override
	public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// The wrapping Surface is released here, and returning true lets TextureView release the
		// SurfaceTexture itself after this callback.
		if (this.surface != null) {
			this.surface.release();
			this.surface = null;
		}
		return true;
	}
	@Override
	public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}
}
