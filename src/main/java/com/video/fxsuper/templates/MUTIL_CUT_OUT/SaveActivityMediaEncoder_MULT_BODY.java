/*
 * Shows one video for preview and sharing, in one of two modes chosen by the boolean "encode"
 * extra. In encode mode, onCreate sizes the video frame from AppState.currentIndex and totalCount
 * and sets AdConfig.isCreating. It then starts a VideoEncodeTask that writes to a temporary path,
 * while a CircleProgressView in the frame gets progress through a MultiTypeHolder. In play mode,
 * it sizes the frame from the file's own width and height, plays the file in a VideoView and may
 * show a rating dialog. Both modes build the same four-icon share row under the video.
 * AdConfig.isCreating makes back-press ask for confirmation and makes onDestroy cancel FFmpegKit
 * work; onDestroy also stops playback and detaches the view tree through releaseView.
 */
package com.video.fxsuper.templates.MUTIL_CUT_OUT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.video.fxsuper.R;

import dialogs.ProgressDialogs;

import app.ui.handlers.CancelTouchListener;
import app.ui.handlers.SaveActionClickListener;
import app.dialogs.ProcessHelper;
import app.dialogs.MultiTypeHolder;
import imaging.ImageLoader;
import app.ads.CompletionDispatcher;
import app.ads.VideoEncodeTask;
import app.ads.PreparedDispatcher;
import com.bumptech.glide.request.RequestOptions;
import app.gallery.PlayerErrorListener;
import app.config.AdConfig;
import app.storage.CircleProgressView;
import app.listeners.AppState;
import app.storage2.AppUtils;
import app.download2.HighlightTouchListener;
import app.download2.IdClickListener;
import app.files.AppHelpers;

import java.io.File;

/**
 * Preview and share screen for one video file. It requires the KEY_LINK_VIDEO extra. With "encode"
 * true it runs VideoEncodeTask into a temporary output and shows its progress; otherwise it
 * plays the file directly.
 */
public class SaveActivityMediaEncoder_MULT_BODY extends Activity {
    /**
     * Static, so the dialogs and later instances read the size measured by the latest onCreate;
     * both are 0 until some onCreate has run.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Counts play-mode creations within the current process and resets when the process restarts;
     * it gates the rating dialog.
     */
    public static int launchCount;
    /**
     * Pixel height of the video frame as laid out; the share row is placed this far down plus a
     * margin.
     */
    public int scaledVideoHeight;
    /**
     * Set only in encode mode, to the temporary file the encoder writes.
     */
    public String outputPath;
    public FrameLayout videoContainer;
    /**
     * Added to contentLayout right after videoContainer, with the same full-width, wrap-content
     * parameters.
     */
    public FrameLayout videoContainerTwo;
    public LinearLayout contentLayout;
    public ScrollView scrollView;
    /**
     * The row of four share and delete icons placed under the video frame.
     */
    public FrameLayout shareButtons;
    public FrameLayout videoFrame;
    public FrameLayout rootLayout;
    public String videoPath;
    public VideoView videoView;
    /**
     * Null unless play mode showed the rating dialog; onDestroy dismisses its dialog when one
     * exists.
     */
    public ProcessHelper rateDialog;
    public int videoHeight;
    /**
     * At construction, both fields take the static screenWidth left by an earlier onCreate, or 0
     * if none ran yet; onCreate overwrites both before use.
     */
    public int videoWidth = videoHeight = SaveActivityMediaEncoder_MULT_BODY.screenWidth;

