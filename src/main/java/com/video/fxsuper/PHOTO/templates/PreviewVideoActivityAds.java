/*
 * Shows a preview of an ad video. The whole screen is built in code inside the `layout_root` frame
 * of `save_activity`: a top bar with a back icon, a title, footer text and a divider line, and a
 * scrolling body that holds a fixed-size player frame and a tappable action image. On creation it
 * checks whether the video already sits in the ads storage folder. If it does, `setupPlayer` adds
 * a `TextureView` at once. If not, a circular progress view is shown and a `DownloadTask` is
 * started for the server copy. When the texture's surface becomes available, the `MediaPlayer` is
 * prepared on the local file and set to loop. `onResume` restarts it from the start, `onPause`
 * pauses it, and both back press and destroy cancel an unfinished download and release the player.
 */
package com.video.fxsuper.PHOTO.templates;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.AppDefaults;
import app.storage.CircleProgressView;
import app.storage.StoragePaths;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.video.fxsuper.R;

import app.download2.DownloadTask;

import app.ads.PreviewClickListener;
import app.ads.CompletionDispatcher;
import app.ads.PreparedDispatcher;

import views.ViewFactory;
import app.files.AppHelpers;

import java.util.ArrayList;

import imaging.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import config.AppConfig;

public class PreviewVideoActivityAds extends Activity
        implements TextureView.SurfaceTextureListener {

    /**
     * Screen size in pixels, read from the default display in `onCreate`. Almost every size below
     * is a fraction of these. They are static, so they stay 0 until the first `onCreate` runs.
     */
    public static int WIDTH = 0;
    public static int HEIGHT = 0;

    public FrameLayout layout_root;
    public LinearLayout layout_1;
    public String selected_path;

    /**
     * Most recent download started by this screen. It is kept so that a new download, a back press
     * or `onDestroy` can cancel it while its `success` flag is still false.
     */
    public DownloadTask task;
    public CircleProgressView progressBar;
    /**
     * Set to true only when the video file already existed at creation. A download start leaves it
     * false.
     */
    public boolean fileReady = false;
    public FrameLayout top_layout;
    public LinearLayout main_layout;
    public ScrollView mScrollview;
    public FrameLayout anchor_3;
    public FrameLayout holder_top_bar;
    public FrameLayout ah;

    public String name;
    public TextView tvfooter;
    public MediaPlayer mediaPlayer;
    public TextureView mTextureView;
    public Surface mSurface;


    public PreviewVideoActivityAds() {

        new AppConfig(0);
        Environment.getExternalStorageDirectory().getPath();
        new ArrayList<>();
    }


    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try
        {
            Window window = getWindow();
            // Asks for a white status bar with dark icons. Any exception from these window calls
            // is printed, and the layout is still built.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(  Color.parseColor("#ffffff"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }



        setContentView ( R.layout.save_activity );



        // Requests an unspecified orientation on every API level except 26 (O), which keeps
        // whatever the manifest or system sets.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }


        // The deprecated `getWidth` and `getHeight` calls are why `onCreate` carries
        // `@SuppressWarnings("deprecation")`.
        Display display = getWindowManager ().getDefaultDisplay ();
        WIDTH = display.getWidth ();
        HEIGHT = display.getHeight ();


        layout_root = findViewById ( R.id.layout_root );
        layout_root.setBackgroundColor ( Color.WHITE );

        layout_1 = new LinearLayout ( this );
        LayoutParams lp_lts = new LayoutParams (
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT );
        layout_1.setOrientation ( LinearLayout.VERTICAL );
        layout_1.setLayoutParams ( lp_lts );
        layout_root.addView ( layout_1 );





        //child 1
        holder_top_bar = new FrameLayout ( this );
        // Both children of `layout_1` use `MATCH_PARENT` height with weights. `LinearLayout` then
        // hands out the negative leftover space by weight, so the shares come out reversed. In a
        // 2000-pixel-tall layout, the top bar gets 2000 − 0.92×2000 = 160 px and the scroll view
        // gets 1840 px.
        LinearLayout.LayoutParams top_bar_lp = new LinearLayout.LayoutParams (
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, (float) .92 );
        top_bar_lp.gravity = Gravity.TOP;
        holder_top_bar.setLayoutParams ( top_bar_lp );
        layout_1.addView ( holder_top_bar );





        //child 2
        LinearLayout.LayoutParams scroll_lp = new LinearLayout.LayoutParams (
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, (float) .08 );
        mScrollview = new ScrollView ( this );
        mScrollview.setLayoutParams ( scroll_lp );
        layout_1.addView ( mScrollview );


        mScrollview.setVerticalScrollBarEnabled ( false );


        // Only `linkvideo` is used later, as the download's file name. The other extras read here
        // are not used further in this method.
        String icon_link = getIntent ().getStringExtra ( "linkicon" );
        selected_path = getIntent ().getStringExtra ( "linkvideo" );
        String music = getIntent ().getStringExtra ( "music" );

        String download  = getIntent ().getStringExtra ( "download" );
        String like = getIntent ().getStringExtra ( "like" );
        getIntent ().getStringExtra ( "name" );
        String type = getIntent ().getStringExtra ( "type" );

        String lock = getIntent ().getStringExtra ( "lock" );


        RequestOptions options = new RequestOptions ();
        options.fitCenter ();
        options.priority ( Priority.HIGH );


        // The back icon is a square 2.8% of the screen height, inset 4% of the width. On a
        // 1080×2000 screen that is a 56 px icon with a 43 px left margin.
        int back_margin = (int) (WIDTH * 0.04);
        double u = HEIGHT;
        int back_size = (int) (u * 0.028);


        ImageView back = new ImageView ( this );
        FrameLayout.LayoutParams h1_lp = new FrameLayout.LayoutParams (
                back_size,
                back_size );






        h1_lp.leftMargin = back_margin ;
        h1_lp.topMargin = (int)(u * 0.0) ;
        h1_lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        back.setLayoutParams ( h1_lp );


        ImageLoader.loadImage ( "file:///android_asset/icon/icon_back_dark.png", Glide.with( PreviewVideoActivityAds.this.getApplicationContext () ), options, back );
        holder_top_bar.addView ( back );
        // The back icon uses listener mode 1 and the action image uses mode 0. What each mode does
        // is decided inside `PreviewClickListener`.
        back.setOnClickListener ( new PreviewClickListener ( this,1) );

        TextView txAdApp = new TextView ( this );
        FrameLayout.LayoutParams lpTxAdApp = new FrameLayout.LayoutParams (
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT );
        lpTxAdApp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lpTxAdApp.topMargin = (int) (HEIGHT * 0.01);
        ImageLoader.styleText ( txAdApp, lpTxAdApp, 2, 12, 0 );
        txAdApp.setTextColor ( Color.parseColor ( "#282828" ) );

        holder_top_bar.addView ( txAdApp );
        txAdApp.setText ( "Ad App" );




        tvfooter = new TextView(this);

        FrameLayout.LayoutParams bt2_lp10 = new FrameLayout.LayoutParams (
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT );
        bt2_lp10.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bt2_lp10.bottomMargin = (int) (HEIGHT * 0.01);
        tvfooter.setLayoutParams ( bt2_lp10 );
        tvfooter.setTextAppearance(android.R.style.TextAppearance_Small);
        tvfooter.setTypeface(tvfooter.getTypeface(), Typeface.BOLD);
        tvfooter.setTextColor(Color.parseColor ( "#282828" ));
        holder_top_bar.addView(tvfooter);


        // The footer shows the `music` extra when it is present and non-empty. A null or empty
        // value falls back to the fixed store text.
        name = getIntent().getStringExtra("music");
        if (name != null && !name.equals("")) tvfooter.setText(name);
        else tvfooter.setText("Try It Free on Google Play");




         // A divider whose thickness is 0.1% of the height, drawn at 20% alpha. On a 2000-pixel
         // screen it is 2 px thick.
         View view = ViewFactory.createLine (PreviewVideoActivityAds.this, 0, WIDTH, (int) (HEIGHT * 0.001));

        view.setBackgroundColor(Color.parseColor("#282828"));
        view.setAlpha(0.2f);
        holder_top_bar.addView(view );




        // Fixed to the screen width with wrap-content height, so the `ScrollView` can scroll
        // whenever its content is taller than the view.
        main_layout = new LinearLayout ( this );
        FrameLayout.LayoutParams container_list_lp = new FrameLayout.LayoutParams (
                WIDTH,
                LayoutParams.WRAP_CONTENT );
        main_layout.setLayoutParams ( container_list_lp );
        mScrollview.addView ( main_layout );


        main_layout.setOrientation ( LinearLayout.VERTICAL );
        FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams (
                WIDTH,
                LayoutParams.WRAP_CONTENT );

        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams (
                WIDTH,
                LayoutParams.WRAP_CONTENT );
        lp1.gravity = Gravity.TOP;


        top_layout = new FrameLayout ( PreviewVideoActivityAds.this );
        ah = new FrameLayout ( PreviewVideoActivityAds.this );
        top_layout.setLayoutParams ( lp0 );
        ah.setLayoutParams ( lp0 );


        // `top_layout` is a `FrameLayout`, so the frames added to it below stack over one another.
        // Each one is placed by the values passed to `ViewFactory`.
        main_layout.addView ( top_layout );
        main_layout.addView ( ah );




        View empty_1 = ViewFactory.createOffsetFrame (PreviewVideoActivityAds.this, (int) (WIDTH * 1.3f), WIDTH, (int) (HEIGHT * 0.05) );

        top_layout.addView ( empty_1 );


        RequestOptions options_ic_top = new RequestOptions ();
        options_ic_top.fitCenter ();
        options_ic_top.priority ( Priority.HIGH );


        FrameLayout bt0_3_5_ = ViewFactory.createOffsetFrame (PreviewVideoActivityAds.this,
                (int) (HEIGHT * 0.02),
                WIDTH, (int) (WIDTH * 1.1f) );

        bt0_3_5_.setBackgroundColor(Color.WHITE);

        top_layout.addView ( bt0_3_5_ );

        // `playerFrame` must be set before the file check below. Both branches use it: one adds
        // the progress view to it, the other adds the `TextureView`.
        FrameLayout playerContainer = ViewFactory.createFrame (PreviewVideoActivityAds.this, 0,
                (int) (WIDTH * 1.1f * 0.5625f),
                (int) (WIDTH * 1.1 ));

        bt0_3_5_.addView(playerContainer);


        playerFrame = playerContainer;



        // Example on a 1080×2000 screen: 1.2×1080 = 1296, plus 0.02×2000 = 40, gives 1336.
        int bottom_bar_h = (int) (1.2f*WIDTH) ;


        int ad_bar_h = (int) (0.02 * HEIGHT) + bottom_bar_h;

        anchor_3 = ViewFactory.createOffsetFrame (PreviewVideoActivityAds.this,
                ad_bar_h,
                WIDTH, (int) (HEIGHT * 0.1) );
        top_layout.addView ( anchor_3 );



        // The action image keeps a 1270:170 aspect ratio at 5.5% of the screen height. For a
        // 2000-pixel screen that is 110 px tall and (int)(1270×110/170) = 821 px wide.
        double r_ = HEIGHT * 0.055;
        ImageView re_action = new ImageView ( this );
        FrameLayout.LayoutParams bt3_111_2_lp = new FrameLayout.LayoutParams (
                (int) (1270 * r_/ 170.0),
                (int) (r_) );
        bt3_111_2_lp.leftMargin = (int) (0) ;
        bt3_111_2_lp.topMargin = -(int)(0. * HEIGHT) ;
        bt3_111_2_lp.gravity = Gravity.CENTER ;
        re_action.setLayoutParams ( bt3_111_2_lp );






        ImageLoader.loadImage ( "file:///android_asset/icon/icon_making_ad.png", Glide.with( PreviewVideoActivityAds.this.getApplicationContext () ), options_ic_top, re_action );
        anchor_3.addView ( re_action );
        re_action.setOnClickListener ( new PreviewClickListener ( this,0) );




        String link = selected_path;

        fileReady = false;


        // The local copy is found at the ads folder plus `fileSuffix`. The player reads from that
        // same path in `onSurfaceTextureAvailable`.
        if ( AppHelpers.fileExists (StoragePaths.getAdsPath() + "/" + AppDefaults.fileSuffix) ) {
            fileReady = true;
            setupPlayer();

        } else {


            // The download URL joins `serverUrl`, the fixed `AD_LIST` segment and the same
            // `fileSuffix` used for the local path.
            String p = (AppDefaults.serverUrl + "AD_LIST") + "/" + AppDefaults.fileSuffix;





            // Removes any earlier progress view from the player frame, so only one progress circle
            // is ever shown there.
            if ( progressBar != null ) {
                playerFrame.removeView(progressBar);
                progressBar = null;
            }


            if ( mediaPlayer != null ) {
                mediaPlayer.stop ();
            }

            progressBar = new CircleProgressView ( this );
            FrameLayout.LayoutParams bt3_lp = new FrameLayout.LayoutParams (
                    (int) (0.2 * WIDTH),
                    (int) (0.2 * WIDTH) );
            bt3_lp.gravity = Gravity.CENTER ;
            progressBar.setLayoutParams ( bt3_lp );


            playerFrame.addView ( progressBar );


            progressBar.setProgressColor ( Color.parseColor ( "#fa384f" ) );
            progressBar.setBackgroundColor ( Color.parseColor ( "#d3d3d3" ) );
            progressBar.setMaxValue ( 100.0f );
            progressBar.setProgress ( 0.0f );
            progressBar.setSuffix ( "%" );
            // Integer division: on a 1080-pixel-wide screen, the stroke is 1080/160 = 6 px and the
            // text size is 1080/25 = 43.
            progressBar.setStrokeWidth ( WIDTH / 160 );
            progressBar.setBackgroundWidth ( WIDTH / 160 );


            progressBar.setPrefix ( "" );
            progressBar.setTextColor ( Color.parseColor ( "#fa384f" ) );
            progressBar.setTextSize ( WIDTH / 25);



            // cancel a download that is still running
            DownloadTask previous = task;
            // An unfinished earlier task is flagged as cancelled and then cancelled with
            // interruption allowed. A task that already reports success is left untouched.
            if ( previous != null && !previous.success ) {
                previous.success = false;
                previous.cancelled = true;
                previous.cancel ( true );
            }

            CircleProgressView progress = progressBar;
            // Every field the task needs is filled in before `execute`. That includes the progress
            // view it updates and the `linkvideo` extra as its file name.
            DownloadTask downloadTask = new DownloadTask ( 1 );
            downloadTask.cancelled = false;
            downloadTask.progressView = progress;
            downloadTask.url = p;
            downloadTask.context = this;
            downloadTask.fileName = link;



            // The storage folders are created before the task starts, so the download has a place
            // to write to.
            StoragePaths.createFolders ();



            downloadTask.success = false;
            progress.setText ( "0" );
            // The task is stored before `execute`, so a back press or `onDestroy` can cancel it
            // from then on.
            task = downloadTask;
            downloadTask.execute ();

        }



    }



    @Override
    public final void onBackPressed() {




        // cancel a download that is still running
        DownloadTask current = task;
        // Same cancellation rule as in `onCreate`: only a task whose `success` is still false is
        // stopped.
        if ( current != null && !current.success ) {
            current.success = false;
            current.cancelled = true;
            current.cancel ( true );
        }


        // The surface is detached before `release`. Setting the field to null then makes
        // `onPause`, `onResume` and `onDestroy` skip the released player.
        if ( (mediaPlayer != null) ) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }


        super.onBackPressed ();
    }

    @Override
    public final void onDestroy() {

        // cancel a download that is still running
        DownloadTask current = task;
        // Repeats the back-press cleanup for when the activity is destroyed without a back press.
        // Because the player field may already be null, `release` is not called a second time.
        if ( current != null && !current.success ) {
            current.success = false;
            current.cancelled = true;
            current.cancel ( true );
        }

        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }


        super.onDestroy ();
    }


    public FrameLayout playerFrame ;

    /**
     * Replaces any current player and texture view, then waits for the surface. The player gets
     * its data source only once `onSurfaceTextureAvailable` is called for the new `TextureView`.
     */
    public final void setupPlayer() {


        if ( mediaPlayer != null ) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();


        if ( mTextureView != null ) {
            mTextureView = null;
        }
        mTextureView = new TextureView(PreviewVideoActivityAds.this);


        // Portrait 9:16 box at 1.1× the screen width. For a 1080-pixel width: 1080×1.1 = 1188 tall
        // and (int)(1188×0.5625) = 668 wide.
        int fwidth = (int) (WIDTH * 1.1*0.5625f );

        int fheight = (int) (WIDTH * 1.1f);

        FrameLayout.LayoutParams bt3_lp3 = new FrameLayout.LayoutParams (
                fwidth,
                fheight );

        bt3_lp3.gravity = Gravity.CENTER ;


        mTextureView.setLayoutParams(bt3_lp3);


        // The same `LayoutParams` object is given to both the texture view and `playerFrame`, so
        // the frame is also centred and sized to 668×1188 in the example above.
        playerFrame.setLayoutParams(bt3_lp3);

        mTextureView.setSurfaceTextureListener(this);
        playerFrame.addView(mTextureView);

    }


    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the new texture in a `Surface` and plays the local file on it. `reset` returns the
        // player to idle so `setDataSource` is allowed, and `prepare` runs synchronously. Any
        // failure, such as a missing or unreadable file, is printed and shown as a short toast.
        mSurface = new Surface(surface);
        StoragePaths.getAdsPath();
        int adValue = AppDefaults.initialState;

        String path = StoragePaths.getAdsPath() + "/" + AppDefaults.fileSuffix;
        if ( mSurface != null ) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setSurface(mSurface);
                mediaPlayer.setDataSource(path);

                mediaPlayer.prepare();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(true);


                mediaPlayer.setOnCompletionListener(new CompletionDispatcher(0,this));

                mediaPlayer.setOnPreparedListener(new PreparedDispatcher(0,this));


            } catch (Exception exception2) {
                exception2.printStackTrace();
                Toast.makeText(this, "Unable to play video", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }


    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Detaches the player before releasing the `Surface`, so it stops drawing into a released
        // surface. Returning true lets the `TextureView` release the `SurfaceTexture` itself.
        if ( mediaPlayer != null ) {
            mediaPlayer.setSurface(null);
        }
        if ( mSurface != null ) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public final void onResume() {


        // Each resume restarts playback from position 0. Any exception from the player is ignored,
        // so `super.onResume` still runs.
        try {
            if ( mediaPlayer != null ) {
                mediaPlayer.seekTo ( 0 );
                mediaPlayer.start (); // Continue playback
            }
        } catch (Exception e) {
        }

        super.onResume ();
    }


    @Override
    public final void onPause()
    {
        // Only pauses, keeping the player and its surface. The next `onResume` seeks back to the
        // start.
        if ( mediaPlayer != null ) {
            mediaPlayer.pause ();
        }
        super.onPause ();

    }







}
