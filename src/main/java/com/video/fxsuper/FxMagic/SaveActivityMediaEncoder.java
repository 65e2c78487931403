/*
 * Shows a video for preview and sharing. In encode mode it first writes the saved video with
 * FFmpegKit. onCreate reads the screen size into the static fields, then builds a scrolling column
 * with a top bar, a video frame sized from an aspect ratio, and a row of four buttons whose clicks
 * go to ShareMenuClickListener with a numeric kind. Encode mode builds one FFmpeg argument list,
 * sets AdConfig.isCreating and hands the list to runCommandsFrom; preview mode plays the file
 * through the kind-12 dispatchers and may open a rate dialog. onBackPressed asks before leaving
 * while isCreating is set, and onDestroy cancels FFmpeg and strips the view tree.
 */
package com.video.fxsuper.FxMagic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

import app.ads.CompletionDispatcher;
import app.ads.PreparedDispatcher;

import app.files.AppHelpers;

import app.dialogs.MultiTypeHolder;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.dq;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import java.io.File;
import java.util.ArrayList;

import app.gallery.EncoderCallback;
import app.renratia.CancelTouchListener;
import app.renratia.ShareMenuClickListener;

import app.config.AdConfig;

import imaging.ImageLoader;

import app.listeners.AppState;

import com.bumptech.glide.request.RequestOptions;

import app.storage2.AppUtils;

import dialogs.ProgressDialogs;

/**
 * Camera-FX save screen. With the boolean extra "encode" it burns the effect overlays into the
 * recorded clip with FFmpeg (runCommandsFrom) behind a progress ring. Otherwise it plays KEY_LINK_VIDEO with share and delete
 * buttons. screenWidth and screenHeight are static and set in onCreate, and both dialogs size
 * themselves from them.
 */
public class SaveActivityMediaEncoder extends Activity {
    public static int screenWidth;
    public static int screenHeight;
    public FrameLayout rootLayout;
    public FrameLayout videoFrame;
    public FrameLayout controlsLayout;
    public VideoView videoView;

    public LinearLayout contentLayout;
    public ScrollView scrollView;
    public FrameLayout videoContainer;
    public FrameLayout bottomContainer;

    public String inputPath;
    public int videoHeight;
    /**
     * Field initializers run before onCreate, so both take whatever the static screenWidth holds
     * at construction (videoHeight first, then videoWidth from it); each onCreate branch
     * overwrites them before use.
     */
    public int videoWidth = videoHeight = screenWidth;
    public int videoTop;
    /**
     * Id of the FFmpegKit session last started by runCommandsFrom. It is null before the first
     * start, and then runCommandsFrom cancels all sessions instead of one.
     */
    public Long sessionId = null;
    /**
     * Created only in preview mode when the rate prompt is due; onDestroy dismisses its primary
     * dialog if that is still showing.
     */
    public MultiTypeHolder rateDialog;
    /**
     * Static, so it counts preview-mode onCreate calls across instances in the process. Traced
     * from 0: calls one to three raise it to 3. On the fourth call 3 > 2 opens the prompt, resets
     * it to 0 and the increment makes it 1. Later prompts then come every third preview, as long
     * as the "rate" preference stays false.
     */
    public static int rateCounter = 0;

    /** Saved video (share/delete target) and the clip it is made from, removed after saving. */
    public String videoLink;
    public String tempVideoPath;
    /** The player as the shared prepared/completion dispatchers (kind 12) name it. */
    public VideoView suggest;
    public FrameLayout adContainer;
    /** Size bases: J for the rate dialog, adWidth and paddingBase for the native ad. */
    public static int J;
    public static int adWidth;
    public static int paddingBase;

