/*
 * Shows a finished video for preview and sharing. In one mode it encodes the incoming file into a
 * temporary MP4 while a circular progress view fills; in the other it plays the file directly.
 * onCreate reads the path from the launching intent, builds a scrollable layout sized from screen
 * dimensions kept in static fields, and sizes the video frame from an aspect ratio. That ratio
 * comes from AppState when encoding and from the file's own metadata when previewing. Share,
 * delete and back controls hand off to listeners by integer code, while the static
 * AdConfig.isCreating flag, set in each branch, decides whether back asks first and whether
 * onDestroy cancels FFmpeg work.
 */
package com.video.fxsuper.templates.magic_new_transform_effect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import app.download2.HighlightTouchListener;
import app.download2.IdClickListener;
import app.dialogs.ProcessHelper;
import app.files.AppHelpers;
import app.gallery.PlayerErrorListener;
import app.listeners.AppState;
import app.listeners3.CancelTouchListener;
import app.listeners3.RateDialog;
import app.listeners3.SaveShareClickListener;
import app.ads.CompletionDispatcher;
import app.ads.VideoEncodeTask;
import app.ads.PreparedDispatcher;
import app.storage2.AppUtils;
import app.config.AdConfig;
import app.storage.CircleProgressView;
import imaging.ImageLoader;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * onCreate hands this instance to several listeners and to the encode task, and the fields below
 * are public, so those objects can reach them.
 */
public class SaveActivityMediaEncoder_Transform extends Activity {

    /**
     * Screen size in pixels, written by every onCreate before the path check. Being static, these
     * sizes are what the dialogs below read, and they stay 0 until the first onCreate runs.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Counts preview-mode starts in this process. It lives only in memory, so it starts again at 0
     * with a new process, and the encode branch never changes it.
     */
    public static int launchCount = 0;
    public FrameLayout layout_main_root;

    public ScrollView mainScrollLayout;
    public LinearLayout allViewScrollLayout;
    public FrameLayout topGrContainer;
    public FrameLayout botGrContainer;

    public FrameLayout videoFrame;
    public FrameLayout controlsLayout;
    /**
     * Taken from the KEY_LINK_VIDEO intent extra; outputPath is only assigned in the encode
     * branch.
     */
    public String videoPath;
    public String outputPath;
    public int videoHeight;
    /**
     * The chained initialiser copies the static screenWidth into both fields when the instance is
     * constructed, which for the first instance in a process is still 0. onCreate then overwrites
     * both from metadata, or from screenWidth again if that read fails.
     */
    public int videoWidth = videoHeight = screenWidth;
    /**
     * Pixel height given to the VideoView, reused to place the controls row beneath it.
     */
    public int displayHeight;

    public VideoView videoView;

    /**
     * Only created in preview mode when the rate condition holds; onDestroy dismisses its dialog.
     */
    public RateDialog rateNow;

    //---------SHARE----VIDEO----------

