/*
 * Shows a template video while it is encoded, or plays a finished video, depending on the "encode"
 * extra. The encode branch sizes the player from a width/height ratio held in AppState and covers
 * it with a progress ring. It then sets the shared AdConfig.isCreating flag, stores a
 * VideoEncodeTask in AppUtils.encoderHolder and starts that task, which writes to a temporary
 * file. onFrameAvailable reaches the running task through that holder. The play branch sizes the
 * player from the file's own metadata, clears the flag, plays the file and may offer the rating
 * dialog. The share bar, back press and onDestroy each check the flag to decide whether to act,
 * confirm or cancel FFmpegKit.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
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

import app.download2.HighlightTouchListener;
import app.download2.IdClickListener;

import app.ads.CompletionDispatcher;
import app.ads.VideoEncodeTask;
import app.ads.PreparedDispatcher;

import app.files.AppHelpers;

import app.dialogs.ProcessHelper;
import app.dialogs.MultiTypeHolder;
import app.gallery.EncodeState;
import app.video.VideoRenderer;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.dq;

import app.gallery.PlayerErrorListener;

import app.listeners.CancelTouchListener;

import app.listeners.AppState;

import app.storage2.AppUtils;

import dialogs.ProgressDialogs;


import app.config.AdConfig;
import app.storage.CircleProgressView;

import imaging.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Save screen of template types 1, 3, 4 and 5, and the player of a saved video from My videos.
 * With the "encode" extra it starts the template encoder (VideoEncodeTask, drawn by VideoRenderer
 * around this activity) and shows its progress; without it, it plays "KEY_LINK_VIDEO" with share
 * and delete buttons and may offer the rating dialog ("no_menu": opened from My videos, no rating
 * dialog).
 */