    public static void shareVideo(SaveActivityMediaEncoder_MULT_BODY activity, String str) {
        Intent subject = new Intent("android.intent.action.SEND").setType("video/*").putExtra("android.intent.extra.SUBJECT", "Subject Here");
        subject.putExtra("android.intent.extra.TEXT", "Here is the share content body");
        subject.setPackage("com.instagram.android");
        // getUriForFile turns the path into a content URI under the authority in
        // R.string.file_provider_authority. It throws IllegalArgumentException for a file outside
        // the provider's configured paths, and that exception leaves this method.
        activity.startActivity(Intent.createChooser(subject.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), new File(str))), "Share via"));
    }

    // Detaches drawables and child views recursively so the view tree can be garbage collected.
    public static void releaseView(View view) {
        // A null view returns at once without any effect.
        if (view != null) {
            if (view.getBackground() != null) {
                // Clearing the callback drops the drawable's reference back to this view, so a
                // drawable kept elsewhere does not hold the view.
                view.getBackground().setCallback(null);
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
            if (view instanceof ViewGroup) {
                // AdapterView.removeAllViews throws UnsupportedOperationException and its children
                // come from an adapter, so such a view is left as is, children included.
                if (view instanceof AdapterView) {
                    return;
                }
                int i = 0;
                ViewGroup viewGroup;
                // Children are released depth-first before the parent's children are removed
                // below, so each descendant is cleared while still reachable through its parent.
                while (true) {
                    viewGroup = (ViewGroup) view;
                    if (i >= viewGroup.getChildCount()) {
                        break;
                    }
                    releaseView(viewGroup.getChildAt(i));
                    i++;
                }
                if ((view instanceof AbsSpinner) || (view instanceof AbsListView)) {
                    return;
                }
                viewGroup.removeAllViews();
            }
        }
    }

    /**
     * Builds and shows a delete confirmation sized from screenWidth, so onCreate must have run
     * first. Example at screenWidth 1080: the dialog is 972 by 324, the grey header strip is 972
     * by 64, each bottom button is 486 by 129, and each icon is 74 px square. The left cancel half
     * goes to HighlightTouchListener with code 5, and the right half to CancelTouchListener with
     * code 0; what the codes do is decided by those listeners.
     */
    public final void showConfirmDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_show_music);
        Window window = dialog.getWindow();
        double dialogWidth = screenWidth * 0.9d;
        window.setLayout((int) dialogWidth, (int) (dialogWidth / 3.0d));
        int i = (int) dialogWidth;
        int i2 = (int) (dialogWidth / 3.0d);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.layout_root_dialog);
        new FrameLayout.LayoutParams(i, i2);
        frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout frameLayout2 = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(i, (int) (i2 * 0.2d));
        layoutParams2.gravity = Gravity.TOP;
        frameLayout2.setLayoutParams(layoutParams2);
        frameLayout2.setBackgroundColor(Color.parseColor("#ece8ed"));
        frameLayout.addView(frameLayout2);
        TextView textView = new TextView(this);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams3.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams3);
        textView.setText("Are you sure delete this video?");
        textView.setTextColor(Color.parseColor("#484747"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        frameLayout.addView(textView);
        FrameLayout frameLayout3 = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(i / 2, (int) (i2 * 0.4d));
        // 83 is Gravity.BOTTOM | Gravity.LEFT, so this button fills the bottom-left half of the
        // dialog.
        layoutParams4.gravity = 83;
        frameLayout3.setLayoutParams(layoutParams4);
        frameLayout.addView(frameLayout3);
        int i3 = (int) (i2 * 0.23d);
        ImageView centeredImageView = AppHelpers.createCenterImageView(this, 0, 0, i3, i3);
        centeredImageView.setBackgroundResource(R.drawable.icon_cancel);
        frameLayout3.addView(centeredImageView);
        frameLayout3.setOnTouchListener(new HighlightTouchListener(frameLayout3, dialog, 5));
        FrameLayout frameLayout4 = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(i / 2, (int) (i2 * 0.4d));
        // 85 is Gravity.BOTTOM | Gravity.RIGHT, placing the confirm button in the bottom-right
        // half.
        layoutParams5.gravity = 85;
        frameLayout4.setLayoutParams(layoutParams5);
        frameLayout.addView(frameLayout4);
        ImageView centeredImageView2 = AppHelpers.createCenterImageView(this, 0, 0, i3, i3);
        RequestOptions requestOptions2 = new RequestOptions();
        requestOptions2.fitCenter();
        requestOptions2.priority(com.bumptech.glide.Priority.HIGH);
        // The ok icon is loaded from the app's assets through ImageLoader and Glide, centre-fitted
        // at high priority; the cancel icon is set directly from a drawable resource.
        ImageLoader.loadInto("file:///android_asset/icon/icon_ok2.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions2, centeredImageView2);
        frameLayout4.addView(centeredImageView2);
        frameLayout4.setOnTouchListener(new CancelTouchListener(this, frameLayout4, dialog, 0));
        dialog.show();
    }

    /**
     * While AdConfig.isCreating is true, which encode mode sets, back opens an exit confirmation
     * laid out like showConfirmDialog but with listener codes 6 and 1. Otherwise the default
     * Activity handling runs and finishes the screen.
     */
    @Override
    public final void onBackPressed() {
        if (AdConfig.isCreating) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_show_music);
            Window window = dialog.getWindow();
            double dialogWidth = screenWidth * 0.9d;
            window.setLayout((int) dialogWidth, (int) (dialogWidth / 3.0d));
            int i = (int) dialogWidth;
            int i2 = (int) (dialogWidth / 3.0d);
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.layout_root_dialog);
            new FrameLayout.LayoutParams(i, i2);
            frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            FrameLayout frameLayout2 = new FrameLayout(this);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(i, (int) (i2 * 0.2d));
            layoutParams2.gravity = Gravity.TOP;
            frameLayout2.setLayoutParams(layoutParams2);
            frameLayout2.setBackgroundColor(Color.parseColor("#ece8ed"));
            frameLayout.addView(frameLayout2);
            TextView textView = new TextView(this);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
            layoutParams3.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(layoutParams3);
            textView.setText("Are you sure exit?");
            textView.setTextColor(Color.parseColor("#484747"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            frameLayout.addView(textView);
            FrameLayout frameLayout3 = new FrameLayout(this);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(i / 2, (int) (i2 * 0.4d));
            layoutParams4.gravity = 83;
            frameLayout3.setLayoutParams(layoutParams4);
            frameLayout.addView(frameLayout3);
            int i3 = (int) (i2 * 0.23d);
            ImageView centeredImageView = AppHelpers.createCenterImageView(this, 0, 0, i3, i3);
            centeredImageView.setBackgroundResource(R.drawable.icon_cancel);
            frameLayout3.addView(centeredImageView);
            frameLayout3.setOnTouchListener(new HighlightTouchListener(frameLayout3, dialog, 6));
            FrameLayout frameLayout4 = new FrameLayout(this);
            FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(i / 2, (int) (i2 * 0.4d));
            layoutParams5.gravity = 85;
            frameLayout4.setLayoutParams(layoutParams5);
            frameLayout.addView(frameLayout4);
            ImageView centeredImageView2 = AppHelpers.createCenterImageView(this, 0, 0, i3, i3);
            RequestOptions requestOptions2 = new RequestOptions();
            requestOptions2.fitCenter();
            requestOptions2.priority(com.bumptech.glide.Priority.HIGH);
            ImageLoader.loadInto("file:///android_asset/icon/icon_ok2.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions2, centeredImageView2);
            frameLayout4.addView(centeredImageView2);
            frameLayout4.setOnTouchListener(new CancelTouchListener(this, frameLayout4, dialog, 1));
            dialog.show();
            // Returning here keeps super.onBackPressed from closing the activity while the
            // question is open.
            return;
        }
        super.onBackPressed();
    }

    /**
     * Steps run in a fixed order: window styling, layout and screen size, path check, the top bar,
     * then one of the two modes. The later steps depend on screenWidth and screenHeight being
     * measured first.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Styling failures are caught and printed so that setup continues with default bar
        // colours.
        try {
            Window window = getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the bar colours below
            // need to take effect; 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark
            // status icons on the white bar.
            window.addFlags(Integer.MIN_VALUE);
            getWindow().getDecorView().setSystemUiVisibility(8192);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.save_activity);
        int i = Build.VERSION.SDK_INT;
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED; the request is skipped on API level 26 only.
        if (i != 26) {
            setRequestedOrientation(-1);
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout_root);
        this.rootLayout = frameLayout;
        frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        String stringExtra = getIntent().getStringExtra("KEY_LINK_VIDEO");
        this.videoPath = stringExtra;
        // Without a path nothing can be shown, so the activity finishes before any layout is
        // built.
        if (stringExtra == null) {
            finish();
            return;
        }
        // The scroll area sits below a top bar of 6% of the screen height. Example: a height of
        // 2340 gives a 140 px bar, with a 2200 px scroll area and a 140 px top margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight - ((int) (screenHeight * 0.06d)));
        layoutParams.gravity = Gravity.TOP;
        layoutParams.topMargin = (int) (screenHeight * 0.06d);
        ScrollView scrollView = new ScrollView(this);
        this.scrollView = scrollView;
        scrollView.setLayoutParams(layoutParams);
        this.rootLayout.addView(this.scrollView);
        LinearLayout linearLayout = new LinearLayout(this);
        this.contentLayout = linearLayout;
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screenWidth, -2);
        this.contentLayout.setLayoutParams(layoutParams2);
        this.scrollView.addView(this.contentLayout);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Both containers share this one LayoutParams object: full screen width, with height
        // wrapping their content.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(screenWidth, -2);
        this.videoContainer = new FrameLayout(this);
        this.videoContainerTwo = new FrameLayout(this);
        this.videoContainer.setLayoutParams(layoutParams3);
        this.videoContainerTwo.setLayoutParams(layoutParams3);
        this.contentLayout.addView(this.videoContainer);
        this.contentLayout.addView(this.videoContainerTwo);
        FrameLayout createTopFrame = AppHelpers.createTopFrame(this, 0, screenWidth, (int) (screenHeight * 0.06d));
        createTopFrame.setBackgroundColor(Color.parseColor("#ffffff"));
        this.rootLayout.addView(createTopFrame);

        ImageView imageView = new ImageView(this);
        com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(imageView);
        int i2 = (int) (screenHeight * 0.03d);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(i2, i2);
        layoutParams4.gravity = 16;
        // Example at 1080 by 2340: a 70 px square back icon, 27 px from the left edge; 16 is
        // Gravity.CENTER_VERTICAL.
        layoutParams4.leftMargin = screenWidth / 40;
        imageView.setLayoutParams(layoutParams4);
        imageView.setOnClickListener(new SaveActionClickListener(this, 3));
        createTopFrame.addView(imageView);

        TextView textView = new TextView(this);
        textView.setText("Preview & Share");
        textView.setTextAppearance(android.R.style.TextAppearance_Medium);
        textView.setTextColor(Color.parseColor("#282828"));
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-2, -2);
        // 17 is Gravity.CENTER, so the title sits in the middle of the top bar; its click listener
        // gets code 4.
        layoutParams5.gravity = 17;
        textView.setLayoutParams(layoutParams5);
        createTopFrame.addView(textView);
        textView.setOnClickListener(new IdClickListener(4));

        // Encode mode: the layout is built first, then the progress view and encoder are attached
        // to it.
        if (getIntent().getBooleanExtra("encode", false)) {
            this.videoHeight = screenWidth;
            this.videoWidth = this.videoHeight;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(this.videoPath);
                // Keys 18 and 19 are METADATA_KEY_VIDEO_WIDTH and METADATA_KEY_VIDEO_HEIGHT.
                // Missing metadata gives null, so parseInt throws and the catch falls back to a
                // square of screenWidth.
                this.videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(18));
                this.videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
            } catch (Exception e2) {
                this.videoWidth = screenWidth;
                this.videoHeight = this.videoWidth;
            } finally {
                try {
                    // Release runs in finally on both outcomes; a failure while releasing is
                    // ignored.
                    mediaMetadataRetriever.release();
                } catch (Exception e4) {
                }
            }
            // In this mode, the frame's aspect ratio is AppState.currentIndex divided by
            // AppState.totalCount, not the metadata just read. The float cast happens before the
            // division, so this is not integer division. Example: 9 and 16 give 0.5625.
            float f2 = (float) AppState.currentIndex / AppState.totalCount;
            // A ratio below 1 means a frame taller than wide, 0.6 screen width across. Example at
            // 1080 by 2340 with 0.5625: the frame is 648 by 1152, and the share row starts at 1152
            // + 117 = 1269, 1047 wide and 280 tall.
            if (f2 < 1.0f) {
                this.videoFrame = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.0d), (int) (screenWidth * 0.6d), (int) ((screenWidth * 0.6d) / f2));
                this.videoContainer.addView(this.videoFrame);
                this.videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * 0.6d), (int) ((screenWidth * 0.6d) / f2));
                this.scaledVideoHeight = (int) ((screenWidth * 0.6d) / f2);
                this.shareButtons = AppHelpers.createTopCenterFrame(this, this.scaledVideoHeight + ((int) (screenHeight * 0.05d)), (int) (screenWidth * 0.97d), (int) (screenHeight * 0.12d));
                this.videoContainer.addView(this.shareButtons);
            } else {
                // Wide or square frames span 0.97 screen width and start 0.1 screen height down.
                // Example with ratio 16/9: 1047.6 / 1.778 gives a height of 589, and the share row
                // starts at 589 + 468 = 1057.
                this.videoFrame = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.1d), (int) (screenWidth * 0.97d), (int) ((screenWidth * 0.97d) / f2));
                this.videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * 0.97d), (int) ((screenWidth * 0.97d) / f2));
                this.scaledVideoHeight = (int) ((screenWidth * 0.97d) / f2);
                this.videoContainer.addView(this.videoFrame);
                this.shareButtons = AppHelpers.createTopCenterFrame(this, this.scaledVideoHeight + ((int) (screenHeight * 0.2d)), (int) (screenWidth * 0.97d), (int) (screenHeight * 0.12d));
                this.videoContainer.addView(this.shareButtons);
            }
            // In this branch the VideoView gets a grey background but no video URI; the progress
            // view is added on top of it below.
            this.videoView.setBackgroundColor(Color.parseColor("#ededed"));
            this.videoFrame.addView(this.videoView);
            // finish() does not end onCreate, so the method returns here before the encoder is
            // set up.
            if (!AppHelpers.fileExists(this.videoPath)) {
                Toast.makeText(this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            ImageView imageView2 = new ImageView(this);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_facebook.png")).into(imageView2);
            // Four icons, each 187 px at screenHeight 2340. Gravity 19 is CENTER_VERTICAL | LEFT
            // and 21 is CENTER_VERTICAL | RIGHT, with margins of 0.05 and 0.3 screen width from
            // each edge. In this mode, clicks carry codes 4 to 7.
            int i3 = (int) (screenHeight * 0.08d);
            FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(i3, i3);
            layoutParams6.gravity = 19;
            layoutParams6.leftMargin = (int) (screenWidth * 0.05d);
            imageView2.setLayoutParams(layoutParams6);
            imageView2.setOnClickListener(new SaveActionClickListener(this, 4));
            this.shareButtons.addView(imageView2);
            ImageView imageView3 = new ImageView(this);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_insta.png")).into(imageView3);
            int i4 = (int) (screenHeight * 0.08d);
            FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(i4, i4);
            layoutParams7.gravity = 19;
            layoutParams7.leftMargin = (int) (screenWidth * 0.3d);
            imageView3.setLayoutParams(layoutParams7);
            imageView3.setOnClickListener(new SaveActionClickListener(this, 5));
            this.shareButtons.addView(imageView3);
            ImageView imageView4 = new ImageView(this);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_more_share.png")).into(imageView4);
            int i5 = (int) (screenHeight * 0.08d);
            FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(i5, i5);
            layoutParams8.gravity = 21;
            layoutParams8.rightMargin = (int) (screenWidth * 0.3d);
            imageView4.setLayoutParams(layoutParams8);
            imageView4.setOnClickListener(new SaveActionClickListener(this, 6));
            this.shareButtons.addView(imageView4);
            ImageView imageView5 = new ImageView(this);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_delete_video.png")).into(imageView5);
            int i6 = (int) (screenHeight * 0.08d);
            FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(i6, i6);
            layoutParams9.gravity = 21;
            layoutParams9.rightMargin = (int) (screenWidth * 0.05d);
            imageView5.setLayoutParams(layoutParams9);
            imageView5.setOnClickListener(new SaveActionClickListener(this, 7));
            this.shareButtons.addView(imageView5);
            // Set only once the file check has passed; from here on back-press asks for
            // confirmation and onDestroy cancels FFmpegKit work.
            AdConfig.isCreating = true;
            CircleProgressView progressView = new CircleProgressView(this);
            // Example at screenWidth 1080: a 378 px circle with a stroke and track of 7 px
            // (integer division 1080 / 140) and text size 43.
            int i7 = (int) (screenWidth * 0.35d);
            FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(i7, i7);
            layoutParams10.gravity = 17;
            progressView.setLayoutParams(layoutParams10);
            this.videoFrame.addView(progressView);
            progressView.setProgressColor(Color.parseColor("#0f80f5"));
            progressView.setBackgroundColor(Color.parseColor("#afc9f5"));
            // The view shows progress as a percentage from 0 to 100, starting at 0.
            progressView.setMaxValue(100.0f);
            progressView.setProgress(0.0f);
            progressView.setSuffix("%");
            progressView.setStrokeWidth(screenWidth / 140);
            progressView.setBackgroundWidth(screenWidth / 140);
            progressView.setPrefix("");
            progressView.setTextColor(Color.parseColor("#0f80f5"));
            progressView.setTextSize(screenWidth / 25);
            // Directories are created before the temporary output path is built inside them.
            AppUtils.createDirectories();
            // Encoder arguments: input path, output path, size values and their product times 30.
            Object[] encodeArgs = new Object[5];
            String output = this.outputPath = AppUtils.buildOutTempVideoPath("tempvideo.mp4");
            int totalCount = AppState.totalCount;
            int currentIndex = AppState.currentIndex;
            encodeArgs[0] = this.videoPath;
            encodeArgs[1] = output;
            // The callback holds code 19, this activity and the progress view. It becomes the
            // encoder's target, and the encoder is also kept in the static AppUtils.encoderHolder.
            MultiTypeHolder progressCallback = new MultiTypeHolder(19, this, progressView);
            VideoEncodeTask encoder = new VideoEncodeTask();
            encoder.target = progressCallback;
            encoder.payload = this;
            AppUtils.encoderHolder = encoder;
            encodeArgs[2] = currentIndex;
            encodeArgs[3] = totalCount;
            // Integer product, boxed like the other numbers. Example: index 9 and total 16 give 9
            // × 16 × 30 = 4320.
            encodeArgs[4] = currentIndex * totalCount * 30;
            // execute is called only after target and payload are set, so the task has both from
            // its first step.
            encoder.execute(encodeArgs);
        } else {
            // Play mode: the layout follows the file's own dimensions and the VideoView plays the
            // file directly.
            int i8;
            this.videoHeight = i8 = screenWidth;
            this.videoWidth = i8;
            MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever2.setDataSource(this.videoPath);
                this.videoWidth = Integer.parseInt(mediaMetadataRetriever2.extractMetadata(18));
                this.videoHeight = Integer.parseInt(mediaMetadataRetriever2.extractMetadata(19));
            } catch (Exception e3) {
                this.videoWidth = screenWidth;
                this.videoHeight = this.videoWidth;
            } finally {
                try {
                    mediaMetadataRetriever2.release();
                } catch (Exception e5) {
                }
            }
            // A square frame 0.97 screen width wide is added first; the field is then reassigned
            // to the frame built below, which is the one that receives the VideoView.
            this.videoFrame = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.0d), (int) (screenWidth * 0.97d), (int) (screenWidth * 0.97d));
            this.videoContainer.addView(this.videoFrame);
            // Width over height from the metadata. Example: 1080 by 1920 gives 0.5625, the
            // portrait branch. The square fallback gives 1.0 and takes the wide branch.
            float f3 = (float) this.videoWidth / this.videoHeight;
            if (f3 < 1.0f) {
                this.videoFrame = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.0d), (int) (screenWidth * 0.6d), (int) ((screenWidth * 0.6d) / f3));
                this.videoContainer.addView(this.videoFrame);
                this.videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * 0.6d), (int) ((screenWidth * 0.6d) / f3));
                this.scaledVideoHeight = (int) ((screenWidth * 0.6d) / f3);
                // The gap above the share row is 0.02 screen height here, against 0.05 in encode
                // mode. Example: 1152 + 46 = 1198.
                this.shareButtons = AppHelpers.createTopCenterFrame(this, this.scaledVideoHeight + ((int) (screenHeight * 0.02d)), (int) (screenWidth * 0.97d), (int) (screenHeight * 0.12d));
                this.videoContainer.addView(this.shareButtons);
            } else {
                this.videoFrame = AppHelpers.createTopCenterFrame(this, (int) (screenHeight * 0.1d), (int) (screenWidth * 0.97d), (int) ((screenWidth * 0.97d) / f3));
                this.videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * 0.97d), (int) ((screenWidth * 0.97d) / f3));
                this.scaledVideoHeight = (int) ((screenWidth * 0.97d) / f3);
                this.videoContainer.addView(this.videoFrame);
                this.shareButtons = AppHelpers.createTopCenterFrame(this, this.scaledVideoHeight + ((int) (screenHeight * 0.2d)), (int) (screenWidth * 0.97d), (int) (screenHeight * 0.12d));
                this.videoContainer.addView(this.shareButtons);
            }
            this.videoFrame.addView(this.videoView);
            if (!AppHelpers.fileExists(this.videoPath)) {
                Toast.makeText(this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
            }
            ImageView imageView6 = new ImageView(this);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_facebook.png")).into(imageView6);
            int i9 = (int) (screenHeight * 0.08d);
            FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(i9, i9);
            layoutParams11.gravity = 19;
            layoutParams11.leftMargin = (int) (screenWidth * 0.05d);
            imageView6.setLayoutParams(layoutParams11);
            // Same four icons as encode mode, but with click codes 8, 0, 1 and 2.
            imageView6.setOnClickListener(new SaveActionClickListener(this, 8));
            this.shareButtons.addView(imageView6);
            ImageView imageView7 = new ImageView(this);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_insta.png")).into(imageView7);
            int i10 = (int) (screenHeight * 0.08d);
            FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(i10, i10);
            layoutParams12.gravity = 19;
            layoutParams12.leftMargin = (int) (screenWidth * 0.3d);
            imageView7.setLayoutParams(layoutParams12);
            imageView7.setOnClickListener(new SaveActionClickListener(this, 0));
            this.shareButtons.addView(imageView7);
            ImageView imageView8 = new ImageView(this);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_more_share.png")).into(imageView8);
            int i11 = (int) (screenHeight * 0.08d);
            FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(i11, i11);
            layoutParams13.gravity = 21;
            layoutParams13.rightMargin = (int) (screenWidth * 0.3d);
            imageView8.setLayoutParams(layoutParams13);
            imageView8.setOnClickListener(new SaveActionClickListener(this, 1));
            this.shareButtons.addView(imageView8);
            ImageView imageView9 = new ImageView(this);
            com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_delete_video.png")).into(imageView9);
            int i12 = (int) (screenHeight * 0.08d);
            FrameLayout.LayoutParams layoutParams14 = new FrameLayout.LayoutParams(i12, i12);
            layoutParams14.gravity = 21;
            layoutParams14.rightMargin = (int) (screenWidth * 0.05d);
            imageView9.setLayoutParams(layoutParams14);
            imageView9.setOnClickListener(new SaveActionClickListener(this, 2));
            this.shareButtons.addView(imageView9);
            // Clearing the flag returns back-press and onDestroy to normal behaviour, including
            // after an earlier encode screen set it.
            AdConfig.isCreating = false;
            this.videoView.setVideoURI(Uri.fromFile(new File(this.videoPath)));
            // Prepared, error and completion events go to dispatchers with codes 9, 2 and 8.
            this.videoView.setOnPreparedListener(new PreparedDispatcher(9, this));
            this.videoView.setOnErrorListener(new PlayerErrorListener(this, 2));
            this.videoView.setOnCompletionListener(new CompletionDispatcher(8, this));
            // The flag "rate" is read from private preferences named after the package. Since
            // launchCount rises after this check, values 0 to 2 skip the dialog, so the fourth
            // play-mode creation in one process is the first that can show it.
            if (!getSharedPreferences(getPackageName(), 0).getBoolean("rate", false) && launchCount > 2) {
                this.rateDialog = new ProcessHelper((KeyEvent.Callback) this, 19);
                // The dialog is not shown if the activity is already finishing, for example after
                // the missing-file check above.
                if (!isFinishing()) {
                    this.rateDialog.showRatingDialog(this);
                }
            }
            launchCount++;
        }
    }

    /**
     * Everything runs in a single try with an empty catch, so if a step throws, the steps after it
     * are skipped silently.
     */
    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            // Dismisses the progress dialogs kept by ProgressDialogs, for both modes.
            ProgressDialogs.dismissAll();
            VideoView videoView = this.videoView;
            if (videoView != null) {
                // Playback is stopped before releaseView detaches the VideoView from the tree.
                videoView.stopPlayback();
            }
            releaseView(this.rootLayout);
            if (AdConfig.isCreating) {
                try {
                    // FFmpegKit.cancel with no arguments cancels all running sessions, not just
                    // this screen's; any Throwable from it is ignored.
                    FFmpegKit.cancel();
                } catch (Throwable th) {
                }
            }
            // The rating dialog is dismissed whenever it was created.
            if (this.rateDialog != null) {
                ProcessHelper processHelper = this.rateDialog;
                // primary is cast to Dialog and dismissed only when it is non-null.
                if ((Dialog) processHelper.primary != null) {
                    ((Dialog) processHelper.primary).dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only delegates to Activity; neither the player nor the encoder is touched on pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Only delegates to Activity; playback is not resumed here.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