    /**
     * Passes the same three arguments straight to ListDesignSlideshowActivity's static method, so
     * both screens fill native ads the same way.
     */
    public static void populateNativeAdView(Activity activity, dq ad, NativeAdView adView) {
        ListDesignSlideshowActivity.populateNativeAdView(activity, ad, adView);
    }
    /**
     * Builds a delete-confirmation dialog in code. It is 0.9 of the screen width wide and a third
     * of that tall, with a grey strip over its top fifth, a question centred at the top, and two
     * half-width touch areas along the bottom, each 0.4 of the height. Example: screenWidth 1080
     * gives a 972 x 324 dialog, a 64-pixel strip, 486 x 129 touch areas and 74-pixel icons. The
     * static screenWidth must already be set by onCreate, or every size is 0.
     */
    public final void showDeleteConfirmDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_show_music);
        dialog.getWindow().setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 / 3));
        int dialogWidth = (int) (screenWidth * 0.9);
        int dialogHeight = (int) (screenWidth * 0.9 / 3);
        FrameLayout layout = dialog.findViewById(R.id.layout_root_dialog);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout parentLayout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(dialogWidth,(int) (dialogHeight*0.2));
        layoutParams.gravity = Gravity.TOP;
        parentLayout.setLayoutParams(layoutParams);
        parentLayout.setBackgroundColor(Color.parseColor("#ece8ed"));
        layout.addView(parentLayout);

        // Thêm Text "Bạn có chắc chắn xoá không?" vào dialog
        TextView textView = new TextView(this);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;  // Căn giữa phía trên
        textView.setLayoutParams(textParams);
        textView.setText("Are you sure delete this video?");
        textView.setTextColor(Color.parseColor("#484747"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        layout.addView(textView);

        // === 2. Layout cho nút "Cancel" ở bên trái ===
        FrameLayout leftLayout = new FrameLayout(this);
        FrameLayout.LayoutParams leftLayoutParams = new FrameLayout.LayoutParams(dialogWidth / 2, (int) (dialogHeight * 0.4));
        leftLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        leftLayout.setLayoutParams(leftLayoutParams);
        layout.addView(leftLayout);

        // Nút "cancel" bên trái
        int bSize = (int) (dialogHeight * 0.23);
        // The left area shows the icon_cancel drawable, set as a background on a bSize square.
        ImageView okButton = AppHelpers.createCenterImageView(this,0,0, bSize, bSize);
        okButton.setBackgroundResource(R.drawable.icon_cancel);
        leftLayout.addView(okButton);

        // Touches on the whole left area, not just the icon, go to HighlightTouchListener with
        // kind 1 and the dialog.
        leftLayout.setOnTouchListener(new HighlightTouchListener(leftLayout, dialog, 1));

        // === 3. Layout cho nút "OK" ở bên phải ===
        FrameLayout rightLayout = new FrameLayout(this);
        FrameLayout.LayoutParams rightLayoutParams = new FrameLayout.LayoutParams(dialogWidth / 2, (int) (dialogHeight*0.4));
        rightLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rightLayout.setLayoutParams(rightLayoutParams);
        layout.addView(rightLayout);

        // Nút "OK" bên phải
        ImageView cancelButton = AppHelpers.createCenterImageView(this,0,0, bSize,bSize);
        RequestOptions opts = new RequestOptions();
        opts.fitCenter();
        opts.priority(Priority.HIGH);
        ImageLoader.load("file:///android_asset/icon/icon_ok2.png", Glide.with(getApplicationContext()), opts, cancelButton);
        rightLayout.addView(cancelButton);

        // The right area's touches go to CancelTouchListener with kind 0; what confirming does is
        // decided there.
        rightLayout.setOnTouchListener(new CancelTouchListener(this, rightLayout, dialog, 0));
        dialog.show();
    }

    /**
     * Sends the file as an EXTRA_STREAM content URI from the FileProvider whose authority is the
     * file_provider_authority string. The intent is pinned to one package before it is wrapped in
     * the chooser, so the chooser can offer only that app. FileProvider.getUriForFile throws
     * IllegalArgumentException when the path lies outside the provider's configured roots, and
     * then nothing is started.
     */
    public static void shareVideo(SaveActivityMediaEncoder context, String videoPath) {
        // Create the share intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");

        // Set subject and body of the message (optional)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        intent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
        intent.setPackage("com.instagram.android");
        // Create a File object for the video file
        File videoFile = new File(videoPath);
        Uri videoUri = FileProvider.getUriForFile(context,
                context.getString(R.string.file_provider_authority), videoFile);

        // Add the video file as an attachment
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);

        // Start the activity and let the user choose the app to share with via chooser
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Turns an argument array into the single string that FFmpegKit.executeAsync splits back into
     * arguments. Null entries are dropped. An entry with whitespace or a single or double quote is
     * wrapped in double quotes, and its inner double quotes are escaped with a backslash. Each
     * entry is followed by one space, which the final trim removes from the end; an empty array
     * gives an empty string. Example: {"-i", "my clip.mp4", "-y"} gives -i "my clip.mp4" -y.
     */
    public static String joinArgs(String[] args) {
        StringBuilder sb = new StringBuilder();
        for (String a : args) {
            if (a == null) continue;
            if (a.matches(".*[\\s\"'].*")) { // cần quote nếu có space/quote
                sb.append('"').append(a.replace("\"", "\\\"")).append('"');
            } else {
                sb.append(a);
            }
            sb.append(' ');
        }
        return sb.toString().trim();
    }
    /**
     * Starts command i of the list, if there is one, as an asynchronous FFmpegKit session. The
     * EncoderCallback receives this activity, i+1, the whole list and both paths, so it knows the
     * next index and the files. Before starting, the method cancels the session it last recorded,
     * or every session when none is recorded. Any exception is swallowed, so a failed start leaves
     * no session and shows no error here. With the single command onCreate builds, index 0 runs
     * and the callback gets 1.
     */
    public final void runCommandsFrom(final int i, final String randomVideo, final String concatVideo,final ArrayList<String[]> commands){
        try {
            // i+1 <= size is the same as i < size, so an index at or past the end starts nothing.
            if(i+1<=commands.size()){
                String str = joinArgs(commands.get(i));
                if (sessionId != null) {
                    try {
                        FFmpegKit.cancel(sessionId);
                    } catch (Throwable ignored) {}
                    sessionId = null;
                }else{
                    try {
                        FFmpegKit.cancel();
                    } catch (Throwable ignored) {}
                }
                // The id is kept so the next call can cancel just this session.
                sessionId = FFmpegKit.executeAsync(str, new EncoderCallback(SaveActivityMediaEncoder.this, i+1, commands, randomVideo, concatVideo, 1)).getSessionId();
            }
        }catch (Exception ignored){}
    }


    /**
     * Builds the whole screen in code, in this order: status-bar styling, the static screen sizes,
     * the input path (finishing at once when it is absent), the scroll column and top bar, then
     * one of two branches chosen by the "encode" extra. The sizes must be read before any layout
     * is built, because every size below is a fraction of screenWidth or screenHeight.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status-bar styling is best-effort; a failure here is only logged and the screen is still
        // built.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.save_activity);
        // The requested orientation is reset to unspecified on every release except API 26, where
        // it is left as it is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        rootLayout = findViewById(R.id.layout_root);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        // Display.getWidth and getHeight give pixel sizes. The three static bases (J, adWidth,
        // paddingBase) all start equal to the width.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        J = adWidth = paddingBase = screenWidth;

        // videoLink starts as the input path, so in preview mode share and delete act on the file
        // being played.
        inputPath = getIntent().getStringExtra("KEY_LINK_VIDEO");
        videoLink = inputPath;
        if (inputPath == null) {
            finish();
            return;
        }
        // The scroll area starts below a top bar 6% of the screen height and fills the rest.
        // Example: a 2400-pixel-tall screen gives a 144-pixel bar and a 2256-pixel scroll area.
        int scrollTop = (int)(screenHeight * 0.06);
        int scrollHeight = screenHeight - scrollTop;
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(screenWidth, scrollHeight);
        scrollParams.gravity = Gravity.TOP;
        scrollParams.topMargin = scrollTop;
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(scrollParams);
        rootLayout.addView(scrollView);

        contentLayout = new LinearLayout(this);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParams);
        scrollView.addView(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // One LayoutParams instance serves both containers: full width, wrapping their content,
        // stacked vertically in contentLayout.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoContainer = new FrameLayout(this);
        bottomContainer = new FrameLayout(this);
        videoContainer.setLayoutParams(lp1);
        bottomContainer.setLayoutParams(lp1);
        contentLayout.addView(videoContainer);
        contentLayout.addView(bottomContainer);

        // The bar is added to rootLayout after the scroll view, so FrameLayout draws it above the
        // scrolled content.
        FrameLayout frameTop = AppHelpers.createTopFrame(this, 0, screenWidth, (int)(screenHeight * 0.06));
        frameTop.setBackgroundColor(Color.parseColor("#ffffff"));
        rootLayout.addView(frameTop);

        ImageView backButton = new ImageView(this);
        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(backButton);
        // The back icon is a square 3% of the screen height, inset by a fortieth of the width; its
        // click goes to ShareMenuClickListener kind 4.
        FrameLayout.LayoutParams paramm = new FrameLayout.LayoutParams((int)(screenHeight * 0.03), (int)(screenHeight * 0.03));
        paramm.gravity = Gravity.CENTER_VERTICAL;
        paramm.leftMargin = screenWidth / 40;
        backButton.setLayoutParams(paramm);
        backButton.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,4));
        frameTop.addView(backButton);

        TextView txt_title = new TextView(this);
        txt_title.setText("Preview & Share");
        txt_title.setTextAppearance(android.R.style.TextAppearance_Medium);
        txt_title.setTextColor(Color.parseColor("#282828"));
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        txt_title.setLayoutParams(textParams);
        frameTop.addView(txt_title);
        txt_title.setOnClickListener(new IdClickListener(2));

        // Without the extra the screen runs in preview mode.
        boolean encodeMode = getIntent().getBooleanExtra("encode", false);

        // Encode mode: the clip's size is read, but the frame's shape comes from
        // AppState.currentIndex / AppState.totalCount, used as width over height.
        if (encodeMode){
            videoHeight = videoWidth = screenWidth;
            // Width and height fall back to the screen width when setDataSource fails or a value
            // cannot be parsed, for example when extractMetadata returns null and parseInt throws.
            // The retriever is released in every case.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try{
                retriever.setDataSource(inputPath);
                String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoWidth = Integer.parseInt(widthStr);
                videoHeight = Integer.parseInt(heightStr);
            }catch (Exception e){
                videoWidth = videoHeight = screenWidth;
            }finally {
                try { retriever.release(); } catch (Exception ignored) {}
            }
            // The cast to float keeps the quotient from being truncated. Below 1 the video is 60%
            // of the screen width, with height width / ratio, at the top, and the controls sit 5%
            // of the screen height below it. Otherwise it is 97% wide, 10% of the height down,
            // with controls 20% below. Example: ratio 0.5625 on a 1080-wide screen gives 648 x
            // 1152, so videoTop is 1152.
            float ratio = (float)AppState.currentIndex/AppState.totalCount;
            if (ratio < 1.0f) {
                videoFrame = AppHelpers.createTopCenterFrame(this,(int)(screenHeight * 0.0),(int)(screenWidth * 0.6), (int)(screenWidth * 0.6 / ratio));
                videoContainer.addView(videoFrame);
                videoView = AppHelpers.createCenterVideo(this, (int)(screenWidth * 0.6), (int)(screenWidth * 0.6 / ratio));
                videoTop = (int)(screenWidth * 0.6 / ratio);
                controlsLayout = AppHelpers.createTopCenterFrame(this, videoTop + (int)(screenHeight * 0.05), (int)(screenWidth * 0.97), (int)(screenHeight * 0.12));
                videoContainer.addView(controlsLayout);
            } else {
                videoFrame = AppHelpers.createTopCenterFrame(this,(int)(screenHeight * 0.1),(int)(screenWidth * 0.97), (int)(screenWidth * 0.97 / ratio));
                videoView = AppHelpers.createCenterVideo(this, (int)(screenWidth * 0.97), (int)(screenWidth * 0.97 / ratio));
                videoTop = (int)(screenWidth * 0.97 / ratio);
                videoContainer.addView(videoFrame);
                controlsLayout = AppHelpers.createTopCenterFrame(this, videoTop + (int)(screenHeight * 0.2), (int)(screenWidth * 0.97), (int)(screenHeight * 0.12));
                videoContainer.addView(controlsLayout);
            }
            videoView.setBackgroundColor(Color.parseColor("#ededed"));
            suggest = videoView;
            videoFrame.addView(videoView);
            // onCreate returns right after finish(), so no buttons are built and the encode task
            // below does not start.
            if (!AppHelpers.fileExists(inputPath)) {
                Toast.makeText(SaveActivityMediaEncoder.this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }


            // The encode-mode buttons give their clicks ShareMenuClickListener kinds 5, 6 and 7,
            // while delete keeps kind 3 as in preview. The four squares, 8% of the screen height,
            // sit 5% and 30% of the width in from the left and from the right.
            ImageView facebook = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_facebook.png")).into(facebook);
            FrameLayout.LayoutParams f = new FrameLayout.LayoutParams((int)(screenHeight * 0.08), (int)(screenHeight * 0.08));
            f.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
            f.leftMargin = (int)(screenWidth * 0.05);
            facebook.setLayoutParams(f);
            facebook.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,5));
            controlsLayout.addView(facebook);

            ImageView instagram = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_insta.png")).into(instagram);
            FrameLayout.LayoutParams i = new FrameLayout.LayoutParams((int)(screenHeight * 0.08), (int)(screenHeight * 0.08));
            i.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
            i.leftMargin = (int)(screenWidth * 0.3);
            instagram.setLayoutParams(i);
            instagram.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,6));
            controlsLayout.addView(instagram);

            ImageView share = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_more_share.png")).into(share);
            FrameLayout.LayoutParams s = new FrameLayout.LayoutParams((int)(screenHeight * 0.08), (int)(screenHeight * 0.08));
            s.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
            s.rightMargin = (int)(screenWidth * 0.3);
            share.setLayoutParams(s);
            share.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,7));
            controlsLayout.addView(share);

            ImageView del = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_delete_video.png")).into(del);
            FrameLayout.LayoutParams e = new FrameLayout.LayoutParams((int)(screenHeight * 0.08), (int)(screenHeight * 0.08));
            e.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
            e.rightMargin = (int)(screenWidth * 0.05);
            del.setLayoutParams(e);
            del.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,3));
            controlsLayout.addView(del);

            // While true, onBackPressed asks for confirmation instead of leaving; preview mode
            // sets it back to false.
            AdConfig.isCreating = true;

            // The FFmpeg chain reports no percentage; a "Creating.." dialog stands until the
            // finished video is shown (BackgroundTask dismisses it).
            ProgressDialogs.createDialog(this, "Creating..").show();

            // The recorded clip gets the effect's per-frame overlays d1.png, d2.png... (at 30 fps,
            // scaled to the clip) burnt in; without overlays it is only copied. The result is the
            // saved video; the recorded clip is removed once it is written.
            AppUtils.createDirectories();
            // From here videoLink names the output file rather than the input.
            tempVideoPath = inputPath;
            videoLink = AppUtils.buildSuperFxPath("magic_video.mp4");
            String effectDir = AppUtils.getSourceEffectPath(AppState.currentPath);
            // Overlays are used only when the first frame image d1.png exists. scale2ref sizes the
            // image stream to the clip, and eof_action=pass lets the clip go on showing after the
            // images run out. Video is re-encoded with libx264 ultrafast in yuv420p, audio is
            // copied, and -y lets FFmpeg overwrite an earlier output at the same path.
            String[] command = AppHelpers.fileExists(effectDir + "/d1.png")
                    ? new String[]{"-y", "-i", inputPath, "-framerate", "30", "-start_number", "1", "-i", effectDir + "/d%d.png",
                            "-filter_complex", "[1:v][0:v]scale2ref[ov][base];[base][ov]overlay=eof_action=pass",
                            "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "copy", videoLink}
                    : new String[]{"-y", "-i", inputPath, "-c", "copy", videoLink};
            // The list holds a single command, so the chain started at index 0 has one step.
            ArrayList<String[]> commands = new ArrayList<>();
            commands.add(command);
            runCommandsFrom(0, tempVideoPath, videoLink, commands);
        }else{
            videoHeight = videoWidth = screenWidth;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try{
                retriever.setDataSource(inputPath);
                String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoWidth = Integer.parseInt(widthStr);
                videoHeight = Integer.parseInt(heightStr);
            }catch (Exception e){
                videoWidth = videoHeight = screenWidth;
            }finally {
                try { retriever.release(); } catch (Exception ignored) {}
            }

            videoFrame = AppHelpers.createTopCenterFrame(this,(int)(screenHeight * 0.0), (int)(screenWidth * 0.97), (int)(screenWidth * 0.97));
            videoContainer.addView(videoFrame);

            // Example: a 1920 x 1080 clip gives ratio 1.778. On a 1080-wide screen the video is
            // then 1047 wide and 589 tall (1047.6 / 1.778, truncated), placed 10% of the screen
            // height down, with the controls 20% of the height below that height.
            float ratio = (float)videoWidth / videoHeight;
            if (ratio < 1.0f) {
                videoFrame = AppHelpers.createTopCenterFrame(this,(int)(screenHeight * 0.0),(int)(screenWidth * 0.6), (int)(screenWidth * 0.6 / ratio));
                videoContainer.addView(videoFrame);
                videoView = AppHelpers.createCenterVideo(this, (int)(screenWidth * 0.6), (int)(screenWidth * 0.6 / ratio));
                videoTop = (int)(screenWidth * 0.6 / ratio);
                controlsLayout = AppHelpers.createTopCenterFrame(this, videoTop + (int)(screenHeight * 0.02), (int)(screenWidth * 0.97), (int)(screenHeight * 0.12));
                videoContainer.addView(controlsLayout);
            } else {
                videoFrame = AppHelpers.createTopCenterFrame(this,(int)(screenHeight * 0.1),(int)(screenWidth * 0.97), (int)(screenWidth * 0.97 / ratio));
                videoView = AppHelpers.createCenterVideo(this, (int)(screenWidth * 0.97), (int)(screenWidth * 0.97 / ratio));
                videoTop = (int)(screenWidth * 0.97 / ratio);
                videoContainer.addView(videoFrame);
                controlsLayout = AppHelpers.createTopCenterFrame(this, videoTop + (int)(screenHeight * 0.2), (int)(screenWidth * 0.97), (int)(screenHeight * 0.12));
                videoContainer.addView(controlsLayout);
            }

            videoFrame.addView(videoView);
            suggest = videoView;

            if (!AppHelpers.fileExists(inputPath)) {
                Toast.makeText(SaveActivityMediaEncoder.this, "Video can't load", Toast.LENGTH_SHORT).show();
                finish();
            }

            ImageView facebook = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_facebook.png")).into(facebook);
            FrameLayout.LayoutParams f = new FrameLayout.LayoutParams((int)(screenHeight * 0.08), (int)(screenHeight * 0.08));
            f.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
            f.leftMargin = (int)(screenWidth * 0.05);
            facebook.setLayoutParams(f);
            // Preview-mode buttons send ShareMenuClickListener kinds 0, 1 and 2, and delete sends
            // 3.
            facebook.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,0));
            controlsLayout.addView(facebook);

            ImageView instagram = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_insta.png")).into(instagram);
            FrameLayout.LayoutParams i = new FrameLayout.LayoutParams((int)(screenHeight * 0.08), (int)(screenHeight * 0.08));
            i.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
            i.leftMargin = (int)(screenWidth * 0.3);
            instagram.setLayoutParams(i);
            instagram.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,1));
            controlsLayout.addView(instagram);

            ImageView share = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_more_share.png")).into(share);
            FrameLayout.LayoutParams s = new FrameLayout.LayoutParams((int)(screenHeight * 0.08), (int)(screenHeight * 0.08));
            s.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
            s.rightMargin = (int)(screenWidth * 0.3);
            share.setLayoutParams(s);
            share.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,2));
            controlsLayout.addView(share);

            ImageView del = new ImageView(this);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/icon/icon_delete_video.png")).into(del);
            FrameLayout.LayoutParams e = new FrameLayout.LayoutParams((int)(screenHeight * 0.08), (int)(screenHeight * 0.08));
            e.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
            e.rightMargin = (int)(screenWidth * 0.05);
            del.setLayoutParams(e);
            del.setOnClickListener(new ShareMenuClickListener(SaveActivityMediaEncoder.this,3));
            controlsLayout.addView(del);

            // Nothing is being created in preview mode, so back leaves at once.
            AdConfig.isCreating = false;
            Uri videoUri = Uri.fromFile(new File(inputPath));
            videoView.setVideoURI(videoUri);
            videoView.setOnPreparedListener(new PreparedDispatcher(12,SaveActivityMediaEncoder.this));
            videoView.setOnCompletionListener(new CompletionDispatcher(12,SaveActivityMediaEncoder.this));


            // The prompt is skipped for good once the "rate" preference is true. Otherwise
            // rateCounter decides, and the isFinishing check keeps the dialog off an activity that
            // is already closing, as after finish() for a missing file.
            SharedPreferences pref = getSharedPreferences(getPackageName(),
                    Context.MODE_PRIVATE);
            if (!pref.getBoolean("rate", false)) {
                if (rateCounter > 2){
                    rateCounter = 0;
                    rateDialog = new MultiTypeHolder(this,21);
                    if (!isFinishing()) {
                        rateDialog.showRateDialog();
                    }
                }
            }

            rateCounter++;
        }
    }

    /**
     * Leaves normally unless AdConfig.isCreating is set. Then it shows an exit-confirmation dialog
     * with the same layout and sizes as showDeleteConfirmDialog, but with HighlightTouchListener
     * kind 2 on the left area and CancelTouchListener kind 1 on the right; whether the screen
     * closes is decided by those listeners.
     */
    @Override
    public final void onBackPressed() {
        if (!AdConfig.isCreating) {
            super.onBackPressed();
            return;
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_show_music);
        dialog.getWindow().setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 / 3));
        int dialogWidth = (int) (screenWidth * 0.9);
        int dialogHeight = (int) (screenWidth * 0.9 / 3);
        FrameLayout layout = dialog.findViewById(R.id.layout_root_dialog);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout parentLayout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(dialogWidth,(int) (dialogHeight*0.2));
        layoutParams.gravity = Gravity.TOP;
        parentLayout.setLayoutParams(layoutParams);
        parentLayout.setBackgroundColor(Color.parseColor("#ece8ed"));
        layout.addView(parentLayout);

        TextView textView = new TextView(this);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;  // Căn giữa phía trên
        textView.setLayoutParams(textParams);
        textView.setText("Are you sure exit?");
        textView.setTextColor(Color.parseColor("#484747"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        layout.addView(textView);

        // === 2. Layout cho nút "Cancel" ở bên trái ===
        FrameLayout leftLayout = new FrameLayout(this);
        FrameLayout.LayoutParams leftLayoutParams = new FrameLayout.LayoutParams(dialogWidth / 2, (int) (dialogHeight * 0.4));
        leftLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        leftLayout.setLayoutParams(leftLayoutParams);
        layout.addView(leftLayout);

        // Nút "cancel" bên trái
        int bSize = (int) (dialogHeight * 0.23);
        ImageView okButton = AppHelpers.createCenterImageView(this,0,0, bSize, bSize);
        okButton.setBackgroundResource(R.drawable.icon_cancel);
        leftLayout.addView(okButton);

        leftLayout.setOnTouchListener(new HighlightTouchListener(leftLayout, dialog, 2));

        // === 3. Layout cho nút "OK" ở bên phải ===
        FrameLayout rightLayout = new FrameLayout(this);
        FrameLayout.LayoutParams rightLayoutParams = new FrameLayout.LayoutParams(dialogWidth / 2, (int) (dialogHeight*0.4));
        rightLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rightLayout.setLayoutParams(rightLayoutParams);
        layout.addView(rightLayout);

        // Nút "OK" bên phải
        ImageView cancelButton = AppHelpers.createCenterImageView(this,0,0, bSize,bSize);
        RequestOptions opts = new RequestOptions();
        opts.fitCenter();
        opts.priority(Priority.HIGH);
        ImageLoader.load("file:///android_asset/icon/icon_ok2.png", Glide.with(getApplicationContext()), opts, cancelButton);
        rightLayout.addView(cancelButton);

        rightLayout.setOnTouchListener(new CancelTouchListener(this, rightLayout, dialog, 1));

        dialog.show();
    }

    /**
     * Cancels every FFmpegKit session, not only sessionId, so an encode still running stops with
     * the screen. The progress dialog is dismissed, playback stopped, the view tree stripped, and
     * the rate dialog's primary dialog dismissed when it is showing. An Exception in that block
     * skips the steps after it, but super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            FFmpegKit.cancel();
        }catch (Throwable e){}
        try {
            ProgressDialogs.dismiss();
            if (videoView != null) {
                videoView.stopPlayback();
            }
            recycleViewTree(rootLayout);
            if (rateDialog != null) {
                if (rateDialog.primary != null) {
                    if (((Dialog) rateDialog.primary).isShowing()) {
                        ((Dialog) rateDialog.primary).dismiss();
                    }
                }
            }
        } catch (Exception e) {}
        super.onDestroy();
    }

    /**
     * Walks the tree depth-first. It detaches each background drawable's callback and clears each
     * ImageView's drawable, so the drawables no longer hold the views, and removes a group's
     * children only after visiting them. AdapterView subtrees are not entered, because
     * AdapterView.removeAllViews throws UnsupportedOperationException. A null view ends the call
     * at once.
     */
    public static void recycleViewTree(View view) {
        if (view == null) {
            return;
        }

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }

        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // getChildCount is read on each pass, but the recursion removes only the children's
            // own children, so this group's count stays fixed during the loop.
            for (int i=0; i<((ViewGroup)view).getChildCount(); i++) {
                recycleViewTree(((ViewGroup)view).getChildAt(i));
            }

            if (!(view instanceof AbsSpinner) && !(view instanceof AbsListView)) {
                ((ViewGroup)view).removeAllViews();
            }
        }
    }
}
