/*
 * Shows a finished video for preview and sharing, in one of two modes chosen by the boolean
 * "encode" intent extra. With the extra set, onCreate lays out a placeholder player, overlays a
 * circular percent progress view, sets AdConfig.isCreating to true and starts a VideoEncodeTask
 * writing to a temp file. Without it, the file named by KEY_LINK_VIDEO is sized from its own
 * metadata and played in a VideoView, and a rating prompt may appear. Screen size lives in static
 * fields filled by onCreate, which both confirmation dialogs read, so onCreate must run first.
 * AdConfig.isCreating decides whether a back press asks for confirmation and whether onDestroy
 * cancels FFmpegKit work.
 */
package com.video.fxsuper.templates.cut_body_keep_bg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.video.fxsuper.R;

import app.download2.IdClickListener;
import app.download2.HighlightTouchListener;

import app.ads.CompletionDispatcher;
import app.ads.VideoEncodeTask;
import app.ads.PreparedDispatcher;

import app.files.AppHelpers;

import app.gallery.PlayerErrorListener;

import app.listeners.AppState;

import app.listeners2.SaveClickListener;
import app.listeners2.CancelTouchListener;

import app.storage2.AppUtils;

import app.dialogs.MultiTypeHolder;
import app.dialogs.ProcessHelper;


import app.config.AdConfig;
import app.storage.CircleProgressView;

import imaging.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Button and player behaviour is handled by listener objects built with this activity and an
 * integer code (SaveClickListener, CancelTouchListener, PreparedDispatcher and others); this class
 * builds the views and wires them to those listeners.
 */
public class SaveActivityMediaEncoder_KEEP_BG extends Activity {
    /**
     * Static, so the values outlive a single instance within the process: screenWidth and
     * screenHeight are overwritten on each onCreate, while launchCount counts play-mode onCreate
     * runs and gates the rating prompt.
     */
    public static int screenWidth, screenHeight, launchCount;
    /**
     * Temp file the encode task writes to, assigned only in encode mode.
     */
    public String outputPath;
    public FrameLayout rootLayout;
    public int videoHeight;
    /**
     * Runs at construction, before onCreate, so it copies whatever screenWidth an earlier instance
     * stored, or 0 in a fresh process; onCreate overwrites both values before they are used.
     */
    public int videoWidth = videoHeight = screenWidth;
    /**
     * Path from the KEY_LINK_VIDEO extra; onCreate finishes the activity when it is absent.
     */
    public String videoPath;

    public VideoView videoView;
    public FrameLayout videoContainer;
    /**
     * Pixel height given to the VideoView, the player width divided by the chosen aspect ratio;
     * the share row's top margin is computed from it.
     */
    public int scaledVideoHeight;
    public FrameLayout secondaryContainer;
    /**
     * Row holding four square icon buttons, placed under the player.
     */
    public FrameLayout shareButtonLayout;
    public FrameLayout playerLayout;
    public LinearLayout contentLayout;
    public ScrollView scrollView;

    /**
     * Sends the file at filePath through an ACTION_SEND chooser restricted to one fixed target
     * package. The file becomes a content URI via FileProvider, using the authority from a string
     * resource; FileProvider throws IllegalArgumentException when the file lies outside the paths
     * configured for that authority.
     */
    public static void shareVideo(SaveActivityMediaEncoder_KEEP_BG saveActivity, String filePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");

        shareIntent.setPackage("com.instagram.android");

        File fileUri = new File(filePath);
        Uri uri = FileProvider.getUriForFile(saveActivity, saveActivity.getString(com.video.fxsuper.R.string.file_provider_authority), fileUri);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        saveActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Walks a view tree depth first, detaching background drawable callbacks and clearing
     * ImageView drawables, then empties each ViewGroup only after its children have been
     * processed. A null view ends that branch of the walk.
     */
    public static void releaseViews(View view) {
        if (view == null) return;

        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }

        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }

        // AdapterView subclasses are skipped because their removeAllViews throws
        // UnsupportedOperationException; their children are neither visited nor removed.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViews(((ViewGroup) view).getChildAt(i));
            }
            if (view instanceof AbsSpinner || view instanceof AbsListView) {
                return;
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Created only in play mode when the rating prompt fires; onDestroy dismisses its Dialog when
     * present.
     */
    public ProcessHelper rateDialog;

    /**
     * Builds a confirmation dialog in code on top of the custom_show_music layout: white root, a
     * grey strip across the top, a question text and two half-width touch areas along the bottom.
     * Both touch handlers receive the dialog instance; what cancel and confirm do is left to
     * HighlightTouchListener code 9 and CancelTouchListener code 0.
     */
    public final void showDeleteDialog() {

        Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(com.video.fxsuper.R.layout.custom_show_music);
        Window window = dialog2.getWindow();
        // The dialog is 90% of screen width and a third of that tall; with screenWidth 1080 this
        // gives 972 by 324 pixels.
        double wi2 = 0.9 * screenWidth;
        double he2 = 0.9 * screenWidth / 3;

        window.setLayout((int) wi2, (int) he2);

        FrameLayout layout_root_dialog = dialog2.findViewById(com.video.fxsuper.R.id.layout_root_dialog);
        double w = 0.9 * screenWidth;
        // The height is truncated to int before being stored, so every later fraction starts from
        // a whole number: a width of 1079 gives 323 rather than 323.7.
        double h = (int) (0.9 * screenWidth / 3);
        FrameLayout.LayoutParams lpRoot = new FrameLayout.LayoutParams((int) w, (int) h);
        layout_root_dialog.setBackgroundColor(Color.parseColor("#ffffff"));

        FrameLayout view_divide = new FrameLayout(this);
        // The top strip takes 20% of the dialog height, 64 px when h is 324.
        double h_view_divide = h * 0.2;
        FrameLayout.LayoutParams lp_view_divide = new FrameLayout.LayoutParams((int) w, (int) h_view_divide);
        lp_view_divide.gravity = Gravity.TOP;
        view_divide.setLayoutParams(lp_view_divide);
        view_divide.setBackgroundColor(Color.parseColor("#ece8ed"));
        layout_root_dialog.addView(view_divide);

        TextView textView = new TextView(this);
        FrameLayout.LayoutParams lp_tv = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_tv.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(lp_tv);
        textView.setText("Are you sure delete this video?");
        textView.setTextColor(Color.parseColor("#484747"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        layout_root_dialog.addView(textView);

        //Cancel
        FrameLayout layout_cancel = new FrameLayout(this);
        // Each button area is half the dialog wide and 40% of it tall, 486 by 129 for a 972 by 324
        // dialog; gravity pins cancel to the bottom left and confirm to the bottom right.
        FrameLayout.LayoutParams lp_layout_cancel = new FrameLayout.LayoutParams(((int) w / 2), ((int) (h * 0.4)));
        lp_layout_cancel.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layout_cancel.setLayoutParams(lp_layout_cancel);
        layout_root_dialog.addView(layout_cancel);

        // Icons are square at 23% of the dialog height, 74 px when h is 324.
        int wicon = (int) (h * 0.23);

        ImageView ic_cancel = AppHelpers.createCenterImageView(this,0,0,wicon,wicon);
        ic_cancel.setBackgroundResource(com.video.fxsuper.R.drawable.icon_cancel);

        layout_cancel.addView(ic_cancel);

        layout_cancel.setOnTouchListener(new HighlightTouchListener(layout_cancel, dialog2,9));

        //Ok
        FrameLayout layout_ok = new FrameLayout(this);
        FrameLayout.LayoutParams lp_layout_ok = new FrameLayout.LayoutParams(((int) w / 2), ((int) (h * 0.4)));
        lp_layout_ok.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layout_ok.setLayoutParams(lp_layout_ok);
        layout_root_dialog.addView(layout_ok);

        ImageView ic_ok = AppHelpers.createCenterImageView(this,0,0,wicon,wicon);

        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.priority(Priority.HIGH);
        // The confirm icon is loaded from assets through ImageLoader, with Glide bound to the
        // application context, fit-centered at high priority; the cancel icon instead uses a
        // drawable resource as its background.
        ImageLoader.load("file:///android_asset/icon/icon_ok2.png", Glide.with(getApplicationContext()), options, ic_ok);

        layout_ok.addView(ic_ok);

        layout_ok.setOnTouchListener(new CancelTouchListener(this, layout_ok, dialog2, 0));

        dialog2.show();
    }

    /**
     * Sets up a white status bar, a fixed top bar and a scrolling content column, then branches on
     * the encode extra; each branch sizes the player and a share row from an aspect ratio and adds
     * four buttons wired to SaveClickListener codes.
     */
    @Override
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);

        try {
            Window window = getWindow();
            // Integer.MIN_VALUE is the 0x80000000 bit, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
            // the window needs for setStatusBarColor to take effect; the light status bar flag
            // draws dark icons on the white bar. Any failure here is logged and setup continues.
            window.addFlags(Integer.MIN_VALUE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(com.video.fxsuper.R.layout.save_activity);
        // API level 26 is excluded from this call; on every other level the orientation request is
        // left unspecified.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        rootLayout = findViewById(com.video.fxsuper.R.id.layout_root);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        Display display = getWindowManager().getDefaultDisplay();
        // These static dimensions drive every size computed below and are read again later by both
        // dialogs.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        videoPath = getIntent().getStringExtra("KEY_LINK_VIDEO");
        // Returns before any content is built, so videoView stays null; onDestroy checks for that.
        if (videoPath == null) {
            finish();
            return;
        }

        // Khởi tạo ScrollView
        FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(
                screenWidth,
                screenHeight - (int) (screenHeight * 0.06)
        );
        scrollViewParams.gravity = Gravity.TOP;
        // The top bar is 6% of screen height and the scroll view starts just below it with the
        // remaining height: on a 2400 px screen, a 144 px bar over a 2256 px scroll area.
        scrollViewParams.topMargin = (int) (screenHeight * 0.06);


        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(scrollViewParams);
        rootLayout.addView(scrollView);

        // Khởi tạo LinearLayout với 2 FrameLayout con
        contentLayout = new LinearLayout(this);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        contentLayout.setLayoutParams(linearParams);
        // The scroll view holds one vertical column with two full-width containers: videoContainer
        // receives the player and share row, and secondaryContainer is left empty by this class.
        scrollView.addView(contentLayout);

        // Cấu hình LinearLayout nằm dọc
        contentLayout.setOrientation(LinearLayout.VERTICAL);


        // Tạo layout cho từng FrameLayout
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        videoContainer = new FrameLayout(this);
        secondaryContainer = new FrameLayout(this);

        // Áp dụng LayoutParams cho các container
        videoContainer.setLayoutParams(containerParams);
        secondaryContainer.setLayoutParams(containerParams);

        // Thêm các container vào LinearLayout
        contentLayout.addView(videoContainer);
        contentLayout.addView(secondaryContainer);

        FrameLayout layout_main_top = AppHelpers.createTopFrame(this,0, screenWidth, (int) (screenHeight * 0.06));
        layout_main_top.setBackgroundColor(Color.parseColor("#ffffff"));
        rootLayout.addView(layout_main_top);

        ImageView topButton = new ImageView(this);
        Uri uri = Uri.parse("file:///android_asset/icon/icon_back_dark.png");
        Glide.with(getApplicationContext()).load(uri).into(topButton);

        // The back icon is a square 3% of screen height, inset from the left by a fortieth of
        // screen width: 72 px and 27 px on a 1080 by 2400 screen.
        int size = (int) (screenHeight * 0.03);
        FrameLayout.LayoutParams lp_topButton = new FrameLayout.LayoutParams(size, size);
        lp_topButton.gravity = Gravity.CENTER_VERTICAL;
        lp_topButton.leftMargin = (int) (screenWidth / 40);
        topButton.setLayoutParams(lp_topButton);

        // The back icon uses SaveClickListener code 3; the title text below uses IdClickListener
        // code 6.
        topButton.setOnClickListener(new SaveClickListener(this,3));

        layout_main_top.addView(topButton);

        TextView textView = new TextView(this);
        textView.setText("Preview & Share");
        textView.setTextAppearance(android.R.style.TextAppearance_Medium);
        textView.setTextColor(Color.parseColor("#282828"));

        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textViewParams);

        layout_main_top.addView(textView);

        textView.setOnClickListener(new IdClickListener(6));

        // Encode mode: the video at videoPath is processed into outputPath while the player area
        // shows progress.
        if (getIntent().getBooleanExtra("encode", false)) {
            videoWidth = videoHeight = screenWidth;
            // Metadata is read into videoWidth and videoHeight, falling back to screenWidth for
            // both when the source cannot be opened or a value is missing, since Integer.parseInt
            // throws on null; release is attempted in all cases.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String strWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String strHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoWidth = Integer.parseInt(strWidth);
                videoHeight = Integer.parseInt(strHeight);
            } catch (Exception e) {
                videoWidth = videoHeight = screenWidth;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }

            //create list btn
            float aspectRatio = (float) AppState.currentIndex / AppState.totalCount;
            // Ratios under 1 (taller than wide) get a player 60% of screen width. For 9 by 16 on a
            // 1080 by 2400 screen that is 648 by 1152, and the share row starts at 1152 + 120 =
            // 1272 with a height of 288.
            if (aspectRatio < 1.0f) {
                int marginTop = (int) (screenHeight * 0);

                int width = (int) (screenWidth * 0.6);
                int ytb = (int) (screenWidth * 0.6 / aspectRatio);

                // Here playerLayout is added before the VideoView is created; the VideoView itself
                // is attached after both branches.
                playerLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);
                videoContainer.addView(playerLayout);

                // Tạo VideoView
                videoView = AppHelpers.createCenterVideo(this,(int) (0.6 * screenWidth), (int) (0.6 * screenWidth / aspectRatio));

                scaledVideoHeight = (int) (0.6 * screenWidth / aspectRatio);

                marginTop = scaledVideoHeight + (int) (0.05 * screenHeight);

                width = (int) (0.97 * screenWidth);
                ytb = (int) (0.12 * screenHeight);

                shareButtonLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);
                videoContainer.addView(shareButtonLayout);

            } else {

                // Ratios of 1 or more get a player 97% of screen width, placed 10% of screen
                // height below the container top. For 16 by 9 on 1080 by 2400 that is 1047 by 589,
                // and the share row starts at 589 + 480 = 1069.
                int marginTop = (int) (screenHeight * 0.1);

                int width = (int) (screenWidth * 0.97);
                int ytb = (int) (screenWidth * 0.97 / aspectRatio);

                playerLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);

                videoView = AppHelpers.createCenterVideo(this,(int) (0.97 * screenWidth), (int) (0.97 * screenWidth / aspectRatio));

                scaledVideoHeight = (int) (0.97 * screenWidth / aspectRatio);

                videoContainer.addView(playerLayout);

                marginTop = scaledVideoHeight + (int) (0.2 * screenHeight);

                width = (int) (0.97 * screenWidth);
                ytb = (int) (0.12 * screenHeight);
                shareButtonLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);
                videoContainer.addView(shareButtonLayout);
            }
            // The grey background marks the player area, since no video URI is set in this mode.
            videoView.setBackgroundColor(Color.parseColor("#ededed"));
            playerLayout.addView(videoView);

            // Existence is checked only after the layout is built; a missing file shows a toast
            // and closes the activity before any encoding starts.
            if (!AppHelpers.fileExists(videoPath)) {
                Toast.makeText(this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            //create button

            ImageView imageButton0x = new ImageView(this);
            uri = Uri.parse("file:///android_asset/icon/icon_facebook" + ".png");
            Glide.with(getApplicationContext()).load(uri).into(imageButton0x);

            int size2;

            // Each of the four buttons is a square 8% of screen height, 192 px on a 2400 px
            // screen, vertically centered in the share row; two anchor left at 5% and 30% of the
            // width, and two anchor right at 30% and 5%.
            size2 = (int) (screenHeight * 0.08);

            FrameLayout.LayoutParams layoutParams02x = new FrameLayout.LayoutParams(size2, size2);
            layoutParams02x.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

            layoutParams02x.leftMargin = (int) (screenWidth * 0.05);
            imageButton0x.setLayoutParams(layoutParams02x);

            // Thêm sự kiện click cho ImageButton
            imageButton0x.setOnClickListener(new SaveClickListener(this,4));
            shareButtonLayout.addView(imageButton0x);

            ImageView imageButton1x = new ImageView(this);
            uri = Uri.parse("file:///android_asset/icon/icon_insta" + ".png");
            Glide.with(getApplicationContext()).load(uri).into(imageButton1x);

            int size3;

            size3 = (int) (screenHeight * 0.08);

            FrameLayout.LayoutParams layoutParams12x = new FrameLayout.LayoutParams(size3, size3);
            layoutParams12x.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

            layoutParams12x.leftMargin = (int) (screenWidth * 0.3);
            imageButton1x.setLayoutParams(layoutParams12x);

            // Thêm sự kiện click cho ImageButton
            imageButton1x.setOnClickListener(new SaveClickListener(this,5));
            shareButtonLayout.addView(imageButton1x);

            ImageView imageButton2x = new ImageView(this);
            uri = Uri.parse("file:///android_asset/icon/icon_more_share" + ".png");
            Glide.with(getApplicationContext()).load(uri).into(imageButton2x);

            int size4;

            size4 = (int) (screenHeight * 0.08);

            FrameLayout.LayoutParams layoutParams22x = new FrameLayout.LayoutParams(size4, size4);
            layoutParams22x.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            layoutParams22x.rightMargin = (int) (screenWidth * 0.3);
            imageButton2x.setLayoutParams(layoutParams22x);

            // Thêm sự kiện click cho ImageButton
            imageButton2x.setOnClickListener(new SaveClickListener(this,6));
            shareButtonLayout.addView(imageButton2x);

            ImageView imageButton3x = new ImageView(this);
            uri = Uri.parse("file:///android_asset/icon/icon_delete_video" + ".png");
            Glide.with(getApplicationContext()).load(uri).into(imageButton3x);

            int size5;

            size5 = (int) (screenHeight * 0.08);

            FrameLayout.LayoutParams layoutParams32x = new FrameLayout.LayoutParams(size5, size5);
            layoutParams32x.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            layoutParams32x.rightMargin = (int) (screenWidth * 0.05);
            imageButton3x.setLayoutParams(layoutParams32x);

            // Thêm sự kiện click cho ImageButton
            imageButton3x.setOnClickListener(new SaveClickListener(this,7));
            shareButtonLayout.addView(imageButton3x);
            // Set before the task starts, so a back press shows the exit confirmation and
            // onDestroy cancels FFmpegKit sessions.
            AdConfig.isCreating = true;

            //createProgressBar
            CircleProgressView slideExpand2x = new CircleProgressView(this);

            int size2x;

            // The progress ring is 35% of screen width, centered over the player, and counts 0 to
            // 100 with a percent suffix; stroke and text size scale with screen width, 7 and 43 on
            // a 1080 px screen after integer division.
            size2x = (int) (screenWidth * 0.35);

            FrameLayout.LayoutParams layoutParams_progressBar = new FrameLayout.LayoutParams(size2x, size2x);
            layoutParams_progressBar.gravity = Gravity.CENTER;

            slideExpand2x.setLayoutParams(layoutParams_progressBar);
            playerLayout.addView(slideExpand2x);

            slideExpand2x.setProgressColor(Color.parseColor("#0f80f5"));
            slideExpand2x.setBackgroundColor(Color.parseColor("#afc9f5"));
            slideExpand2x.setMaxValue(100f);
            slideExpand2x.setProgress(0f);
            slideExpand2x.setSuffix("%");
            slideExpand2x.setStrokeWidth(screenWidth / 140);
            slideExpand2x.setBackgroundWidth(screenWidth / 140);
            slideExpand2x.setPrefix("");
            slideExpand2x.setTextColor(Color.parseColor("#0f80f5"));
            slideExpand2x.setTextSize(screenWidth / 25);

            // Output directories are created before the temp output path is built.
            AppUtils.createDirectories();
            outputPath = AppUtils.buildOutTempVideoPath("tempvideo.mp4");
            int totalCount = AppState.totalCount;
            int currentIndex = AppState.currentIndex;
            // The progress view reaches the task through a MultiTypeHolder with code 23, and the
            // task is also stored in the static AppUtils.encoderHolder slot, outside this
            // activity.
            MultiTypeHolder progressHost = new MultiTypeHolder(23, this, slideExpand2x);
            VideoEncodeTask encodeTask = new VideoEncodeTask();
            encodeTask.target = progressHost;
            encodeTask.payload = this;
            AppUtils.encoderHolder = encodeTask;
            // The arguments are the input path, the output path, AppState.currentIndex,
            // AppState.totalCount and their product times 30; for 9 and 16 the last one is 4320.
            encodeTask.execute(videoPath, outputPath, currentIndex, totalCount, currentIndex * totalCount * 30);

        } else {

            // Play mode: the file at videoPath is shown and played.
            videoWidth = videoHeight = screenWidth;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String strWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String strHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoWidth = Integer.parseInt(strWidth);
                videoHeight = Integer.parseInt(strHeight);
            } catch (Exception e) {
                videoWidth = videoHeight = screenWidth;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }

            int marginTop = (int) (screenHeight * 0);

            int width = (int) (screenWidth * 0.97);
            int ytb = (int) (screenWidth * 0.97);

            playerLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);

            videoContainer.addView(playerLayout);

            // Here the ratio comes from the real metadata; when the read failed, both sides equal
            // screenWidth, the ratio is exactly 1.0 and the wide layout is used.
            float aspectRatio = (float) videoWidth / videoHeight;

            //create list btn
            if (aspectRatio < 1.0f) {
                // Same sizing as encode mode, except the share row sits 2% of screen height below
                // the player instead of 5%: 1152 + 48 = 1200 for 9 by 16 on 1080 by 2400.
                marginTop = (int) (screenHeight * 0);

                width = (int) (screenWidth * 0.6);
                ytb = (int) (screenWidth * 0.6 / aspectRatio);

                playerLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);

                videoContainer.addView(playerLayout);

                // Tạo VideoView
                videoView = AppHelpers.createCenterVideo(this,(int) (0.6 * screenWidth), (int) (0.6 * screenWidth / aspectRatio));

                scaledVideoHeight = (int) (0.6 * screenWidth / aspectRatio);

                marginTop = scaledVideoHeight + (int) (0.02 * screenHeight);

                width = (int) (0.97 * screenWidth);
                ytb = (int) (0.12 * screenHeight);

                shareButtonLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);
                videoContainer.addView(shareButtonLayout);

            } else {


                // Identical to the encode-mode wide layout: 97% width, a 10% top margin, and the
                // share row at the scaled height plus 20% of screen height.
                marginTop = (int) (screenHeight * 0.1);

                width = (int) (screenWidth * 0.97);
                ytb = (int) (screenWidth * 0.97 / aspectRatio);

                playerLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);

                // Tạo VideoView
                videoView = AppHelpers.createCenterVideo(this,(int) (0.97 * screenWidth), (int) (0.97 * screenWidth / aspectRatio));

                scaledVideoHeight = (int) (0.97 * screenWidth / aspectRatio);

                videoContainer.addView(playerLayout);

                marginTop = scaledVideoHeight + (int) (0.2 * screenHeight);

                width = (int) (0.97 * screenWidth);
                ytb = (int) (0.12 * screenHeight);
                shareButtonLayout = AppHelpers.createTopCenterFrame(this, marginTop, width, ytb);
                videoContainer.addView(shareButtonLayout);
            }
            playerLayout.addView(videoView);


            if (!AppHelpers.fileExists(videoPath)) {
                Toast.makeText(this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
            }
            //create button

            ImageView imageButton0 = new ImageView(this);
            uri = Uri.parse("file:///android_asset/icon/icon_facebook" + ".png");
            Glide.with(getApplicationContext()).load(uri).into(imageButton0);

            int size2;

            size2 = (int) (screenHeight * 0.08);

            FrameLayout.LayoutParams layoutParams02 = new FrameLayout.LayoutParams(size2, size2);
            layoutParams02.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

            layoutParams02.leftMargin = (int) (screenWidth * 0.05);
            imageButton0.setLayoutParams(layoutParams02);

            // Thêm sự kiện click cho ImageButton
            imageButton0.setOnClickListener(new SaveClickListener(this,8));
            shareButtonLayout.addView(imageButton0);

            ImageView imageButton1 = new ImageView(this);
            uri = Uri.parse("file:///android_asset/icon/icon_insta" + ".png");
            Glide.with(getApplicationContext()).load(uri).into(imageButton1);

            int size3;

            size3 = (int) (screenHeight * 0.08);

            FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(size3, size3);
            layoutParams12.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

            layoutParams12.leftMargin = (int) (screenWidth * 0.3);
            imageButton1.setLayoutParams(layoutParams12);

            // Thêm sự kiện click cho ImageButton
            imageButton1.setOnClickListener(new SaveClickListener(this,0));
            shareButtonLayout.addView(imageButton1);

            ImageView imageButton2 = new ImageView(this);
            uri = Uri.parse("file:///android_asset/icon/icon_more_share" + ".png");
            Glide.with(getApplicationContext()).load(uri).into(imageButton2);

            int size4;

            size4 = (int) (screenHeight * 0.08);

            FrameLayout.LayoutParams layoutParams22 = new FrameLayout.LayoutParams(size4, size4);
            layoutParams22.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            layoutParams22.rightMargin = (int) (screenWidth * 0.3);
            imageButton2.setLayoutParams(layoutParams22);

            // Thêm sự kiện click cho ImageButton
            imageButton2.setOnClickListener(new SaveClickListener(this,1));
            shareButtonLayout.addView(imageButton2);

            ImageView imageButton3 = new ImageView(this);
            uri = Uri.parse("file:///android_asset/icon/icon_delete_video" + ".png");
            Glide.with(getApplicationContext()).load(uri).into(imageButton3);

            int size5;

            size5 = (int) (screenHeight * 0.08);

            FrameLayout.LayoutParams layoutParams32 = new FrameLayout.LayoutParams(size5, size5);
            layoutParams32.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            layoutParams32.rightMargin = (int) (screenWidth * 0.05);
            imageButton3.setLayoutParams(layoutParams32);

            // Thêm sự kiện click cho ImageButton
            imageButton3.setOnClickListener(new SaveClickListener(this,2));
            shareButtonLayout.addView(imageButton3);
            // Cleared in play mode, so a back press exits directly and onDestroy skips the
            // FFmpegKit cancel.
            AdConfig.isCreating = false;

            // Playback is driven through listeners holding this activity and a code:
            // PreparedDispatcher 14, PlayerErrorListener 3 and CompletionDispatcher 13; this
            // method never calls start itself.
            Uri videoUri = Uri.fromFile(new File(videoPath));
            videoView.setVideoURI(videoUri);

            videoView.setOnPreparedListener(new PreparedDispatcher(14,this));

            videoView.setOnErrorListener(new PlayerErrorListener(this,3));

            videoView.setOnCompletionListener(new CompletionDispatcher(13,this));
            // The rating prompt shows only while the "rate" preference is false and launchCount is
            // above 2. Because launchCount is static and is incremented after the check, the
            // fourth play-mode onCreate in a process is the first that can show it, and the count
            // restarts with the process.
            SharedPreferences sharedPreferences_rate = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            if (!sharedPreferences_rate.getBoolean("rate", false) && launchCount > 2) {
                // ProcessHelper receives this activity as a KeyEvent.Callback, which Activity
                // implements; showing is skipped when the activity is already finishing, as it is
                // after the missing-file check above.
                rateDialog = new ProcessHelper((KeyEvent.Callback) this, 23);
                if (!isFinishing()) {
                    rateDialog.showRatingDialog(this);
                }
            }
            launchCount++;
        }
    }

    /**
     * Tears down in a fixed order inside one try block: encoder release, playback stop, view tree
     * release, an optional FFmpegKit cancel, then rating dialog dismissal. An exception at any
     * step silently skips the steps after it.
     */
    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            // Runs in both modes, including after onCreate returned early.
            AppUtils.releaseEncoder();
            if (videoView != null) {
                videoView.stopPlayback();
            }
            releaseViews(rootLayout);
            // FFmpegKit.cancel with no session id cancels every running session, so it runs only
            // while isCreating is true; any Throwable it raises is ignored.
            if (AdConfig.isCreating) {
                try {
                    FFmpegKit.cancel();
                } catch (Throwable ignored) {
                }
            }
            // The rating dialog is dismissed whenever it was created.
            if (rateDialog != null) {
                // primary is cast to Dialog; a value of another type would throw
                // ClassCastException here, which the outer catch absorbs.
                if ((Dialog) rateDialog.primary != null) {
                    ((Dialog) rateDialog.primary).dismiss();
                }
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Exits normally unless AdConfig.isCreating is true; otherwise it builds a confirmation dialog
     * with the same geometry as showDeleteDialog, whose cancel area uses HighlightTouchListener
     * code 10 and confirm area CancelTouchListener code 1, so leaving then depends on those
     * handlers.
     */
    @Override
    public final void onBackPressed() {
        if (!AdConfig.isCreating) super.onBackPressed();
        else {
                Dialog dialog2 = new Dialog(this);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(com.video.fxsuper.R.layout.custom_show_music);
                Window window = dialog2.getWindow();
                // The dialog is 90% of screen width by a third of that, 972 by 324 on a 1080 px
                // screen; the button areas are half the width and 40% of the height, and the icons
                // are 23% of the height.
                double wi2 = 0.9 * screenWidth;
                double he2 = 0.9 * screenWidth / 3;

                window.setLayout((int) wi2, (int) he2);

                FrameLayout layout_root_dialog = dialog2.findViewById(com.video.fxsuper.R.id.layout_root_dialog);
                double w = 0.9 * screenWidth;
                double h = (int) (0.9 * screenWidth / 3);
                FrameLayout.LayoutParams lpRoot = new FrameLayout.LayoutParams((int) w, (int) h);
                layout_root_dialog.setBackgroundColor(Color.parseColor("#ffffff"));

                FrameLayout view_divide = new FrameLayout(this);
                double h_view_divide = h * 0.2;
                FrameLayout.LayoutParams lp_view_divide = new FrameLayout.LayoutParams((int) w, (int) h_view_divide);
                lp_view_divide.gravity = Gravity.TOP;
                view_divide.setLayoutParams(lp_view_divide);
                view_divide.setBackgroundColor(Color.parseColor("#ece8ed"));
                layout_root_dialog.addView(view_divide);

                TextView textView = new TextView(this);
                FrameLayout.LayoutParams lp_tv = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_tv.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                textView.setLayoutParams(lp_tv);
                textView.setText("Are you sure exit?");
                textView.setTextColor(Color.parseColor("#484747"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                layout_root_dialog.addView(textView);

                //Cancel
                FrameLayout layout_cancel = new FrameLayout(this);
                FrameLayout.LayoutParams lp_layout_cancel = new FrameLayout.LayoutParams(((int) w / 2), ((int) (h * 0.4)));
                lp_layout_cancel.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layout_cancel.setLayoutParams(lp_layout_cancel);
                layout_root_dialog.addView(layout_cancel);

                int wicon = (int) (h * 0.23);

                ImageView ic_cancel = AppHelpers.createCenterImageView(this,0,0,wicon,wicon);
                ic_cancel.setBackgroundResource(com.video.fxsuper.R.drawable.icon_cancel);

                layout_cancel.addView(ic_cancel);

                layout_cancel.setOnTouchListener(new HighlightTouchListener(layout_cancel, dialog2, 10));

                //Ok
                FrameLayout layout_ok = new FrameLayout(this);
                FrameLayout.LayoutParams lp_layout_ok = new FrameLayout.LayoutParams(((int) w / 2), ((int) (h * 0.4)));
                lp_layout_ok.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                layout_ok.setLayoutParams(lp_layout_ok);
                layout_root_dialog.addView(layout_ok);

                ImageView ic_ok = AppHelpers.createCenterImageView(this,0,0,wicon,wicon);

                RequestOptions options = new RequestOptions();
                options.fitCenter();
                options.priority(Priority.HIGH);
                ImageLoader.load("file:///android_asset/icon/icon_ok2.png", Glide.with(getApplicationContext()), options, ic_ok);

                layout_ok.addView(ic_ok);

                layout_ok.setOnTouchListener(new CancelTouchListener(this, layout_ok, dialog2, 1));

                dialog2.show();
        }
    }
}