    public static void shareVideo(SaveActivityMediaEncoder_Transform sharePreviewActivity, String outputPath2) {
        // Builds an ACTION_SEND intent with a video MIME type and limits it to the Instagram
        // package. The file is attached as a content URI from FileProvider, using the authority in
        // the file_provider_authority string. getUriForFile throws IllegalArgumentException if the
        // file is outside the provider's configured paths. The intent is wrapped in a chooser
        // before it is started.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
        share.setPackage("com.instagram.android");

        File media = new File(outputPath2);
        share.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(sharePreviewActivity, sharePreviewActivity.getString(R.string.file_provider_authority), media));
        sharePreviewActivity.startActivity(Intent.createChooser(share, "Share via"));
    }

    // Detaches drawables and child views recursively to release references
    public static void recycleView(View v) {
        // Children are visited before their parent is emptied, so every nested background and
        // image is cleared before removeAllViews drops the references.
        if (v == null) return;
        Drawable bg = v.getBackground();
        // Clearing the callback stops the drawable from keeping a reference back to this view
        // through invalidation.
        if (bg != null) bg.setCallback(null);
        if (v instanceof ImageView) ((ImageView) v).setImageDrawable(null);
        // AdapterView subclasses are not walked or emptied, because their children come from an
        // adapter and AdapterView.removeAllViews throws UnsupportedOperationException.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) recycleView(vg.getChildAt(i));
            if (!(v instanceof AbsSpinner) && !(v instanceof AbsListView)) {
                vg.removeAllViews();
            }
        }
    }

    // Asks for confirmation before deleting the video
    public final void showDeleteConfirm() {

        // The dialog uses the custom_show_music layout, and its layout_root_dialog frame gets a
        // grey header strip, a message, and two half-width touch areas built in code. The cancel
        // area gets a HighlightTouchListener with code 13, and the confirm area gets a
        // CancelTouchListener with code 0. The dialog itself deletes nothing.
        Dialog deletevideo = new Dialog(this);
        deletevideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deletevideo.setContentView(R.layout.custom_show_music);

        Window window = deletevideo.getWindow();
        // Sizes follow the static screenWidth. At 1080 px the window is 972 wide and 324 high, and
        // the division by 3 is done in int before the double conversion. If screenWidth were still
        // 0, the window would be 0 by 0.
        int width = (int) (screenWidth * .9);
        double height = (width / 3);
        window.setLayout(width, (int) height);

        int fgWidth = (int) (screenWidth * .9);
        int fgHeight = (int) (screenWidth * .9 / 3);

        FrameLayout fglayout_cf = deletevideo.findViewById(R.id.layout_root_dialog);

        FrameLayout.LayoutParams fglayout_cf_params = new FrameLayout.LayoutParams(fgWidth, fgHeight);
        fglayout_cf.setBackgroundColor(Color.parseColor("#ffffff"));

        int bwidth = fgWidth;
        // The header strip is a fifth of the dialog height, 64 px for a 324 px dialog.
        int bheight = (int) (fgHeight * .2);
        FrameLayout showtext_exit = new FrameLayout(this);
        FrameLayout.LayoutParams text_frame2 = new FrameLayout.LayoutParams(bwidth, (int) (bheight));
        text_frame2.gravity = Gravity.TOP;
        showtext_exit.setLayoutParams(text_frame2);
        showtext_exit.setBackgroundColor(Color.parseColor("#ece8ed"));
        fglayout_cf.addView(showtext_exit);

        TextView info_msgbox = new TextView(this);
        FrameLayout.LayoutParams info_msgbox1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        info_msgbox1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        info_msgbox.setLayoutParams(info_msgbox1);
        info_msgbox.setText("Are you sure delete this video?");
        info_msgbox.setTextColor(Color.parseColor("#484747"));
        info_msgbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        fglayout_cf.addView(info_msgbox);

        FrameLayout liner_cancelhowto = new FrameLayout(this);
        // Each touch area is half the width and four tenths of the height, 486 by 129 px at that
        // size. This one is pinned bottom-left and the confirm area bottom-right.
        FrameLayout.LayoutParams liner_cancelRate = new FrameLayout.LayoutParams(bwidth / 2, (int) (fgHeight * .4));
        liner_cancelRate.gravity = Gravity.BOTTOM | Gravity.LEFT;
        liner_cancelhowto.setLayoutParams(liner_cancelRate);

        fglayout_cf.addView(liner_cancelhowto);

        // The icon box is 23 percent of the dialog height, 74 px in the same example, and is used
        // for both icons.
        int icon_margin = (int) (fgHeight * .23);
        ImageView btn_cancel_sm = AppHelpers.createCenterImageView(this, 0, 0, icon_margin, icon_margin);
        btn_cancel_sm.setBackgroundResource(R.drawable.icon_cancel);

        liner_cancelhowto.addView(btn_cancel_sm);
        liner_cancelhowto.setOnTouchListener(new HighlightTouchListener(liner_cancelhowto, deletevideo, 13));

        FrameLayout liner_okRate = new FrameLayout(this);
        FrameLayout.LayoutParams liner_okRate_2 = new FrameLayout.LayoutParams(bwidth / 2, (int) (fgHeight * .4));
        liner_okRate_2.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        liner_okRate.setLayoutParams(liner_okRate_2);

        fglayout_cf.addView(liner_okRate);

        ImageView btn_ok_sm = AppHelpers.createCenterImageView(this, 0, 0, icon_margin, icon_margin);

        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.priority(Priority.HIGH);

        // The confirm icon is loaded from the app assets through Glide with fit-center and high
        // priority, while the cancel icon is a drawable resource set as a background.
        ImageLoader.load("file:///android_asset/icon/icon_ok2.png", Glide.with(getApplicationContext()), options, btn_ok_sm);
        liner_okRate.addView(btn_ok_sm);
        // The listener gets this activity and the dialog. Code 0 here and code 1 in onBackPressed
        // are the only difference between the two confirm handlers.
        liner_okRate.setOnTouchListener(new CancelTouchListener(this, liner_okRate, deletevideo, 0));

        deletevideo.show();
    }

    // While encoding, ask for confirmation before leaving
    @Override
    public final void onBackPressed() {
        // AdConfig.isCreating is set true by the encode branch of onCreate and false by the preview
        // branch. It is static, so the most recent onCreate decides whether back asks first.
        if (!AdConfig.isCreating) {
            super.onBackPressed();
            return;
        }
        // Repeats the delete dialog's layout and sizes; only the message and the listener codes
        // differ, 14 for cancel and 1 for confirm. super.onBackPressed is not called on this path,
        // so the activity stays open until a listener acts.
        Dialog exitbox = new Dialog(this);
        exitbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitbox.setContentView(R.layout.custom_show_music);

        Window window = exitbox.getWindow();
        int width = (int) (screenWidth * .9);
        double height = (width / 3);
        window.setLayout(width, (int) height);

        int fgWidth = (int) (screenWidth * .9);
        int fgHeight = (int) (screenWidth * .9 / 3);

        FrameLayout fglayout_cf = exitbox.findViewById(R.id.layout_root_dialog);

        FrameLayout.LayoutParams fglayout_cf_params = new FrameLayout.LayoutParams(fgWidth, fgHeight);
        fglayout_cf.setBackgroundColor(Color.parseColor("#ffffff"));

        int bwidth = fgWidth;
        int bheight = (int) (fgHeight * .2);
        FrameLayout showtext_exit = new FrameLayout(this);
        FrameLayout.LayoutParams text_frame2 = new FrameLayout.LayoutParams(bwidth, (int) (bheight));
        text_frame2.gravity = Gravity.TOP;
        showtext_exit.setLayoutParams(text_frame2);
        showtext_exit.setBackgroundColor(Color.parseColor("#ece8ed"));
        fglayout_cf.addView(showtext_exit);

        TextView info_msgbox = new TextView(this);
        FrameLayout.LayoutParams info_msgbox1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        info_msgbox1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        info_msgbox.setLayoutParams(info_msgbox1);
        info_msgbox.setText("Are you sure exit?");
        info_msgbox.setTextColor(Color.parseColor("#484747"));
        info_msgbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        fglayout_cf.addView(info_msgbox);

        FrameLayout liner_cancelhowto = new FrameLayout(this);
        FrameLayout.LayoutParams liner_cancelRate = new FrameLayout.LayoutParams(bwidth / 2, (int) (fgHeight * .4));
        liner_cancelRate.gravity = Gravity.BOTTOM | Gravity.LEFT;
        liner_cancelhowto.setLayoutParams(liner_cancelRate);
        fglayout_cf.addView(liner_cancelhowto);

        int icon_margin = (int) (fgHeight * .23);
        ImageView btn_cancel_sm = AppHelpers.createCenterImageView(this, 0, 0, icon_margin, icon_margin);
        btn_cancel_sm.setBackgroundResource(R.drawable.icon_cancel);
        liner_cancelhowto.addView(btn_cancel_sm);
        liner_cancelhowto.setOnTouchListener(new HighlightTouchListener(liner_cancelhowto, exitbox, 14));

        FrameLayout liner_okRate = new FrameLayout(this);
        FrameLayout.LayoutParams liner_okRate_2 = new FrameLayout.LayoutParams(bwidth / 2, (int) (fgHeight * .4));
        liner_okRate_2.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        liner_okRate.setLayoutParams(liner_okRate_2);

        fglayout_cf.addView(liner_okRate);

        ImageView btn_ok_sm = AppHelpers.createCenterImageView(this, 0, 0, icon_margin, icon_margin);

        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.priority(Priority.HIGH);

        ImageLoader.load("file:///android_asset/icon/icon_ok2.png", Glide.with(getApplicationContext()), options, btn_ok_sm);
        liner_okRate.addView(btn_ok_sm);
        liner_okRate.setOnTouchListener(new CancelTouchListener(this, liner_okRate, exitbox, 1));

        exitbox.show();
    }

    /**
     * Reads KEY_LINK_VIDEO and the encode flag from the launching intent, builds the whole screen
     * in code, then either starts the encode or starts playback. Both branches read size metadata,
     * place the frame, check the file and add the same four buttons in the same order.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Any exception from the window styling is printed, and the rest of onCreate carries on.
        try {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colours set below to take
            // effect. The light status bar flag makes the status icons dark so they show on the
            // white bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Activity mActivity = SaveActivityMediaEncoder_Transform.this;
            mActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.save_activity);
        // On API level 26 no orientation request is made at all; on every other level the
        // orientation is set to unspecified.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        layout_main_root = findViewById(R.id.layout_root);
        layout_main_root.setBackgroundColor(Color.parseColor("#ffffff"));

        // get Display size
        Display display = getWindowManager().getDefaultDisplay();

        // Stored before the path check, so the static sizes are updated even when this activity
        // finishes at once.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        Intent callerIntent = getIntent();

        videoPath = callerIntent.getStringExtra("KEY_LINK_VIDEO");

        // A missing path ends the activity before any view is built, so onDestroy then runs with
        // videoView still null.
        if (videoPath == null) {
            finish();
            return;
        }

        //-------- CREATE Main Scroll View
        int scrollHeight = screenHeight - (int) (screenHeight * .06);
        // The scroll area starts below a top bar that takes 6 percent of the screen height. At
        // 2340 px the bar is 140 px, and the scroll area is 2200 px high and offset by those same
        // 140 px.
        FrameLayout.LayoutParams mainScrollLayoutparams = new FrameLayout.LayoutParams(screenWidth, scrollHeight);
        mainScrollLayoutparams.gravity = Gravity.TOP;
        mainScrollLayoutparams.topMargin = ((int) (screenHeight * .06));
        mainScrollLayout = new ScrollView(this);
        mainScrollLayout.setLayoutParams(mainScrollLayoutparams);
        layout_main_root.addView(mainScrollLayout);

        //-------- CREATE Linear Layout
        allViewScrollLayout = new LinearLayout(this);
        int lnHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams allViewScrollLayoutParams = new FrameLayout.LayoutParams(screenWidth, lnHeight);
        allViewScrollLayout.setLayoutParams(allViewScrollLayoutParams);
        mainScrollLayout.addView(allViewScrollLayout);
        allViewScrollLayout.setOrientation(LinearLayout.VERTICAL);

        ////---------FRAME container 2 row
        int frameView_Height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // One LayoutParams object is shared by both row containers; each is full width and wraps
        // its content in the vertical LinearLayout, top row first.
        LinearLayout.LayoutParams topGrContainerParams = new LinearLayout.LayoutParams(screenWidth, frameView_Height);
        topGrContainer = new FrameLayout(this);

        botGrContainer = new FrameLayout(this);
        botGrContainer.setLayoutParams(topGrContainerParams);
        topGrContainer.setLayoutParams(topGrContainerParams);
        allViewScrollLayout.addView(topGrContainer);
        allViewScrollLayout.addView(botGrContainer);

        ///////****************** CREATE TOP VIEW 1

        FrameLayout SAVE_container_top = AppHelpers.createTopFrame(this, 0, screenWidth, (int) (screenHeight * .06));
        // The top bar goes into the root frame, not the scroll view, so it stays fixed while the
        // content scrolls. Because it is added after the scroll view, it is drawn above it.
        SAVE_container_top.setBackgroundColor(Color.parseColor("#ffffff"));
        layout_main_root.addView(SAVE_container_top);

        // The back icon is a square 3 percent of the screen height, 70 px at 2340, with a left
        // margin of a fortieth of the width, 27 px at 1080.
        int icon_size_new = (int) (screenHeight * .03);
        ImageView img_back_sp_new = new ImageView(this);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(img_back_sp_new);

        FrameLayout.LayoutParams img_back_sp_params_new = new FrameLayout.LayoutParams(icon_size_new, icon_size_new);
        img_back_sp_params_new.gravity = Gravity.CENTER_VERTICAL;
        img_back_sp_params_new.leftMargin = (int) (screenWidth / 40);
        img_back_sp_new.setLayoutParams(img_back_sp_params_new);

        // Code 3 is used for the back icon in both modes.
        img_back_sp_new.setOnClickListener(new SaveShareClickListener(this, 3));

        SAVE_container_top.addView(img_back_sp_new);

        TextView txt_sp_title_new = new TextView(this);
        txt_sp_title_new.setText("Preview & Share");
        txt_sp_title_new.setTextAppearance(android.R.style.TextAppearance_Medium);
        txt_sp_title_new.setTextColor(Color.parseColor("#282828"));
        FrameLayout.LayoutParams txt_sp_title_params_new = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        txt_sp_title_params_new.gravity = Gravity.CENTER;
        txt_sp_title_new.setLayoutParams(txt_sp_title_params_new);
        SAVE_container_top.addView(txt_sp_title_new);
        txt_sp_title_new.setOnClickListener(new IdClickListener(10));

        // The extra defaults to false, so a caller that leaves it out gets the preview branch.
        boolean isEncode = getIntent().getBooleanExtra("encode", false);
        if (isEncode) {
            this.videoHeight = this.videoWidth = screenWidth;

            // Two metadata values are read as strings and parsed. A failed read, or a null or
            // non-numeric value, lands in the catch, and both sizes fall back to screenWidth.
            // release runs in finally, so the retriever is freed on either path.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this.videoPath);
                String videoWidthS = retriever.extractMetadata(18);
                String videoHeightS = retriever.extractMetadata(19);

                this.videoWidth = Integer.parseInt(videoWidthS);
                this.videoHeight = Integer.parseInt(videoHeightS);
            } catch (Exception e) {
                this.videoWidth = this.videoHeight = screenWidth;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }

            // Preview aspect comes from the requested output size
            float ratio = (float) AppState.currentIndex / AppState.totalCount;

            // A 720 by 1280 request gives a ratio of 0.5625, which takes this portrait branch. On
            // a 1080 px wide screen the frame is 648 px wide and 648 / 0.5625 = 1152 px high. With
            // a 2340 px height, the controls row then starts at 1152 + 117 = 1269 px. Equal counts
            // give exactly 1 and take the wide branch.
            if (ratio < 1) {

                int top_VideoGr_Margin2 = (int) (screenHeight * .0);
                int vidFrameWidth2 = (int) (screenWidth * .60);
                int vidFrameHeight2 = (int) (screenWidth * .60 / ratio);

                this.videoFrame = AppHelpers.createTopCenterFrame(this, top_VideoGr_Margin2, vidFrameWidth2, vidFrameHeight2);

                topGrContainer.addView(this.videoFrame);

                // The VideoView gets the same size as its frame, and displayHeight records that
                // height for placing the controls.
                videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * .6), (int) (screenWidth * .6 / ratio));
                displayHeight = (int) (screenWidth * .6 / ratio);

                int controlLayoutLength = (int) (displayHeight + screenHeight * .05);

                int controlLayoutWidth = (int) (screenWidth * .97);
                int controlLayoutHeight = (int) (screenHeight * .12);

                controlsLayout = AppHelpers.createTopCenterFrame(this, controlLayoutLength, controlLayoutWidth, controlLayoutHeight);
                topGrContainer.addView(controlsLayout);

            } else {

                // A 1280 by 720 request gives 1.778. The frame is 97 percent of the width, 1047
                // px, and 1047.6 / 1.778 = 589 px high, pushed down 10 percent of the screen
                // height. On a 2340 px screen the controls then start at 589 + 468 = 1057 px.
                int top_VideoGr_Margin = (int) (screenHeight * .1);
                int vidFrameWidth = (int) (screenWidth * .97);
                int vidFrameHeight = (int) (screenWidth * .97 / ratio);

                this.videoFrame = AppHelpers.createTopCenterFrame(this, top_VideoGr_Margin, vidFrameWidth, vidFrameHeight);

                videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * .97), (int) (screenWidth * .97 / ratio));
                displayHeight = (int) (screenWidth * .97 / ratio);
                topGrContainer.addView(this.videoFrame);

                int controlLayoutLength = (int) (displayHeight + screenHeight * .2);

                int controlLayoutWidth = (int) (screenWidth * .97);
                int controlLayoutHeight = (int) (screenHeight * .12);

                controlsLayout = AppHelpers.createTopCenterFrame(this, controlLayoutLength, controlLayoutWidth, controlLayoutHeight);
                topGrContainer.addView(controlsLayout);

            }

            videoView.setBackgroundColor(Color.parseColor("#ededed"));
            this.videoFrame.addView(videoView);

            // With the file missing, the screen closes before the buttons and the encode are set
            // up.
            if (!AppHelpers.fileExists(this.videoPath)) {
                Toast.makeText(this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // Four icons, each a square 8 percent of the height (187 px at 2340), share the
            // controls row. Two are pinned left at 5 and 30 percent of the width, and two are
            // pinned right with the same margins. This branch passes codes 4 to 7; the preview
            // branch passes 8, 0, 1 and 2 for the same positions.
            ImageView shareFb = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_facebook.png")).into(shareFb);

            FrameLayout.LayoutParams shareFbLayParams = new FrameLayout.LayoutParams((int) (screenHeight * .08), (int) (screenHeight * .08));
            shareFbLayParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareFbLayParams.leftMargin = (int) (screenWidth * .05);
            shareFb.setLayoutParams(shareFbLayParams);
            shareFb.setOnClickListener(new SaveShareClickListener(this, 4));

            controlsLayout.addView(shareFb);

            ImageView shareInsta = new ImageView(this);

            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_insta.png")).into(shareInsta);

            FrameLayout.LayoutParams shareInstaLayoutParams = new FrameLayout.LayoutParams((int) (screenHeight * .08), (int) (screenHeight * .08));
            shareInstaLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareInstaLayoutParams.leftMargin = (int) (screenWidth * .3);
            shareInsta.setLayoutParams(shareInstaLayoutParams);
            shareInsta.setOnClickListener(new SaveShareClickListener(this, 5));

            controlsLayout.addView(shareInsta);

            ImageView shareOrthers = new ImageView(this);

            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_more_share.png")).into(shareOrthers);

            FrameLayout.LayoutParams shareOrthersLayParams = new FrameLayout.LayoutParams((int) (screenHeight * .08), (int) (screenHeight * .08));
            shareOrthersLayParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            shareOrthersLayParams.rightMargin = (int) (screenWidth * .30);
            shareOrthers.setLayoutParams(shareOrthersLayParams);
            shareOrthers.setOnClickListener(new SaveShareClickListener(this, 6));

            controlsLayout.addView(shareOrthers);

            ImageView deleteBtn = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_delete_video.png")).into(deleteBtn);

            FrameLayout.LayoutParams deleteLayoutParams = new FrameLayout.LayoutParams((int) (screenHeight * .08), (int) (screenHeight * .08));
            deleteLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            deleteLayoutParams.rightMargin = (int) (screenWidth * .05);
            deleteBtn.setLayoutParams(deleteLayoutParams);
            deleteBtn.setOnClickListener(new SaveShareClickListener(this, 7));

            controlsLayout.addView(deleteBtn);

            // Set just before the encode starts, so that back asks for confirmation and onDestroy
            // cancels FFmpeg while this screen is up.
            AdConfig.isCreating = true;
            // The progress circle is centred over the video frame as a square 35 percent of the
            // width, with a 0 to 100 range shown as a percentage. Stroke and text size scale with
            // the width, 7 px and 43 px at 1080.
            final CircleProgressView progressView = new CircleProgressView(this);
            FrameLayout.LayoutParams playLayoutParams2 = new FrameLayout.LayoutParams((int) (screenWidth * .35), (int) (screenWidth * .35));
            playLayoutParams2.gravity = Gravity.CENTER;
            progressView.setLayoutParams(playLayoutParams2);
            videoFrame.addView(progressView);

            progressView.setProgressColor(Color.parseColor("#0f80f5"));
            progressView.setBackgroundColor(Color.parseColor("#afc9f5"));
            progressView.setMaxValue(100.0F);
            progressView.setProgress(0.0F);
            progressView.setSuffix("%");
            progressView.setStrokeWidth(screenWidth / 140);
            progressView.setBackgroundWidth(screenWidth / 140);
            progressView.setPrefix("");
            progressView.setTextColor(Color.parseColor("#0f80f5"));
            progressView.setTextSize(screenWidth / 25);

            // Encode into a temporary file, reporting progress to the view
            AppUtils.createDirectories();
            // Every encode uses this same fixed file name under the path AppUtils builds.
            outputPath = AppUtils.buildSuperFxPath("tempvideo.mp4");

            // The output size is passed as width = AppState.currentIndex and height =
            // AppState.totalCount, the same pair that set the preview ratio above. The last
            // argument is width times height times 30 in int arithmetic, so 720 by 1280 gives
            // 27,648,000.
            int height = (int) AppState.totalCount;
            int width = AppState.currentIndex;
            int songDuration_renamed = (int) (width * height * 30);

            // The helper is built around the progress view and becomes the task's target, with
            // this activity as its payload.
            ProcessHelper processHelper = new ProcessHelper(this, progressView, 27, false);
            VideoEncodeTask save1 = new VideoEncodeTask();
            save1.target = processHelper;
            save1.payload = this;
            // The task is held statically in AppUtils.encoderHolder, so it is reachable apart
            // from this instance. onDestroy calls AppUtils.releaseEncoder().
            AppUtils.encoderHolder = save1;
            // execute gets five arguments in order: input path, output path, width, height, and
            // the product computed above.
            save1.execute(
                    videoPath, outputPath, width,
                    height,
                    songDuration_renamed);

        } else {
            // Preview branch: the incoming file is played as it is, so its own metadata sets the
            // aspect ratio.
            this.videoHeight = this.videoWidth = screenWidth;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this.videoPath);
                String videoWidthS = retriever.extractMetadata(18);
                String videoHeightS = retriever.extractMetadata(19);

                this.videoWidth = Integer.parseInt(videoWidthS);
                this.videoHeight = Integer.parseInt(videoHeightS);
            } catch (Exception e) {
                this.videoWidth = this.videoHeight = screenWidth;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }

            // A square frame 97 percent of the width is added first. Both ratio branches below
            // then create and add another frame and point videoFrame at it, so the VideoView goes
            // into that later frame.
            int top_VideoGr_Margin = (int) (screenHeight * .0);
            int vidFrameWidth = (int) (screenWidth * .97);
            int vidFrameHeight = (int) (screenWidth * .97);

            this.videoFrame = AppHelpers.createTopCenterFrame(this, top_VideoGr_Margin, vidFrameWidth, vidFrameHeight);
            topGrContainer.addView(this.videoFrame);

            // If the metadata read failed, both sizes equal screenWidth, the ratio is 1, and the
            // wide branch gives a square frame. A 1080 by 1920 file gives 0.5625, a 648 by 1152
            // frame on a 1080 px screen, and controls 2 percent of the height lower, at 1198 px
            // for a 2340 px height.
            float ratio = (float) this.videoWidth / (float) this.videoHeight;
            if (ratio < 1) {

                int top_VideoGr_Margin2 = (int) (screenHeight * .0);
                int vidFrameWidth2 = (int) (screenWidth * .60);
                int vidFrameHeight2 = (int) (screenWidth * .60 / ratio);

                this.videoFrame = AppHelpers.createTopCenterFrame(this, top_VideoGr_Margin2, vidFrameWidth2, vidFrameHeight2);

                topGrContainer.addView(this.videoFrame);

                videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * .6), (int) (screenWidth * .6 / ratio));
                displayHeight = (int) (screenWidth * .6 / ratio);

                int controlLayoutLength = (int) (displayHeight + screenHeight * .02);

                int controlLayoutWidth = (int) (screenWidth * .97);
                int controlLayoutHeight = (int) (screenHeight * .12);

                controlsLayout = AppHelpers.createTopCenterFrame(this, controlLayoutLength, controlLayoutWidth, controlLayoutHeight);
                topGrContainer.addView(controlsLayout);

            } else {

                int top_VideoGr_Margin2 = (int) (screenHeight * .1);
                int vidFrameWidth2 = (int) (screenWidth * .97);
                int vidFrameHeight2 = (int) (screenWidth * .97 / ratio);

                this.videoFrame = AppHelpers.createTopCenterFrame(this, top_VideoGr_Margin2, vidFrameWidth2, vidFrameHeight2);

                videoView = AppHelpers.createCenterVideo(this, (int) (screenWidth * .97), (int) (screenWidth * .97 / ratio));
                displayHeight = (int) (screenWidth * .97 / ratio);
                topGrContainer.addView(this.videoFrame);

                int controlLayoutLength = (int) (displayHeight + screenHeight * .2);

                int controlLayoutWidth = (int) (screenWidth * .97);
                int controlLayoutHeight = (int) (screenHeight * .12);

                controlsLayout = AppHelpers.createTopCenterFrame(this, controlLayoutLength, controlLayoutWidth, controlLayoutHeight);
                topGrContainer.addView(controlsLayout);

            }
            this.videoFrame.addView(videoView);

            if (!AppHelpers.fileExists(this.videoPath)) {
                Toast.makeText(this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
            }

            ImageView shareFb = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_facebook.png")).into(shareFb);

            FrameLayout.LayoutParams shareFbLayParams = new FrameLayout.LayoutParams((int) (screenHeight * .08), (int) (screenHeight * .08));
            shareFbLayParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareFbLayParams.leftMargin = (int) (screenWidth * .05);
            shareFb.setLayoutParams(shareFbLayParams);
            shareFb.setOnClickListener(new SaveShareClickListener(this, 8));

            controlsLayout.addView(shareFb);

            ImageView shareInsta = new ImageView(this);

            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_insta.png")).into(shareInsta);

            FrameLayout.LayoutParams shareInstaLayoutParams = new FrameLayout.LayoutParams((int) (screenHeight * .08), (int) (screenHeight * .08));
            shareInstaLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            shareInstaLayoutParams.leftMargin = (int) (screenWidth * .3);
            shareInsta.setLayoutParams(shareInstaLayoutParams);
            shareInsta.setOnClickListener(new SaveShareClickListener(this, 0));

            controlsLayout.addView(shareInsta);

            ImageView shareOrthers = new ImageView(this);

            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_more_share.png")).into(shareOrthers);

            FrameLayout.LayoutParams shareOrthersLayParams = new FrameLayout.LayoutParams((int) (screenHeight * .08), (int) (screenHeight * .08));
            shareOrthersLayParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            shareOrthersLayParams.rightMargin = (int) (screenWidth * .30);
            shareOrthers.setLayoutParams(shareOrthersLayParams);
            shareOrthers.setOnClickListener(new SaveShareClickListener(this, 1));

            controlsLayout.addView(shareOrthers);

            ImageView deleteBtn = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_delete_video.png")).into(deleteBtn);

            FrameLayout.LayoutParams deleteLayoutParams = new FrameLayout.LayoutParams((int) (screenHeight * .08), (int) (screenHeight * .08));
            deleteLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            deleteLayoutParams.rightMargin = (int) (screenWidth * .05);
            deleteBtn.setLayoutParams(deleteLayoutParams);
            deleteBtn.setOnClickListener(new SaveShareClickListener(this, 2));

            controlsLayout.addView(deleteBtn);

            // Clearing the flag lets back leave without a dialog, and it keeps onDestroy from
            // calling FFmpegKit.cancel for this screen.
            AdConfig.isCreating = false;
            // The file is played from a file URI. Preparation, errors and completion go to objects
            // that are given this activity and the codes 20, 5 and 19.
            Uri video = Uri.fromFile(new File(videoPath));
            videoView.setVideoURI(video);

            videoView.setOnPreparedListener(new PreparedDispatcher(20, this));

            videoView.setOnErrorListener(new PlayerErrorListener(this, 5));
            videoView.setOnCompletionListener(new CompletionDispatcher(19, this));

            // Offer the rate dialog from the fourth preview on, until the user has rated
            if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("rate", false) && launchCount > 2) {
                // The preference is read from the file named after the package. launchCount is
                // checked before it is incremented below, and the dialog is skipped once finish
                // has been requested, as after the missing-file check above.
                rateNow = new RateDialog(this);
                if (!isFinishing()) {
                    rateNow.showRateDialog(this);
                }
            }

            // Incremented on every preview start, whether or not the dialog was shown.
            launchCount++;
        }
    }

    // Resource cleanup on Activity exit
    @Override
    public final void onDestroy() {
        // All steps share one try block with an empty catch, so an exception at any step silently
        // skips the steps after it.
        try {
            super.onDestroy();
            AppUtils.releaseEncoder();
            // videoView is null when onCreate stopped at the missing-path check.
            if (videoView != null) {
                videoView.stopPlayback();
            }
            // Strips backgrounds, images and child views from the root down, using recycleView.
            recycleView(layout_main_root);

            // Stop a running encode
            if (AdConfig.isCreating)
                try {
                    // FFmpegKit.cancel with no argument cancels every running session, not only
                    // this screen's. The flag is static, so it reflects whichever onCreate branch
                    // ran last. Any Throwable thrown here is ignored.
                    FFmpegKit.cancel();
                } catch (Throwable ignored) {
                }
            // The rate dialog is dismissed here whether or not the activity is finishing.
            if (rateNow != null) {
                // state is cast to Dialog, so whenever it is non-null it must hold a Dialog.
                if (rateNow.state != null) {
                    ((Dialog) rateNow.state).dismiss();
                }
            }
        } catch (Exception e) {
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
}