public class SaveActivityMediaEncoder extends Activity implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Pixel size read from the video's metadata, with screenWidth as the fallback for both. Only
     * the play branch uses it to size the player.
     */
    public int videoHeight;
    /**
     * Copies the static screenWidth when the instance is built, so the value is 0 before any
     * onCreate has run. onCreate sets both fields again before using them.
     */
    public int videoWidth = videoHeight = screenWidth;
    /**
     * From the "KEY_LINK_VIDEO" extra, or the template background path in encode mode. onCreate
     * closes the screen when it is still null.
     */
    public String videoPath;
    public FrameLayout rootLayout;
    /**
     * Static and rewritten by each onCreate from the default display. The confirm dialogs size
     * themselves from these values.
     */
    public static int screenWidth;
    public static int screenHeight;
    public ScrollView scrollView;
    /**
     * Stacked in contentLayout. videoContainer holds the player box and share bar, and
     * secondContainer sits below it as adContainer.
     */
    public FrameLayout videoContainer, secondContainer;
    public LinearLayout contentLayout;
    public FrameLayout videoLayout;
    public VideoView videoView;
    public FrameLayout shareBar;
    /**
     * Process-wide counter that only the play branch increments. The rating dialog is considered
     * once it exceeds 2, which is from the fourth play-mode open onward.
     */
    public static int launchCount = 0;
    /**
     * Set only when the rating dialog is shown. onDestroy dismisses its dialog.
     */
    public ProcessHelper rateDialog;
    /** The player as the shared prepared/completion dispatchers (kinds 6 and 7) name it. */
    public VideoView suggest;
    public FrameLayout adContainer;
    /** Size bases of the native ad (ObjectAdapter kind 12). */
    public static int adWidth;
    /**
     * Both are set to screenWidth in onCreate, together with adWidth.
     */
    public static int paddingBase;

    /**
     * Passes the arguments unchanged to ListDesignSlideshowActivity's method of the same name.
     */
    public static void populateNativeAdView(Activity activity, dq ad, NativeAdView adView) {
        ListDesignSlideshowActivity.populateNativeAdView(activity, ad, adView);
    }

    /** Frames of the encoder's input surface go to the renderer VideoEncodeTask drew them with. */
    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Depends on AppUtils.encoderHolder having been assigned in onCreate before the encoder's
        // surface delivers frames. Its state is cast to EncodeState.
        EncodeState state = (EncodeState) AppUtils.encoderHolder.state;
        // The task may not have created its renderer yet. Frames that arrive before then are
        // dropped.
        if (state.renderer != null) {
            ((VideoRenderer) state.renderer).onFrameAvailable(surfaceTexture);
        }
    }

    /**
     * Share bar and back button: 0 Instagram, 1 chooser, 2 delete (confirm), 3 back. Nothing is
     * shared or deleted while the video is being made.
     */
    public static final class ShareClickListener implements View.OnClickListener {
        public final SaveActivityMediaEncoder activity;
        /**
         * 0 sends to one fixed app, 1 opens the chooser, 2 asks to delete, 3 goes back.
         */
        public final int mode;

        public ShareClickListener(SaveActivityMediaEncoder activity, int mode) {
            this.activity = activity;
            this.mode = mode;
        }

        @Override
        public final void onClick(View view) {
            // Back is checked before the isCreating flag, so the back button still works during an
            // encode and then gets the exit confirmation.
            if (mode == 3) {
                activity.onBackPressed();
            } else if (AdConfig.isCreating) {
                Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
            } else if (mode == 2) {
                activity.showDeleteDialog();
            } else {
                // In encode mode this is the encoder's output file. In play mode tempVideoPath
                // stays null, so the played file is shared instead.
                String path = activity.tempVideoPath != null ? activity.tempVideoPath : activity.videoPath;
                if (mode == 0) {
                    shareVideo(activity, path);
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // FileProvider builds a content URI under the authority named in resources.
                    // The library throws if the file lies outside the provider's declared paths.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                            activity.getString(R.string.file_provider_authority), new File(path)));
                    activity.startActivity(Intent.createChooser(intent, "Share via"));
                }
            }
        }
    }
    /**
     * Set only by the encode branch, always to the same "tempvideo.mp4" name, so each encode
     * reuses that one file.
     */
    public String tempVideoPath;
    /**
     * Holds the player box's height, the chosen width divided by the ratio. For example, 648 /
     * 0.5625 = 1152.
     */
    public int scaledVideoWidth;

    /**
     * Builds a SEND intent with fixed subject and body text and the video as a content stream. It
     * limits the targets to one package and still opens it through a chooser.
     */
    public static void shareVideo(SaveActivityMediaEncoder activity, String videoPath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*"); // Định dạng cho video

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
        // setPackage narrows the intent so only the app with this package name can receive it.
        shareIntent.setPackage("com.instagram.android");

        // Thêm video vào file dưới dạng URI
        File videoFile = new File(videoPath);
        Uri videoUri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), videoFile);

        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);

        // Mở cửa sổ chia sẻ
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Builds the delete confirmation at 90% of the screen width and a third of that in height. For
     * screenWidth 1080 that is 972 x 324, with a 64 px header strip, two 486 x 129 buttons and 74
     * px icons.
     */
    public final void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_show_music);
        Window window = dialog.getWindow();
        window.setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 / 3));
        int dialogWidth = (int) (screenWidth * 0.9);
        int dialogHeight = (int) (screenWidth * 0.9 / 3);
        FrameLayout layoutCustomDialog1 = dialog.findViewById(R.id.layout_root_dialog);
        LayoutParams rowParams = new LayoutParams(dialogWidth, dialogHeight);
        layoutCustomDialog1.setBackgroundColor(Color.parseColor("#ffffff"));

        FrameLayout tranViewCenter = new FrameLayout(this);
        LayoutParams tranLpCenter = new LayoutParams(dialogWidth, (int) (dialogHeight * 0.2));
        tranLpCenter.gravity = Gravity.TOP;
        tranViewCenter.setLayoutParams(tranLpCenter);
        tranViewCenter.setBackgroundColor(Color.parseColor("#ece8ed"));
        layoutCustomDialog1.addView(tranViewCenter);

        TextView textView = new TextView(this);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        textView.setLayoutParams(params2);

        textView.setText("Are you sure delete this video?");
        textView.setTextColor(Color.parseColor("#484747"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        layoutCustomDialog1.addView(textView);
        // add button
        // cancel button
        FrameLayout cancelButton = new FrameLayout(this);
        LayoutParams cancelParam = new LayoutParams(dialogWidth / 2, (int) (dialogHeight * 0.4));
        cancelParam.gravity = Gravity.LEFT | Gravity.BOTTOM;
        cancelButton.setLayoutParams(cancelParam);
        layoutCustomDialog1.addView(cancelButton);

        ImageView imgCancel = AppHelpers.createCenterImageView(this, 0, 0, (int) (dialogHeight * 0.23), (int) (dialogHeight * 0.23));
        imgCancel.setBackgroundResource(R.drawable.icon_cancel);
        cancelButton.addView(imgCancel);
        // Uses the same listener type as the exit dialog's cancel button, but with code 11 where
        // that one uses 12.
        HighlightTouchListener onTouchListener = new HighlightTouchListener(cancelButton, dialog, 11);
        cancelButton.setOnTouchListener(onTouchListener);
        // ok button
        FrameLayout okButton = new FrameLayout(this);
        LayoutParams okButtonParam = new LayoutParams(dialogWidth / 2, (int) (dialogHeight * 0.4));
        okButtonParam.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        okButton.setLayoutParams(okButtonParam);
        layoutCustomDialog1.addView(okButton);

        ImageView imgOkButton = AppHelpers.createCenterImageView(this, 0, 0, (int) (dialogHeight * 0.23), (int) (dialogHeight * 0.23));

        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.priority(Priority.HIGH);
        // The OK icon comes from the app's assets through Glide, fit to the center and loaded with
        // high priority.
        ImageLoader.loadInto("file:///android_asset/icon/icon_ok2.png", Glide.with(getApplicationContext()), options, imgOkButton);

        okButton.addView(imgOkButton);
        // Receives this activity and the dialog with code 0. The exit dialog passes 1 to the same
        // listener type.
        CancelTouchListener onTouchListener2 = new CancelTouchListener(this, okButton, dialog, 0);
        okButton.setOnTouchListener(onTouchListener2);
        dialog.show();
    }

    /**
     * AdConfig.isCreating is set to true only by the encode branch of onCreate. So only an encoding
     * screen asks for confirmation, and every other screen goes straight back.
     */
    @Override
    public final void onBackPressed() {
        // The flag is static and shared, so back confirms only while the encode branch has left it
        // true.
        if (!AdConfig.isCreating) {
            super.onBackPressed();
            return;
        }
        // Same layout and sizes as showDeleteDialog. Only the text and the listener codes (12 and
        // 1) differ.
        Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.custom_show_music);
        Window window = dialog1.getWindow();
        window.setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 / 3));
        int dialogWidth = (int) (screenWidth * 0.9);
        int dialogHeight = (int) (screenWidth * 0.9 / 3);
        FrameLayout layoutCustomDialog1 = dialog1.findViewById(R.id.layout_root_dialog);
        LayoutParams rowParams = new LayoutParams(dialogWidth, dialogHeight);
        layoutCustomDialog1.setBackgroundColor(Color.parseColor("#ffffff"));

        FrameLayout tranViewCenter = new FrameLayout(this);
        LayoutParams tranLpCenter = new LayoutParams(dialogWidth, (int) (dialogHeight * 0.2));
        tranLpCenter.gravity = Gravity.TOP;
        tranViewCenter.setLayoutParams(tranLpCenter);
        tranViewCenter.setBackgroundColor(Color.parseColor("#ece8ed"));
        layoutCustomDialog1.addView(tranViewCenter);

        TextView textView = new TextView(this);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        textView.setLayoutParams(params2);

        textView.setText("Are you sure exit?");
        textView.setTextColor(Color.parseColor("#484747"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        layoutCustomDialog1.addView(textView);
        // add button
        // cancel button
        FrameLayout cancelButton = new FrameLayout(this);
        LayoutParams cancelParam = new LayoutParams(dialogWidth / 2, (int) (dialogHeight * 0.4));
        cancelParam.gravity = Gravity.LEFT | Gravity.BOTTOM;
        cancelButton.setLayoutParams(cancelParam);
        layoutCustomDialog1.addView(cancelButton);

        ImageView imgCancel = AppHelpers.createCenterImageView(this, 0, 0, (int) (dialogHeight * 0.23), (int) (dialogHeight * 0.23));
        imgCancel.setBackgroundResource(R.drawable.icon_cancel);
        cancelButton.addView(imgCancel);
        HighlightTouchListener onTouchListener = new HighlightTouchListener(cancelButton, dialog1, 12);
        cancelButton.setOnTouchListener(onTouchListener);
        // ok button
        FrameLayout okButton = new FrameLayout(this);
        LayoutParams okButtonParam = new LayoutParams(dialogWidth / 2, (int) (dialogHeight * 0.4));
        okButtonParam.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        okButton.setLayoutParams(okButtonParam);
        layoutCustomDialog1.addView(okButton);

        ImageView imgOkButton = AppHelpers.createCenterImageView(this, 0, 0, (int) (dialogHeight * 0.23), (int) (dialogHeight * 0.23));

        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.priority(Priority.HIGH);
        ImageLoader.loadInto("file:///android_asset/icon/icon_ok2.png", Glide.with(getApplicationContext()), options, imgOkButton);

        okButton.addView(imgOkButton);
        // Code 1 distinguishes this confirm action from the delete dialog's code 0.
        CancelTouchListener onTouchListener2 = new CancelTouchListener(this, okButton, dialog1, 1);
        okButton.setOnTouchListener(onTouchListener2);
        dialog1.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while styling the system bars is printed and ignored, so the layout below is
        // still built.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.save_activity);
        // Orientation is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        rootLayout = findViewById(R.id.layout_root);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        Display display = getWindowManager().getDefaultDisplay();
        // Raw pixel size of the default display. It feeds every size on this screen and the static
        // fields other code reads.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        adWidth = paddingBase = screenWidth;

        videoPath = getIntent().getStringExtra("KEY_LINK_VIDEO");
        // Defaults to false, so a launch without the extra opens in play mode.
        boolean encode = getIntent().getBooleanExtra("encode", false);
        // An editor whose preview is not made yet passes no video: the encode decodes the
        // template's background video, the one the preview is made from.
        if (videoPath == null && encode) {
            videoPath = AppUtils.getSourceBackgroundPath(AppState.currentPath);
        }
        // Without a path there is nothing to play or encode, so the screen closes before building
        // any views.
        if (videoPath == null) {
            finish();
            return;
        }

        // The scroll view fills the space under a top bar that is 6% of the height. For 1920 px
        // that is a 115 px margin and 1805 px of height.
        LayoutParams params = new LayoutParams(screenWidth, screenHeight - (int) (screenHeight * 0.06));
        params.gravity = Gravity.TOP;
        params.topMargin = (int) (screenHeight * 0.06);
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(params);

        // Added before the top bar, so the FrameLayout draws the top bar above the scroll view.
        rootLayout.addView(scrollView);


        contentLayout = new LinearLayout(this);
        LayoutParams layoutParams = new LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentLayout.setLayoutParams(layoutParams);
        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParamsContainer = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        videoContainer = new FrameLayout(this);
        secondContainer = new FrameLayout(this);
        videoContainer.setLayoutParams(layoutParamsContainer);
        secondContainer.setLayoutParams(layoutParamsContainer);
        contentLayout.addView(videoContainer);
        contentLayout.addView(secondContainer);

        // create top bar first
        FrameLayout topBar = AppHelpers.createTopFrame(this, 0, screenWidth, (int) (screenHeight * 0.06));
        topBar.setBackgroundColor(Color.parseColor("#ffffff"));
        rootLayout.addView(topBar);
        // add back button
        ImageView imBack = new ImageView(this);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(imBack);
        // The back icon is a square 3% of the screen height, inset 1/40 of the width. On 1080 x
        // 1920 that is 57 px inset by 27 px.
        LayoutParams paramImBack = new LayoutParams((int) (screenHeight * 0.03), (int) (screenHeight * 0.03));
        paramImBack.gravity = Gravity.CENTER_VERTICAL;
        paramImBack.leftMargin = screenWidth / 40;
        imBack.setLayoutParams(paramImBack);

        imBack.setOnClickListener(new ShareClickListener(this, 3));
        topBar.addView(imBack);

        // add text (title)
        TextView tvTitle = new TextView(this);
        tvTitle.setText("Preview & Share");
        tvTitle.setTextAppearance(android.R.style.TextAppearance_Medium);
        tvTitle.setTextColor(Color.parseColor("#282828"));
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        tvTitle.setLayoutParams(params2);
        topBar.addView(tvTitle);
        tvTitle.setOnClickListener(new IdClickListener(9));


        // create video view
        adContainer = secondContainer;
        // Encode mode. Its dimensions come from AppState, not from the metadata read below.
        if (encode) {
            videoHeight = videoWidth = screenWidth;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // If the source is missing or a metadata key is absent, setDataSource or parseInt
                // throws. The catch then falls back to a square of screenWidth.
                retriever.setDataSource(videoPath);
                String videoWidthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String videoHeightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoWidth = Integer.parseInt(videoWidthStr);
                videoHeight = Integer.parseInt(videoHeightStr);
            } catch (Exception e) {
                videoHeight = videoWidth = screenWidth;
            } finally {
                try {
                    // Released in finally on both paths. A failed release is ignored.
                    retriever.release();
                } catch (Exception e) {
                }
            }
            // Width over height taken from AppState.currentIndex and totalCount. For example, 9 /
            // 16 = 0.5625 picks the portrait layout below.
            float screenRatio = (float) AppState.currentIndex / AppState.totalCount;
            if (screenRatio < 1) {
                // Portrait: the box is 60% of the width with no top margin. On 1080 x 1920 at
                // 0.5625 it is 648 x 1152, and the share bar starts at 1152 + 96 = 1248, at 1047 x
                // 230.
                videoLayout = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.0), (int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / screenRatio));
                videoContainer.addView(videoLayout);
                videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / screenRatio));
                scaledVideoWidth = (int) (screenWidth * 0.6 / screenRatio);
                shareBar = AppHelpers.createTopCenterFrame(this, (int) (screenWidth * 0.6 / screenRatio) + (int) (screenHeight * 0.05), (int) (screenWidth * 0.97), (int) (screenHeight * 0.12));
                videoContainer.addView(shareBar);
            } else {
                // Ratio of 1 or more: the box is 97% of the width, 10% of the height down. At 1.0
                // on 1080 x 1920 it is 1047 x 1047, with the share bar at 1047 + 384 = 1431.
                videoLayout = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.1), (int) (screenWidth * 0.97), (int) (screenWidth * 0.97 / screenRatio));
                videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * 0.97), (int) (screenWidth * 0.97 / screenRatio));
                scaledVideoWidth = (int) (screenWidth * 0.97 / screenRatio);
                videoContainer.addView(videoLayout);
                shareBar = AppHelpers.createTopCenterFrame(this, (int) (screenWidth * 0.97 / screenRatio) + (int) (screenHeight * 0.2), (int) (screenWidth * 0.97), (int) (screenHeight * 0.12));
                videoContainer.addView(shareBar);
            }

            videoView.setBackgroundColor(Color.parseColor("#ededed"));
            suggest = videoView;
            videoLayout.addView(videoView);
            // Only a non-empty path that does not exist closes the screen here. An empty path
            // skips the check.
            if (!videoPath.isEmpty() && !AppHelpers.fileExists(videoPath)) {
                Toast.makeText(SaveActivityMediaEncoder.this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // share bar
            ImageView imFb = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_facebook.png")).into(imFb);
            LayoutParams paramImFb = new LayoutParams((int) (screenHeight * 0.08), (int) (screenHeight * 0.08));
            paramImFb.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            // Icons are squares 8% of the height. The two left ones sit 5% and 30% from the left
            // edge, and the two right ones 30% and 5% from the right.
            paramImFb.leftMargin = (int) (screenWidth * 0.05);
            imFb.setLayoutParams(paramImFb);

            // This icon and the "more" icon both open the chooser (mode 1). The second icon uses
            // mode 0 and the last one mode 2.
            imFb.setOnClickListener(new ShareClickListener(this, 1));
            shareBar.addView(imFb);

            ImageView imIg = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_insta.png")).into(imIg);
            LayoutParams paramImIg = new LayoutParams((int) (screenHeight * 0.08), (int) (screenHeight * 0.08));
            paramImIg.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            paramImIg.leftMargin = (int) (screenWidth * 0.3);
            imIg.setLayoutParams(paramImIg);

            imIg.setOnClickListener(new ShareClickListener(this, 0));
            shareBar.addView(imIg);

            ImageView imMore = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_more_share.png")).into(imMore);
            LayoutParams paramImMore = new LayoutParams((int) (screenHeight * 0.08), (int) (screenHeight * 0.08));
            paramImMore.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            paramImMore.rightMargin = (int) (screenWidth * 0.3);
            imMore.setLayoutParams(paramImMore);

            imMore.setOnClickListener(new ShareClickListener(this, 1));
            shareBar.addView(imMore);

            ImageView imDel = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_delete_video.png")).into(imDel);
            LayoutParams paramImDel = new LayoutParams((int) (screenHeight * 0.08), (int) (screenHeight * 0.08));
            paramImDel.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            paramImDel.rightMargin = (int) (screenWidth * 0.05);
            imDel.setLayoutParams(paramImDel);

            imDel.setOnClickListener(new ShareClickListener(this, 2));
            shareBar.addView(imDel);
            // Set only after the share bar exists and before the encode starts. Until it changes,
            // share and delete show a wait toast, back asks for confirmation and onDestroy cancels
            // FFmpegKit.
            AdConfig.isCreating = true;

            // A ring 35% of the width, centered over the player, counting 0 to 100 with a "%"
            // suffix. Its stroke is 1/140 of the width.
            CircleProgressView progressView = new CircleProgressView(this);
            LayoutParams progressParam = new LayoutParams((int) (screenWidth * 0.35), (int) (screenWidth * 0.35));
            progressParam.gravity = Gravity.CENTER;
            progressView.setLayoutParams(progressParam);
            videoLayout.addView(progressView);
            progressView.setProgressColor(Color.parseColor("#0f80f5"));
            progressView.setBackgroundColor(Color.parseColor("#afc9f5"));
            progressView.setMaxValue(100);
            progressView.setProgress(0);
            progressView.setSuffix("%");
            progressView.setStrokeWidth(screenWidth / 140);
            progressView.setBackgroundWidth(screenWidth / 140);
            progressView.setPrefix("");
            progressView.setTextColor(Color.parseColor("#0f80f5"));
            progressView.setTextSize(screenWidth / 25);

            // Directories are created first so the encoder can write the temporary file.
            AppUtils.createDirectories();
            tempVideoPath = AppUtils.buildSuperFxPath("tempvideo.mp4");

            // Holder of kind 7 that carries this activity and the ring. It becomes the task's
            // target and receives its progress.
            MultiTypeHolder progressHost = new MultiTypeHolder(7, this, progressView);
            VideoEncodeTask encodeTask = new VideoEncodeTask();
            encodeTask.target = progressHost;
            encodeTask.payload = this;
            // AppUtils.releaseEncoder (cancel) and onFrameAvailable reach the running encode here.
            AppUtils.encoderHolder = encodeTask;
            // The arguments are source, output, the two ratio terms and their product times 30.
            // For 9 and 16 the last one is 4320.
            encodeTask.execute(videoPath, tempVideoPath, AppState.currentIndex, AppState.totalCount, AppState.currentIndex * AppState.totalCount * 30);

        } else {

            // Play mode. Here the metadata size decides the layout, and failure gives a square of
            // screenWidth.
            videoHeight = videoWidth = screenWidth;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String videoWidthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String videoHeightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoWidth = Integer.parseInt(videoWidthStr);
                videoHeight = Integer.parseInt(videoHeightStr);
            } catch (Exception e) {
                videoHeight = videoWidth = screenWidth;
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
            videoLayout = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.0), (int) (screenWidth * 0.97), (int) (screenWidth * 0.97));

            videoContainer.addView(videoLayout);
            // For a 720 x 1280 file the ratio is 0.5625 and the portrait layout is used. The
            // square fallback gives 1.0 and the wide layout.
            float screenRatio2 = (float) videoWidth / videoHeight;
            if (screenRatio2 < 1) {
                videoLayout = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.0), (int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / screenRatio2));
                videoContainer.addView(videoLayout);
                videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * 0.6), (int) (screenWidth * 0.6 / screenRatio2));
                scaledVideoWidth = (int) (screenWidth * 0.6 / screenRatio2);
                // Same sizes as the encode branch, but the share bar gap is 2% of the height (38
                // px on 1920) instead of 5%.
                shareBar = AppHelpers.createTopCenterFrame(this, (int) (screenWidth * 0.6 / screenRatio2) + (int) (screenHeight * 0.02), (int) (screenWidth * 0.97), (int) (screenHeight * 0.12));
                videoContainer.addView(shareBar);
            } else {
                videoLayout = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.1), (int) (screenWidth * 0.97), (int) (screenWidth * 0.97 / screenRatio2));
                videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * 0.97), (int) (screenWidth * 0.97 / screenRatio2));
                scaledVideoWidth = (int) (screenWidth * 0.97 / screenRatio2);
                videoContainer.addView(videoLayout);
                shareBar = AppHelpers.createTopCenterFrame(this, (int) (screenWidth * 0.97 / screenRatio2) + (int) (screenHeight * 0.2), (int) (screenWidth * 0.97), (int) (screenHeight * 0.12));
                videoContainer.addView(shareBar);
            }

            videoLayout.addView(videoView);

            if (!AppHelpers.fileExists(videoPath)) {
                Toast.makeText(SaveActivityMediaEncoder.this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
            }
            // share bar
            ImageView imFb = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_facebook.png")).into(imFb);
            LayoutParams paramImFb = new LayoutParams((int) (screenHeight * 0.08), (int) (screenHeight * 0.08));
            paramImFb.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            paramImFb.leftMargin = (int) (screenWidth * 0.05);
            imFb.setLayoutParams(paramImFb);

            imFb.setOnClickListener(new ShareClickListener(this, 1));
            shareBar.addView(imFb);

            ImageView imIg = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_insta.png")).into(imIg);
            LayoutParams paramImIg = new LayoutParams((int) (screenHeight * 0.08), (int) (screenHeight * 0.08));
            paramImIg.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            paramImIg.leftMargin = (int) (screenWidth * 0.3);
            imIg.setLayoutParams(paramImIg);

            imIg.setOnClickListener(new ShareClickListener(this, 0));
            shareBar.addView(imIg);

            ImageView imMore = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_more_share.png")).into(imMore);
            LayoutParams paramImMore = new LayoutParams((int) (screenHeight * 0.08), (int) (screenHeight * 0.08));
            paramImMore.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            paramImMore.rightMargin = (int) (screenWidth * 0.3);
            imMore.setLayoutParams(paramImMore);

            imMore.setOnClickListener(new ShareClickListener(this, 1));
            shareBar.addView(imMore);

            ImageView imDel = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_delete_video.png")).into(imDel);
            LayoutParams paramImDel = new LayoutParams((int) (screenHeight * 0.08), (int) (screenHeight * 0.08));
            paramImDel.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            paramImDel.rightMargin = (int) (screenWidth * 0.05);
            imDel.setLayoutParams(paramImDel);

            imDel.setOnClickListener(new ShareClickListener(this, 2));
            shareBar.addView(imDel);

            // Cleared so that share and delete act, back leaves at once and onDestroy cancels
            // nothing.
            AdConfig.isCreating = false;
            Uri videoUri = Uri.fromFile(new File(videoPath));
            videoView.setVideoURI(videoUri);

            suggest = videoView;
            // Prepared and completion events go through the shared dispatchers as kind 6, which
            // find the player through the suggest field. Errors go to listener code 1.
            videoView.setOnPreparedListener(new PreparedDispatcher(6, this));
            videoView.setOnErrorListener(new PlayerErrorListener(this, 1));
            videoView.setOnCompletionListener(new CompletionDispatcher(6, this));
            // Private preferences named after the package. The "rate" key skips the rating offer
            // once it is true.
            SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // rate dialog

            if (!pref.getBoolean("rate", false) && !getIntent().getBooleanExtra("no_menu", false)) {
                // launchCount goes 0, 1, 2 on the first three opens, so the dialog can appear from
                // the fourth open, unless "rate" is set or "no_menu" is passed.
                if (launchCount > 2) {
                    // The activity is passed as a KeyEvent.Callback, which Activity implements,
                    // with code 18.
                    rateDialog = new ProcessHelper((KeyEvent.Callback) this, 18);
                    // If the missing-file check above already called finish, isFinishing is true
                    // and the dialog is not shown.
                    if (!isFinishing()) {
                        rateDialog.showRatingDialog(this);
                    }
                }
            }
            // Counted on every play-mode open, including those with "no_menu" or a stored rating.
            launchCount++;
        }
    }

    @Override
    public final void onDestroy() {
        // Every step sits in one try, so a failure skips the remaining cleanup and is ignored.
        try {
            super.onDestroy();

            ProgressDialogs.dismissAll();

            if (videoView != null) {
                // Playback stops before the view tree is stripped below.
                videoView.stopPlayback();
            }


            // Removes drawable callbacks and images from the whole tree so the views stop holding
            // them.
            recycleView(rootLayout);
            // Runs only while the static flag is still true. The no-argument FFmpegKit.cancel
            // stops every running session, and any Throwable it raises is ignored.
            if (AdConfig.isCreating) {
                try {
                    FFmpegKit.cancel();
                } catch (Throwable oom) {
                }
            }

            // The rating dialog is dismissed whenever it was created.
            if (rateDialog != null) {
                ProcessHelper helper = rateDialog;
                // primary is cast to Dialog and dismissed only when it is non-null.
                if ((Dialog) helper.primary != null) {
                    ((Dialog) helper.primary).dismiss();
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Walks the tree depth-first. At each view it clears the background's callback and any
     * ImageView drawable, and at each group it recurses into the children before removing them.
     * AdapterView subclasses are skipped because their child list is managed by their adapter, and
     * AdapterView throws on removeAllViews.
     */
    public static void recycleView(View view) {
        if (view != null) {
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.setCallback(null);
            }

            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                // Children are removed only after this loop finishes, so the count and indices
                // stay stable during the walk.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    recycleView(((ViewGroup) view).getChildAt(i));
                }
                if (!(view instanceof AbsSpinner)
                        && !(view instanceof AbsListView)) {
                    ((ViewGroup) view).removeAllViews();
                }
            }
        }
    }
}
