/*
 * Builds a screen that previews a cut-out video template with the user's photos and a music track.
 * onCreate lays out a header, a preview frame shaped by the AppState.currentIndex /
 * AppState.totalCount ratio, and rows for photos, music and the making button, then starts a
 * VideoEncodeTask when the source has its infor.txt. When the texture surface becomes available,
 * or a track comes back with request 304 while a surface exists, two FFmpeg commands are queued:
 * one trims the template video and one muxes it with the audio. executeFrom runs them one at a
 * time. On each texture frame during playback, onSurfaceTextureUpdated turns the player position
 * into a 30 fps frame index, repositions the photo thumbnails from AppState.pageList and swaps in
 * that frame's background image.
 */
package com.video.fxsuper.templates.cut_out_body;

import android.app.Activity;
import android.content.Context;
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
import android.util.Log;
import android.util.TypedValue;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import app.ads.AdInitListener;
import app.ads.VideoEncodeTask;
import app.clicks.CutOutClickListener;
import config.AppConfig;
import dialogs.ProgressDialogs;
import app.files.AppHelpers;
import imaging.ImageLoader;
import app.listeners.AppState;
import app.listeners.FFmpegCompleteCallback;
import app.listeners.FloatBox;
import app.storage2.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MainActivity_CutOut extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Screen size in pixels, read in onCreate. Being static, it is shared by every instance, and
     * each sizing calculation in this class scales from these two values.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static flag set in onPause and cleared in onResume. When it is set at resume time, the
     * preview image is rebuilt and playback restarts from zero.
     */
    public static boolean pause;
    public boolean resume;
    public FrameLayout musicLayout;
    public TextView musicName1;
    /**
     * Hidden until a replacement track is applied, then shown by both music-replacing paths.
     */
    public ImageView deleteMusic;
    public FrameLayout layout1;
    public FrameLayout layout2;
    public LinearLayout linearLayout;
    public ScrollView scrollView;
    public FrameLayout making;
    public FrameLayout photoLayout;
    /**
     * Frame sized to the video's aspect ratio inside the square white frame. It holds the
     * thumbnails, the optional overlay and the preview image, drawn in that order.
     */
    public FrameLayout previewContainer;
    public LinearLayout hViewLinear;
    public TextView hintViewer;
    public FrameLayout layout3;
    public String musicName;
    /**
     * Optional overlay placed between the thumbnails and the preview image. It is created only
     * when c5_2.j returns true for the effect's infor.txt path, and it receives overlayBitmap on
     * each frame.
     */
    public ImageView imageViewInforTxt;
    public String label;
    public String videoLink;
    /**
     * Receives each frame's background image, decoded from the effect's data folder. It is
     * recreated by resetPreviewImage and setupPreviewViews, so it stays the last child of
     * previewContainer.
     */
    public ImageView previewImage;
    // video
    public MediaPlayer mediaPlayer;
    public TextureView textureView;
    /**
     * Wraps the current SurfaceTexture; an earlier Surface is released when a new texture becomes
     * available.
     */
    public Surface surface;
    /**
     * Template source path from the source_link extra; every effect, sound and data path here is
     * derived from it.
     */
    public String sourceLink;
    /**
     * Track path returned with request 304. It is checked with fileExists and replaced by the
     * source's default sound when the file is missing.
     */
    public String newMusic;
    public FrameLayout rootLayout;
    public FrameLayout.LayoutParams imageParams;
    /**
     * Slot size in view pixels, recomputed for each thumbnail inside onSurfaceTextureUpdated, so
     * it only holds the last slot's value.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * When non-null, set into imageViewInforTxt on every texture update.
     */
    public Bitmap overlayBitmap;
    /**
     * Together with mediaPlayer.isPlaying, gates the per-frame thumbnail updates. It is cleared on
     * pause and set again on a resume that follows a pause.
     */
    public boolean playing;
    /**
     * Position z here matches entry z of AppState.historyList and AppState.pageList, so this order
     * must stay aligned with those lists.
     */
    public final ArrayList<ImageView> thumbnailViews; // Mảng lưu các ImageView thumbnail
    /**
     * Id of the FFmpeg session last started by executeFrom. It is used to cancel that session
     * before the next command starts.
     */
    public Long sessionId;
    /**
     * Chooses the branch in onSurfaceTextureAvailable. True mixes the newMusic field into
     * new_audio.mp4 and shows deleteMusic; false mixes AppState.lastPath into add_audio.mp4. It is
     * reset to false after each surface setup.
     */
    public boolean replaceMusic;

    static {
        new ConcurrentLinkedQueue<>();
        new Handler();
    }

    /**
     * Starts with no FFmpeg session recorded, playback flagged off and the default music branch
     * selected.
     */
    public MainActivity_CutOut() {
        new AppConfig(0);
        Environment.getExternalStorageDirectory().getPath();
        playing = false;
        thumbnailViews = new ArrayList<>();
        sessionId = null;
        replaceMusic = false;
    }

    /**
     * Builds the whole view tree in code on top of activity_main. It then either starts encoding
     * the template or finishes at once when the source lacks its info file.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is wrapped in try, so a failure there does not stop the layout from
        // being built.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main);
        // Requests an unspecified orientation on every API level except 26 (Android 8.0), where
        // the call is skipped.
        if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }


        // Screen size is taken once here; all later layout maths, including in the other methods,
        // scales from these values.
        Display display = getWindowManager().getDefaultDisplay();
         screenWidth = display.getWidth();
         screenHeight = display.getHeight();


        rootLayout = (FrameLayout) findViewById(R.id.layoutRoot);
        rootLayout.setBackgroundColor(Color.WHITE);


        // Shared Glide options: fit the asset inside its view and load at high priority.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
        requestOptions.priority(priority);

        //layout header

        layout3 = AppHelpers.createTopCenterFrame(
                this,
                0,
                screenWidth,
                (int) (screenHeight * 0.08)
        );
        // The header band is 8% of the screen height. The ScrollView below starts at the same 8%
        // offset, so the two do not overlap.
        rootLayout.addView(layout3);
        layout3.setBackgroundColor(Color.WHITE);

        ImageView back = AppHelpers.createLeftCenterImage(
                this,
                (int) (screenWidth * 0.04),
                (int) (screenHeight * 0.),
                (int) (screenHeight * 0.03),
                (int) (screenHeight * 0.03)
        );
        ImageLoader.loadInto("file:///android_asset/icon/icon_back_dark.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions, back);
        layout3.addView(back);
        // Action code 6 is handled by CutOutClickListener, as are codes 0 to 4 set on the other
        // controls below.
        back.setOnClickListener(new CutOutClickListener(this, 6, (byte) 0));

        // "Music by" label
        TextView textView = new TextView(this);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        frameLayoutParams.topMargin = (int) (screenHeight * 0.01);
        ImageLoader.styleText(textView, frameLayoutParams, TypedValue.COMPLEX_UNIT_SP, 12, Typeface.NORMAL);
        textView.setTextColor(Color.parseColor("#808080"));
        layout3.addView(textView);
        textView.setText("Music by");


        // music name

        final TextView mp3Name = new TextView(this);
        FrameLayout.LayoutParams mp3layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mp3layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mp3layoutParams.bottomMargin = (int) (screenHeight * 0.01);
        mp3Name.setLayoutParams(mp3layoutParams);
        mp3Name.setTextAppearance(android.R.style.TextAppearance_Small);
        mp3Name.setTypeface(mp3Name.getTypeface(), Typeface.BOLD);
        mp3Name.setTextColor(Color.parseColor("#282828"));
        layout3.addView(mp3Name);
        // The header shows the music extra when it is non-empty, otherwise the fixed title.
        musicName = getIntent().getStringExtra("music");
        if (musicName != null && !musicName.equals("")) {
            mp3Name.setText(musicName);
        } else {
            mp3Name.setText("Magic Slideshow");
        }

        MobileAds.a(this, new AdInitListener(6));



        // main content

        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                screenWidth, (int) (screenHeight - (screenHeight * 0.08)));
        // The scroll area fills the height left under the header. For a 2000 px screen it is 2000
        // - 160 = 1840 px tall, with a 160 px top margin.
        scrollParams.topMargin = (int) (screenHeight * 0.08);
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(scrollParams);
        rootLayout.addView(scrollView);

        linearLayout = new LinearLayout(this);
        FrameLayout.LayoutParams scrollViewLL = new FrameLayout.LayoutParams(
                screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(scrollViewLL);
        scrollView.addView(linearLayout);

        // Children stack vertically: layout1 holds the preview and the picker rows, and layout2
        // gets a bottom frame once encoding starts.
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        FrameLayout.LayoutParams LLparams2 = new FrameLayout.LayoutParams(
                screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams LLparams2F = new FrameLayout.LayoutParams(
                screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);


        LLparams2F.gravity = Gravity.TOP;

        layout1 = new FrameLayout(this);
        layout2 = new FrameLayout(this);
        layout1.setLayoutParams(LLparams2);
        layout2.setLayoutParams(LLparams2);
        linearLayout.addView(layout1);
        linearLayout.addView(layout2);




        // photo and music pickers
        RequestOptions requestOptions1 = new RequestOptions();
        requestOptions1.fitCenter();
        requestOptions1.priority(priority);


        // Row offsets start at screenWidth, just under the square preview frame, and later rows
        // add scaled heights from ImageLoader.scaled, so each row sits beneath the one before.
        photoLayout = AppHelpers.createTopCenterFrame(
                this,
                screenWidth,
                screenWidth,
                (int) (screenHeight * 0. + ImageLoader.scaled(screenWidth, 0.95, 150.0, 720.))
        );
        layout1.addView(photoLayout);

        musicLayout = AppHelpers.createTopCenterFrame(
                this,
                screenWidth + (int) ImageLoader.scaled(screenWidth, 0.95, 150.0, 720.),
                screenWidth,
                (int) (screenHeight * 0. + ImageLoader.scaled(screenWidth, 0.9, 150.0, 720.))
        );
        layout1.addView(musicLayout);

        // button Pick Photo
        ImageView picture = AppHelpers.createLeftCenterImage(
                this,
                (int) (screenWidth * 0.02),
                (int) (screenWidth * 0.),
                (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.35),
                (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.35)
        );
        photoLayout.addView(picture);
        // Asset loads are skipped once the activity is finishing.
        if (!isFinishing())
        ImageLoader.loadInto("file:///android_asset/icon/picture_icon.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions1, picture);


        ImageView music = AppHelpers.createLeftCenterImage(
                this,
                (int) (screenWidth * 0.02),
                (int) (screenWidth * 0.),
                (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.25),
                (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.25)
        );
        musicLayout.addView(music);
        if (!isFinishing())
        ImageLoader.loadInto("file:///android_asset/icon/music_icon.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions1, music);

        // The left offset clears the music icon. The label changes from Replace music to the
        // chosen track name after request 304, or after a surface setup that finds an existing
        // file.
        musicName1 = AppHelpers.createLeftCenterText(getApplicationContext(),
                (int) (screenWidth * 0.05) + (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.35),
                (int) (ListDesignSlideshowActivity.screenHeight * 0.));
        musicName1.setTextAppearance(android.R.style.TextAppearance_Small);
        musicName1.setText("Replace music");
        musicName1.setTextColor(Color.parseColor("#282828"));
        musicLayout.addView(musicName1);
        musicLayout.setOnClickListener(new CutOutClickListener(this, 0, (byte) 0));


        ImageView headerMusic = AppHelpers.createRightCenterImage(
                this,
                (int) (screenWidth * 0.02),
                (int) (screenWidth * 0.),
                (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.25),
                (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.25)
        );
        musicLayout.addView(headerMusic);
        if (!isFinishing())
        ImageLoader.loadInto("file:///android_asset/icon/music_next_b.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions1, headerMusic);

        deleteMusic = AppHelpers.createRightCenterImage(
                this,
                (int) (screenWidth * 0.13),
                (int) (screenWidth * 0.),
                (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.4),
                (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.4)
        );
        musicLayout.addView(deleteMusic);
        if (!isFinishing())
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/delete_icon_b.png")).apply(requestOptions1).into(deleteMusic);
        // Stays hidden until a replacement track is applied in onActivityResult or
        // onSurfaceTextureAvailable.
        deleteMusic.setVisibility(View.GONE);
        deleteMusic.setOnClickListener(new CutOutClickListener(this, 1, (byte) 0));


        // HorizontalScrollView

        HorizontalScrollView hview = new HorizontalScrollView(this);
        // The photo strip takes the right 85% of the photo row, leaving the left part for the
        // picture button. Thumbnails are added to hViewLinear when request 256 returns.
        FrameLayout.LayoutParams hviewParams = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.85), (int) ImageLoader.scaled(screenWidth, 0.95, 150.0, 720.));
        hviewParams.gravity = Gravity.RIGHT;
        hview.setHorizontalScrollBarEnabled(false);
        hview.setLayoutParams(hviewParams);
        photoLayout.addView(hview);
        hViewLinear = new LinearLayout(this);
        FrameLayout.LayoutParams horizontalScrollViewLL = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        horizontalScrollViewLL.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        hViewLinear.setLayoutParams(horizontalScrollViewLL);
        hview.addView(hViewLinear);

        making = AppHelpers.createTopCenterFrame(
                this,
                screenWidth + (int) ImageLoader.scaled(screenWidth, 0.97, 150.0, 720.) + (int) ImageLoader.scaled(screenWidth, 0.9, 150.0, 720.),
                screenWidth,
                (int) (screenHeight * 0. + ImageLoader.scaled(screenWidth, 0.97, 150.0, 720.))
        );
        layout1.addView(making);


        hintViewer = AppHelpers.createLeftCenterText(getApplicationContext(),
                (int) (screenWidth * 0.05) + (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.35),
                (int) (ListDesignSlideshowActivity.screenHeight * 0.));
        hintViewer.setTextAppearance(android.R.style.TextAppearance_Small);
        // Asks for AppState.failCount photos, the same count setupPreviewViews uses for thumbnail
        // slots. The hint is hidden once photos come back with request 256.
        hintViewer.setText("Please select " + AppState.failCount + " photos");
        hintViewer.setTextColor(Color.parseColor("#282828"));
        photoLayout.addView(hintViewer);
        hintViewer.setOnClickListener(new CutOutClickListener(this, 2, (byte) 0));

        picture.setOnClickListener(new CutOutClickListener(this, 3, (byte) 0));

        // Height keeps a 720:150 ratio to the width. At 1080 px wide the button is 1047 x 218 px,
        // raised by 1% of the screen height.
        ImageView makingButton = AppHelpers.createCenterImageView(
                this,
                0,
                -(int) (screenHeight * 0.01),
                (int) (screenWidth * 0.97),
                (int) ((screenWidth * 0.97) * 150. / 720.)
        );

        ImageLoader.loadInto("file:///android_asset/icon/icon_making.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions1, makingButton);
        making.addView(makingButton);
        makingButton.setOnClickListener(new CutOutClickListener(this, 4, (byte) 0));


        // video preview
        FrameLayout clear = AppHelpers.createTopCenterFrame(
                this,
                0,
                (int) (screenWidth * 0.97),
                (int) (screenWidth * 0.97)
        );
        // Square white frame at the top of layout1, 97% of the screen width on each side, that
        // holds previewContainer.
        clear.setBackgroundColor(Color.WHITE);
        layout1.addView(clear);
        // With no size known yet, the preview defaults to a 9:16 portrait box. At 1080 px wide the
        // height is 1047 and the width is (int)(9 * 1047.6 / 16) = 589.
        if (AppState.totalCount == 0) {
            previewContainer = AppHelpers.createCenteredFrame(
                    this,
                            0,
                            0,
                    (int) (9.0 * (screenWidth * 0.97) / 16.0),
                    (int) (screenWidth * 0.97)
            );

        } else {
            // The ratio is width over height. 720/1280 = 0.5625 gives a portrait box of 589 x 1047
            // at a 1080 px screen width, while 1280/720 gives a landscape box of 1047 x 589.
            if ((float) AppState.currentIndex / AppState.totalCount < 1) {
                previewContainer = AppHelpers.createCenteredFrame(
                        this,
                        0,
                        0,
                        (int) (((float) AppState.currentIndex / AppState.totalCount) * (screenWidth * 0.97)),
                        (int) (screenWidth * 0.97)
                );
            } else {
                previewContainer = AppHelpers.createCenteredFrame(
                        this,
                        0,
                        0,
                        (int) (screenWidth * 0.97),
                        (int) (screenWidth * 0.97 / ((float) AppState.currentIndex / AppState.totalCount))
                );
            }
        }
        previewContainer.setBackgroundColor(Color.WHITE);
        clear.addView(previewContainer);

        // Only the source link is kept; later paths are built from it by AppUtils.
        sourceLink = getIntent().getStringExtra("source_link");
        getIntent().getStringExtra("name");
        getIntent().getStringExtra("icon_link");
        AppUtils.getSourceVideoExDir(sourceLink);
        StringBuilder infoPath = new StringBuilder();
        // Continues only when ImageLoader.hasFileAt reports infor.txt for this source; otherwise
        // the activity closes at once.
        if (ImageLoader.hasFileAt(sourceLink, infoPath, "/infor.txt")) {
            // The preview is made from video_ex/video_temple.mp4.
            AppUtils.copyVideoTemple(this);

            // AppState is reset before the encode task starts. The same pair runs again when
            // request 288 returns OK.
            AppState.resetState();
            new VideoEncodeTask(this, sourceLink, 8).execute();
            // Adds a bottom frame, 10% of the screen tall, under layout1 in the scroll content.
            FrameLayout bol = AppHelpers.createBottomFrame(this, 0, screenWidth, (int) (screenHeight * 0.1f));
            layout2.addView(bol);
        } else {
            finish();
        }

    }

    /**
     * Deletes depth-first, children before their directory, and stops at the first child that
     * fails, returning false and leaving the rest. File.list returns null when a directory cannot
     * be listed, so the loop throws; the catch then makes one delete attempt on the directory and
     * returns false. Otherwise it returns the result of deleting the file or the emptied directory
     * itself.
     */
    public static boolean deleteRecursively(File file) {
        try {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(file, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            file.delete();
            return false;
        }
        return file.delete();
    }


    // add view layout preview

    public final void setupPreviewViews() {
        // Rebuilds previewContainer: old children are removed, then failCount thumbnails, an
        // optional overlay and a new preview image are added in that order, so the preview image
        // draws on top. Old thumbnails are detached before the list is cleared, because clearing
        // first would leave them attached with no reference.
        for (ImageView old : thumbnailViews) previewContainer.removeView(old);
        thumbnailViews.clear();
        if (imageViewInforTxt != null) previewContainer.removeView(imageViewInforTxt);
        imageViewInforTxt = null;
        if (previewImage != null) previewContainer.removeView(previewImage);
        // Tạo và thêm các ImageView thumbnail
        for (int i = 0; i < AppState.failCount; i++) {
            ImageView thumbnailView = new ImageView(this);
            // The 0 x 0 params keep each slot invisible until playback gives it a real size and
            // margins.
            FrameLayout.LayoutParams thumbnailParams = new FrameLayout.LayoutParams(0, 0);
            thumbnailParams.gravity = Gravity.CENTER;
            thumbnailView.setLayoutParams(thumbnailParams);

            // Đặt hình ảnh bitmap cho thumbnail ImageView
            if (i < AppState.historyList.size()) {
                // Slots beyond historyList stay empty, so holding fewer bitmaps than failCount
                // still yields failCount views.
                thumbnailView.setImageBitmap((Bitmap) AppState.historyList.get(i));
            }

            // Thêm thumbnail ImageView vào preview container
            previewContainer.addView(thumbnailView);

            // Lưu trữ tham chiếu đến thumbnail view trong mảng
            thumbnailViews.add(thumbnailView);
        }

        // Tạo và thêm ImageView chính cho ảnh preview
        previewImage = new ImageView(this);

        // Đặt kích thước và gravity cho ImageView chính
        if (((float) AppState.currentIndex / AppState.totalCount) < 1) {
            // Uses the same ratio rule as previewContainer, so the image fills it exactly:
            // portrait scales the width and landscape scales the height.
            FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(
                    (int) ((screenWidth * 0.97) * ((float) AppState.currentIndex / AppState.totalCount)),
                    (int) (screenWidth * 0.97));
            fill.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(fill);
        } else {
            FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams((int) (screenWidth * 0.97),
                    (int) (screenWidth * 0.97 / ((float) AppState.currentIndex / AppState.totalCount)));
            fill.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(fill);
        }


        // The overlay is built only when c5_2.j returns true for the effect's infor.txt. Otherwise
        // imageViewInforTxt stays null and the frame updates skip it.
        if (c5_2.j(AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt"))

        {
            imageViewInforTxt = new ImageView(this);
            if (((float) AppState.currentIndex / AppState.totalCount) < 1) {
                FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(
                        (int) ((screenWidth * 0.97) * ((float) AppState.currentIndex / AppState.totalCount)),
                        (int) (screenWidth * 0.97));
                fill.gravity = Gravity.CENTER;
                imageViewInforTxt.setLayoutParams(fill);
            } else {
                FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams((int) (screenWidth * 0.97),
                        (int) (screenWidth * 0.97 / ((float) AppState.currentIndex / AppState.totalCount)));
                fill.gravity = Gravity.CENTER;
                imageViewInforTxt.setLayoutParams(fill);
            }
            previewContainer.addView(imageViewInforTxt);

        }
        // Thêm ImageView chính vào preview container
        previewContainer.addView(previewImage);
    }


    // Removes the old preview image and adds a freshly sized one
    public final void resetPreviewImage() {
        // Remove the old preview image from the container
        previewContainer.removeView(previewImage);

        // Create a new preview image
        previewImage = new ImageView(this);

        // Size the preview from the video's aspect ratio
        if (((float) AppState.currentIndex / AppState.totalCount) < 1) {
            // Sized by the same width-over-height rule as previewContainer. Because it is added
            // back as the last child, it draws above the thumbnails and the overlay. It is called
            // on resume after a pause and on each surface setup.
            FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(
                    (int) ((screenWidth * 0.97) * ((float) AppState.currentIndex / AppState.totalCount)),
                    (int) (screenWidth * 0.97));
            fill.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(fill);
        } else {
            FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams((int) (screenWidth * 0.97),
                    (int) (screenWidth * 0.97 / ((float) AppState.currentIndex / AppState.totalCount)));
            fill.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(fill);
        }

        // Add the new preview image to the container
        previewContainer.addView(previewImage);
    }


    // Runs the FFmpeg command at the given index; the callback continues with the next one
    public final void executeFrom(int index, String outpath, ArrayList<String[]> COMMANDS) {
        // index counts the commands already run. It is incremented and COMMANDS[index - 1] is
        // started, so executeFrom(0, ...) runs entry 0 and passes 1 to the callback. Once index
        // passes the list size nothing starts. Any exception is swallowed, so a failed start
        // leaves no session recorded and reports nothing.
        try {
            index++;
            if (index <= COMMANDS.size()) {
                String[] commands = COMMANDS.get(index - 1);
                String params = joinArguments(commands);
                // An earlier session is cancelled by its recorded id. Without a recorded id, every
                // FFmpegKit session is cancelled before the next command is started.
                Long prev = sessionId;
                if (prev != null) {
                    try {
                        com.arthenica.ffmpegkit.FFmpegKit.cancel(prev);
                    } catch (Throwable ignored) {
                    }
                    sessionId = null;
                } else {
                    try {
                        com.arthenica.ffmpegkit.FFmpegKit.cancel();
                    } catch (Throwable ignored) {
                    }
                }
                // The callback receives the advanced index, the full list, the output path and the
                // constant 3. The returned id is kept so the next call or onDestroy can stop it.
                com.arthenica.ffmpegkit.Session s = com.arthenica.ffmpegkit.FFmpegKit.executeAsync(params, new FFmpegCompleteCallback(this, index, COMMANDS, outpath, 3));
                sessionId = s.getSessionId();
            }
        }
        catch (Exception e){}
    }

    /**
     * Joins FFmpeg arguments into one command string, skipping nulls. Arguments holding whitespace
     * or a quote are wrapped in double quotes, with inner double quotes escaped, so {"-i", "my
     * clip.mp4"} becomes -i "my clip.mp4". The trailing space is trimmed, and an empty array gives
     * an empty string.
     */
    public static String joinArguments(String[] args) {
        StringBuilder sb = new StringBuilder();
        for (String a : args) {
            if (a == null) continue;
            if (a.matches(".*[\\s\"'].*")) {
                sb.append('"').append(a.replace("\"", "\\\"")).append('"');
            } else {
                sb.append(a);
            }
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Request 304 returns a track, 256 a photo selection and 288 the outcome of another screen.
     * Each code is checked separately, so a result runs only its own block.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 304 && resultCode == Activity.RESULT_OK) {

            // Requires data carrying name_music; a missing extra leaves store null, and the length
            // check then throws.
            newMusic = data.getStringExtra("new_music");
            String store = data.getStringExtra("name_music");
            // Names longer than 20 characters are passed through gf1.k with 0, 19 and ".." before
            // display.
            if (store.length() > 20) store = gf1.k(0, 19, store, "..", new StringBuilder());
            musicName1.setText(store);
            replaceMusic = true;


            // Without a surface, only the label and the replaceMusic flag change. The mixing then
            // happens in onSurfaceTextureAvailable, whose replace branch reads newMusic.
            if (surface != null) {
                if (mediaPlayer != null) {
                    // Playback stops before the temp output folder is deleted and the preview
                    // views are rebuilt.
                    mediaPlayer.stop();

                }
                deleteMusic.setVisibility(View.VISIBLE);
                resetPreviewImage();
                String out = AppUtils.buildOutTempVideoPath("new_audio.mp4");
                // Clearing the temp folder removes earlier trim and mix outputs before new ones
                // are written there.
                deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
                setupPreviewViews();
                String in = AppUtils.getVideoTemplePath();
                String trim = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                replaceMusic = true;

                // A missing file falls back to the source's default sound for
                // AppState.currentPath, which also becomes AppState.lastPath.
                if (AppHelpers.fileExists(newMusic)) {
                    AppState.lastPath = newMusic;
                    String shortName = store.length() > 20 ? gf1.k(0, 19, store, "..", new StringBuilder()) : store;
                    musicName1.setText(shortName);
                } else {
                    newMusic = AppUtils.getSourceSoundPath(AppState.currentPath);
                    AppState.lastPath = newMusic;
                }
                // The first command trims the template video from time zero to a length built from
                // AppState.doneCount and 1000. The second muxes that clip with the track, copying
                // streams, stopping at the shorter input and setting size currentIndex x
                // totalCount.
                StringBuilder trimBuilder = gf1.p("-ss 0:0:0 -i ", in, " -t ");
                String trimCommand = ImageLoader.appendValue(AppState.doneCount, 1000f, trimBuilder, " -c copy ", trim);
                String[] mixArgs = {"-i", trim, "-i", newMusic, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, out};
                // Splitting on single spaces turns the trim string into arguments, which
                // joinArguments later rejoins.
                String[] trimArgs = trimCommand.split(" ");
                final ArrayList<String[]> listWater = new ArrayList<>();

                listWater.add(trimArgs);

                listWater.add(mixArgs);
                // The dialog is shown only while the activity is live; the two commands then run
                // in order through executeFrom.
                if (!isFinishing())
                    ProgressDialogs.create(this, "Creating..").show();
                executeFrom(0, out, listWater);
            }

        }
        // Rebuilds the horizontal photo strip from AppState.queueList, one framed thumbnail per
        // path, and hides the hint.
        if (requestCode == 256 && resultCode == RESULT_OK) {

            hViewLinear.removeAllViews();
            hintViewer.setVisibility(View.INVISIBLE);
            for (int i = 0; i < AppState.queueList.size(); i++) {
                final String path = (String) AppState.queueList.get(i);
                BaseRequestOptions requestOptions = new RequestOptions();
                // With the disk cache off and the memory cache skipped, Glide reads each file
                // again, so a file rewritten at the same path shows its new content.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestOptions.skipMemoryCache(true);
                requestOptions.centerCrop();
                ViewGroup frameLayout = AppHelpers.createCenterLinearFrame(
                        this,
                        (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.85),
                        (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.85)
                );
                hViewLinear.addView(frameLayout);
                ImageView imageView3 = AppHelpers.createCenterImageView(
                        this,
                        0, 0,
                        (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.65),
                        (int) ImageLoader.scaledBy(screenWidth, 0.97, 150.0, 720., 0.65)
                );
                com.bumptech.glide.Glide.with(getApplicationContext()).load(path).apply(requestOptions).into(imageView3);
                frameLayout.addView(imageView3);
                // Each thumbnail's listener receives its position i in queueList.
                imageView3.setOnClickListener(new CutOutClickListener(this, i));
            }

            getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("intro", false);
        }
        // OK re-encodes when the info file is present; cancel closes this screen.
        if (requestCode == 288) {
            if (resultCode == Activity.RESULT_OK) {
                StringBuilder infoPath = new StringBuilder();
                if (ImageLoader.hasFileAt(sourceLink, infoPath, "/infor.txt")) {
                    AppState.resetState();
                    new VideoEncodeTask(this, sourceLink, 8).execute();
                }
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // release the player and cancel FFmpeg
        try {
            // The surface is detached before the player is released. If this throws, FFmpeg is not
            // cancelled and only super.onDestroy runs.
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            super.onDestroy();
            return;
        }
        // cancel with no id stops every running FFmpegKit session, including one started by
        // executeFrom.
        try {
            com.arthenica.ffmpegkit.FFmpegKit.cancel();
        } catch (Throwable ignored) {
        }

        super.onDestroy();

    }





    @Override
    public final void onPause() {
        // pause is static, so the next onResume sees it and restarts playback from zero.
        if (mediaPlayer!= null) {
            mediaPlayer.pause();
        }
        playing = false;
        pause = true;
        Log.d("Pause", pause + "");
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            Log.d("Pause", pause + "");
            // Only a resume that finds pause set rebuilds the preview image and restarts playback
            // from position 0. Exceptions are swallowed, so super.onResume always runs.
            if (pause) {
                resetPreviewImage();
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
                playing = true;
            }
            pause = false;
            resume = false;
        } catch (Exception e) {
            e.getMessage();
        }
        super.onResume();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // Releases the previous Surface before wrapping the new texture, so only one Surface is
        // held.
        if (surface != null) surface.release();
        surface = new Surface(surfaceTexture);
        resetPreviewImage();
        // Default branch: clears temp outputs, rebuilds the preview views and mixes the template
        // with AppState.lastPath into add_audio.mp4. When that file is missing, the source's
        // default sound is used instead.
        if (!replaceMusic) {
            deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
            setupPreviewViews();
            String in = AppUtils.getVideoTemplePath();
            String out = AppUtils.buildOutTempVideoPath("add_audio.mp4");
            String trim = AppUtils.buildOutTempVideoPath("tri,_audio.mp4");
            // This local shadows the newMusic field, so the fallback path is stored only in
            // AppState.lastPath.
            String newMusic = AppState.lastPath;
            if (AppHelpers.fileExists(newMusic)){
                File  audioFile = new File(newMusic);
                String name = audioFile.getName();
                // Long file names go through gf1.k with 0, 19 and "..", as in onActivityResult.
                if (name.length() > 20)
                    name = gf1.k(0, 19, name, "..", new StringBuilder());
                musicName1.setText(name);
            } else {
                newMusic = AppUtils.getSourceSoundPath(AppState.currentPath);
                AppState.lastPath = newMusic;
            }
            // The trim end is AppState.doneCount divided by 1000, so 15000 gives -to 15.0;
            // splitting on spaces then yields the argument list.
            String trimCommand = gf1.p("-ss 0 -i ", in, " -to ").append(AppState.doneCount / 1000.0F).append(" -c copy ").append(trim).toString();
            String[] trimArgs = trimCommand.split(" ");
            // Mux: template clip plus track, streams copied, output cut at the shorter input, size
            // set to currentIndex x totalCount.
            String[] mixArgs = {"-i", trim, "-i", newMusic, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, out};
            final ArrayList<String[]> listWater = new ArrayList<>();

            listWater.add(trimArgs);

            listWater.add(mixArgs);

            if (!isFinishing())
                ProgressDialogs.create(this, "Creating..").show();
            executeFrom(0, out, listWater);


        } else {
            // Replace branch, reached when request 304 set replaceMusic before a surface existed.
            // It takes the same steps as the 304 handler, using the newMusic field and
            // new_audio.mp4.
            if (mediaPlayer != null) {
                mediaPlayer.stop();

            }
            deleteMusic.setVisibility(View.VISIBLE);
            String out = AppUtils.buildOutTempVideoPath("new_audio.mp4");
            deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
            setupPreviewViews();
            String in = AppUtils.getVideoTemplePath();
            String trim = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
            replaceMusic = true;

            if (AppHelpers.fileExists(newMusic)) {
                AppState.lastPath = newMusic;
                File  audioFile = new File(newMusic);
                String name = audioFile.getName();
                if (name.length() > 20)
                    name = gf1.k(0, 19, name, "..", new StringBuilder());
                musicName1.setText(name);

            } else {
                newMusic = AppUtils.getSourceSoundPath(AppState.currentPath);
                AppState.lastPath = newMusic;
            }
            StringBuilder trimBuilder = gf1.p("-ss 0:0:0 -i ", in, " -t ");
            String trimCommand = ImageLoader.appendValue(AppState.doneCount, 1000f, trimBuilder, " -c copy ", trim);
            String[] mixArgs = {"-i", trim, "-i", newMusic, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, out};
            String[] trimArgs = trimCommand.split(" ");
            final ArrayList<String[]> listWater = new ArrayList<>();

            listWater.add(trimArgs);

            listWater.add(mixArgs);
            if (!isFinishing())
                ProgressDialogs.create(this, "Creating..").show();
            executeFrom(0, out, listWater);

        }
        // Reset so a later surface setup takes the default branch unless a new track is chosen
        // first.
        replaceMusic = false;

    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    /**
     * Runs for every texture frame. All work is gated on a player that exists, is playing and has
     * the playing flag set.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Log.d("xx", "load");
        if (mediaPlayer != null && mediaPlayer.isPlaying() && playing) {
            // template frame index at 30 fps
            int index = (int) (mediaPlayer.getCurrentPosition() * 30L / 1000L);
            // Frames at or past AppState.selectedCount are skipped, leaving the last layout in
            // place.
            if (index >= 0 && index < AppState.selectedCount && playing) {
                for (int z = 0; z < thumbnailViews.size(); z++) {
                    try {
                        // pageList entry z holds one FloatBox per frame for slot z. left and top
                        // are the slot centre in video pixels, bottom is used as rotation, right
                        // as scale in percent, and extra as alpha in percent, where -1 leaves
                        // alpha unchanged.
                        FloatBox layer = (FloatBox) ((ArrayList) AppState.pageList.get(z)).get(index);
                        float percentx = (float) (layer.left) / AppState.currentIndex;
                        float percenty = (float) layer.top / AppState.totalCount;
                        float rotation = layer.bottom;
                        float scale = layer.right;
                        float guy = (float) layer.extra;
                        // x1 and y1 come from c5_2.n and c5_2.o for slot z + 1 of the effect's
                        // infor.txt; their ratio gives tile, the slot's aspect.
                        int x1 = c5_2.n(z + 1, AppUtils.getSourceEffectPath(sourceLink)+ "/infor.txt");
                        int y1 = c5_2.o(z + 1, AppUtils.getSourceEffectPath(sourceLink)+ "/infor.txt");
                        float tile = (float) x1 / y1;
                        int w1, h1;
                        // w1 x h1 is the preview box, the same size previewContainer got in
                        // onCreate.
                        float ratioApp = (float) AppState.currentIndex / AppState.totalCount;
                        if (ratioApp > 1) {
                            w1 = (int) (screenWidth * 0.97);
                            h1 = (int) (screenWidth * 0.97 / ratioApp);
                        } else {
                            w1 = (int) (ratioApp * (screenWidth * 0.97));
                            h1 = (int) (screenWidth * 0.97);
                        }

                        // Every branch computes the same result: x1 scaled from video width to
                        // view width, and a height that keeps the x1:y1 aspect. For a 720 x 1280
                        // video on a 1080 px screen, w1 is 589, and x1 360 with y1 480 gives
                        // frameWidth 294 and frameHeight 392.
                        if (w1 < h1) {
                            if (tile <= 1) {
                                frameWidth = (int) (w1 * (float) x1 / AppState.currentIndex);
                                frameHeight = (int) (frameWidth / tile);

                            } else {
                                frameWidth = (int) (w1 * (float) x1 / AppState.currentIndex);
                                frameHeight = (int) (frameWidth / tile);
                            }
                        } else {
                            if (tile >= 1) {
                                frameWidth = (int) (w1 * (float) x1 / AppState.currentIndex);
                                frameHeight = (int) (frameWidth / tile);
                            } else {
                                frameWidth = (int) (w1 * (float) x1 / AppState.currentIndex);
                                frameHeight = (int) (frameWidth / tile);
                            }

                        }

                        // Both branches apply the same layout. The margins put the slot centre at
                        // its fraction of the box: with left 360, top 640 and scale 100, they are
                        // (int)(589 * 0.5 - 147) = 147 and (int)(1047 * 0.5 - 196) = 327.
                        if (AppState.currentIndex > AppState.totalCount) {
                            imageParams = new FrameLayout.LayoutParams(
                                    (int) (frameWidth * scale / 100), (int) (frameHeight * scale / 100));
                            imageParams.gravity = Gravity.TOP | Gravity.LEFT;
                            imageParams.setMargins((int) (w1 * percentx - (int) (frameWidth * scale / 100) / 2), (int) (h1 * percenty
                                    - (int) (frameHeight * scale / 100) / 2), 0, 0);
                            thumbnailViews.get(z).setRotation(rotation);
                            thumbnailViews.get(z).setLayoutParams(imageParams);
                            // The bitmap is cleared and set again from historyList on every frame.
                            // A failure for one slot is ignored, and the loop moves on to the
                            // next.
                            thumbnailViews.get(z).setImageBitmap(null);
                            thumbnailViews.get(z).setImageBitmap((Bitmap) AppState.historyList.get(z));
                            if (guy != -1f)
                            {
                                thumbnailViews.get(z).setAlpha(guy/100f);
                            }
                        } else {
                            imageParams = new FrameLayout.LayoutParams(
                                    (int) (frameWidth * scale / 100), (int) (frameHeight * scale / 100));
                            imageParams.gravity = Gravity.TOP | Gravity.LEFT;
                            imageParams.setMargins((int) (w1 * percentx - (int) (frameWidth * scale / 100) / 2), (int) (h1 * percenty
                                    - (int) (frameHeight * scale / 100) / 2), 0, 0);
                            thumbnailViews.get(z).setRotation(rotation);
                            thumbnailViews.get(z).setLayoutParams(imageParams);
                            thumbnailViews.get(z).setImageBitmap(null);
                            thumbnailViews.get(z).setImageBitmap((Bitmap) AppState.historyList.get(z));

                            if (guy != -1f)
                            {
                                thumbnailViews.get(z).setAlpha(guy/100f);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                }
                // The overlay and background are refreshed once per frame, after all slots.
                // Background d<index> is decoded from the effect's data folder, trying PNG first,
                // then JPG; a missing frame keeps the previous image.
                try {
                    if (imageViewInforTxt != null) {
                        if (overlayBitmap != null) {
                            imageViewInforTxt.setImageBitmap(overlayBitmap);
                        }
                    }
                    if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)  + "/data/d" + index + ".png") ){
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Bitmap background = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)  + "/data/d" + index + ".png", options);
                        if (previewImage != null) {
                            previewImage.setImageBitmap(null);
                            previewImage.destroyDrawingCache();
                            previewImage.setImageBitmap(background);
                        }
                    }else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)  + "/data/d" + index + ".jpg")){
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            Bitmap background = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)  + "/data/d" + index + ".jpg", options);
                            if (previewImage != null) {
                                previewImage.setImageBitmap(null);
                                previewImage.destroyDrawingCache();
                                previewImage.setImageBitmap(background);
                            }
                        }
                } catch (Exception ignored) {

                }

            }
        }
    }

}
