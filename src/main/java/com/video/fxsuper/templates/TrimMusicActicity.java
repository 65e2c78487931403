/*
 * Shows a bottom sheet for trimming a music file: it reads the track path and name from the
 * launching intent, builds the whole view tree in code over a dimmed backdrop, and sizes
 * everything from the display dimensions that onCreate stores in the static fields.
 * getAudioDuration supplies the range seekbar's maximum, and AppState.doneCount sets a selection
 * window that starts centred in the track. A MediaPlayer is prepared for the same path during
 * onCreate and released in onDestroy. formatDuration is a standalone helper for turning
 * milliseconds into a clock string.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.R;

import app.ads.PreparedDispatcher;

import app.files.AppHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import imaging.ImageLoader;

import app.core.GenericWorker;

import app.listeners.TrimResultClickListener;
import app.listeners.AppState;

public class TrimMusicActicity extends Activity {
	public FrameLayout rootLayout;
	public FrameLayout panelLayout;
	public FrameLayout headerLayout;
	public FrameLayout seekbarLayout;
	public FrameLayout titleLayout;
	public ImageView cancelButton;
	public ImageView confirmButton;

	/**
	 * Static, so every instance shares the size of the last display measured in onCreate; both
	 * stay 0 until then.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	/**
	 * Splits millis by integer division into hours, minutes and seconds; hours appear only when
	 * nonzero, and minutes are never padded. For example 3725000 gives hours 1, minutes 2, seconds
	 * 5 and a pad of "0", so the text before the final colon is "1:2".
	 */
	public static String formatDuration(long millis) {
		int hours = (int)(millis / 3600000L);
		long rest = millis % 3600000L;
		// rest is below 3600000 here, so the int cast cannot overflow.
		int minutes = (int)rest / 60000;
		rest %= 60000L;
		String secondsPad;
		String hoursPart = "";
		if (hours > 0)
			hoursPart = hours + ":";
		String result = hoursPart + minutes;
		int seconds = (int)rest / 1000;
		if (seconds < 10)
			secondsPad = "0";
		else
			secondsPad = "";
		String result2 = gf1.l(seconds, secondsPad);
		return result+":"+result2;
	}



	public String musicLink;
	public String musicName;
	public MediaPlayer mediaPlayer;
	public int initialStart;
	public int counter=0;
	/**
	 * Opens the file through a stream and hands its descriptor to the retriever. It returns 0 when
	 * the file is missing, unreadable or has no duration entry, because parseLong on a null value
	 * throws a RuntimeException that is caught here. Both resources are released in finally
	 * whether or not reading succeeded.
	 */
	public static int getAudioDuration(String str) {
		int i = 0;
		MediaMetadataRetriever mmr = null;
		FileInputStream fi = null;
		try {
			mmr = new MediaMetadataRetriever();
			File f = new File(str);
			fi = new FileInputStream(f.getAbsolutePath());
			mmr.setDataSource(fi.getFD());
			// key 9: duration in milliseconds
			long j = Long.parseLong(mmr.extractMetadata(9));
			i =  (int)j;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			try {
				if (mmr != null )
					mmr.release();
				if (fi != null )
					fi.close();
			} catch (Exception e) {
			}
		}
		return i;
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Status bar styling happens in its own try block before super.onCreate, so a failure here
		// is only logged and setup continues.
		try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.setStatusBarColor(Color.parseColor("#ffffff"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		this.musicLink = getIntent().getStringExtra("link_music");
		musicName=getIntent().getStringExtra("name_music");

		// Both extras are required; without either one the activity shows a message and closes
		// before any view or player is created.
		if (this.musicLink == null || musicName == null ) {
			Toast.makeText(this, "Can't select this music", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		rootLayout= findViewById(R.id.layout_root);
		// A full-screen black layer at half opacity sits behind the card, dimming whatever is
		// drawn underneath.
		FrameLayout dimOverlay=  AppHelpers.createTopCenterFrame(this,0, screenWidth, screenHeight);
		rootLayout.addView(dimOverlay);
		dimOverlay.setBackgroundColor(0xff000000);
		dimOverlay.setAlpha(0.5f);
		CardView bottomCard =  new CardView(this,null);
		// The card takes 30% of the screen height at the bottom. The header (10%), title strip
		// (5%) and seekbar strip (15%) are all sized from the same screenHeight.
		FrameLayout.LayoutParams bottomCardParams = new FrameLayout.LayoutParams(screenWidth, (int)(screenHeight*0.3));
		bottomCardParams.setMargins(0,5,0,0);
		bottomCardParams.gravity = Gravity.BOTTOM| Gravity.CENTER;
		bottomCard.setLayoutParams(bottomCardParams);
		rootLayout.addView(bottomCard);
		bottomCard.setRadius((int)(screenWidth*0.05));
		panelLayout= AppHelpers.createBottomFrame(this,0, screenWidth, (int)(screenHeight*0.3));
		panelLayout.setBackgroundColor(0xff000000);
		bottomCard.addView(panelLayout);
		headerLayout= AppHelpers.createBottomFrame(this,0, screenWidth, (int)(screenHeight*0.1));
		panelLayout.addView(headerLayout);
		cancelButton= new ImageView(this);
		// Icon sizes and some margins come from ListDesignSlideshowActivity's static display
		// fields rather than this activity's own fields, so they depend on values that activity
		// has set.
		FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams((int)(ListDesignSlideshowActivity.displayHeight*0.04),(int)(ListDesignSlideshowActivity.displayHeight*0.04));
		layoutParams11.leftMargin= (int)(screenWidth*0.03);
		layoutParams11.gravity = Gravity.CENTER|Gravity.LEFT;
		cancelButton.setLayoutParams(layoutParams11);
		headerLayout.addView(cancelButton);
		com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_cancel.png")).into(cancelButton);
		// Both buttons share one listener class; the second argument (0 here, 1 for confirm) is
		// the only thing that tells them apart.
		cancelButton.setOnClickListener(new TrimResultClickListener(this, 0));

		confirmButton= new ImageView(this);
		FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams((int)(ListDesignSlideshowActivity.displayHeight*0.06),(int)(ListDesignSlideshowActivity.displayHeight*0.06));
		layoutParams12.rightMargin= (int)(screenWidth*0.03);
		layoutParams12.gravity = Gravity.CENTER|Gravity.RIGHT;
		confirmButton.setLayoutParams(layoutParams12);
		headerLayout.addView(confirmButton);
		confirmButton.setOnClickListener(new TrimResultClickListener(this, 1));
		com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_cofirm.png")).into(confirmButton);
		TextView tvTitleText=new TextView(this);
		FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams9.gravity = Gravity.CENTER;
		ImageLoader.applyTextLayout(tvTitleText, layoutParams9, 2, 16.0f, 1);
		tvTitleText.setTextColor(Color.parseColor("#ffffff"));
		headerLayout.addView(tvTitleText);
		tvTitleText.setText("Trim");
		titleLayout= AppHelpers.createTopCenterFrame(this,0, screenWidth, (int)(screenHeight*0.05));
		panelLayout.addView(titleLayout);
		TextView tvTitleName=new TextView(this);
		FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams13.gravity = Gravity.CENTER;
		tvTitleName.setLayoutParams(layoutParams13);
		tvTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		tvTitleName.setTextColor(Color.parseColor("#ffffff"));
		titleLayout.addView(tvTitleName);
		tvTitleName.setGravity(Gravity.CENTER);
		String a="";
		// A name longer than 30 characters keeps only its first 29 plus "..", so a 40-character
		// name is shown as 31 characters.
		if(musicName.length()>30){
			a=musicName.substring(0,29)+"..";
		}
		else
			a=musicName;
		tvTitleName.setText(a);
		seekbarLayout= AppHelpers.createBottomFrame(this,(int)(screenHeight*0.1), screenWidth, (int)(screenHeight*0.15));
		panelLayout.addView(seekbarLayout);
		int min=0;
		int max=TrimMusicActicity.getAudioDuration(musicLink);
		int  selected=AppState.doneCount;

		// Centres a window of width selected inside the track, shifted one unit left. For example,
		// with max 60000 and selected 20000 the start is 19999 and the end 39999. If selected is
		// larger than max, as with 10000 and 20000, the start comes out as -5001 and is clamped to
		// 0, and the end then lies beyond max.
		int startVitri=(max-selected)/2-1;
		if(startVitri<0)
			startVitri=0;
		CrystalRangeSeekbar rangeSeekbar=new CrystalRangeSeekbar(this);
		FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams8.gravity = Gravity.CENTER;
		rangeSeekbar.setLayoutParams(layoutParams8);
		rangeSeekbar.setMinValue((float)min);
		rangeSeekbar.setMaxValue(max);
		rangeSeekbar.setMinStartValue(startVitri);
		rangeSeekbar.setMaxStartValue(startVitri+selected);
		rangeSeekbar.setBarColor(Color.parseColor("#5d5d5d"));
		rangeSeekbar.setBarHighlightColor(Color.parseColor("#fcf13a"));
		rangeSeekbar.setLeftThumbColor(Color.parseColor("#fbea2e"));
		rangeSeekbar.setRightThumbColor(Color.parseColor("#fbea2e"));
		rangeSeekbar.setLeftThumbHighlightColor(Color.parseColor("#fb1047"));
		rangeSeekbar.setRightThumbHighlightColor(Color.parseColor("#fb1047"));
		rangeSeekbar.setDataType(2);
		// The fixed gap equals the initial window width, so the two thumbs move together and only
		// the window's position changes, not its length.
		rangeSeekbar.setFixGap(selected);
		rangeSeekbar.apply();
		seekbarLayout.addView(rangeSeekbar);
		TextView min0TextView=new TextView(this);
		FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams5.gravity = Gravity.LEFT|Gravity.CENTER;
		layoutParams5.leftMargin=(int)(ListDesignSlideshowActivity.displayWidth*0.04);
		layoutParams5.topMargin=(int)(ListDesignSlideshowActivity.displayHeight*0.03);
		ImageLoader.applyTextLayout(min0TextView, layoutParams5, 2, 13, 1);
		min0TextView.setTextColor(Color.parseColor("#ffffff"));
		seekbarLayout.addView(min0TextView);
		// The edge labels show the raw start and end values, not formatDuration output; the
		// listener is given both labels along with this activity.
		min0TextView.setText(startVitri+"");
		TextView max0TextView=new TextView(this);
		FrameLayout.LayoutParams layoutParams17 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams17.gravity = Gravity.CENTER|Gravity.RIGHT;
		layoutParams17.rightMargin=(int)(ListDesignSlideshowActivity.displayWidth*0.04);
		layoutParams17.topMargin=(int)(ListDesignSlideshowActivity.displayHeight*0.03);
		ImageLoader.applyTextLayout(max0TextView, layoutParams17, 2, 13, 1);
		max0TextView.setTextColor(Color.parseColor("#ffffff"));
		seekbarLayout.addView(max0TextView);
		max0TextView.setText((startVitri+selected)+"");
		rangeSeekbar.setOnRangeSeekbarChangeListener(new GenericWorker(this,min0TextView,max0TextView));
		// Repeats the window calculation from above, this time storing the start in the
		// initialStart field so it is kept on the instance after onCreate returns.
		max=TrimMusicActicity.getAudioDuration(musicLink);
		selected=AppState.doneCount;
		initialStart=(max-selected)/2-1;
		if(initialStart<0)
			initialStart=0;
		String videoFile = getIntent().getStringExtra("link_music");
		mediaPlayer= new MediaPlayer();
		// Preparation runs on the calling thread and any failure shows a message, leaving an
		// unprepared player that onDestroy still has to clean up.
		try {
			mediaPlayer.setDataSource(videoFile);
			// prepare() blocks the UI thread until the source is ready.
			mediaPlayer.prepare(); // might take long! (for buffering, etc)
			// The prepared listener is attached only after prepare() has already returned.
			mediaPlayer.setOnPreparedListener(new PreparedDispatcher(8, this));
		} catch (Exception e) {
			Toast.makeText(this, "Can't play this music", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public final void onDestroy() {
		// The player is null when onCreate finished early. stop() can throw if the player never
		// reached a playable state, so that exception is swallowed, while release and clearing the
		// field still run in finally.
		if(mediaPlayer!=null)
			try {
				mediaPlayer.stop();
			} catch (Exception e) {
			} finally {
				mediaPlayer.release();
				mediaPlayer=null;
			}
		super.onDestroy();
	}
}
