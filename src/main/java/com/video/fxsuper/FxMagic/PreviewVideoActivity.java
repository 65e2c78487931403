/*
 * Previews a recorded clip: a MediaPlayer loops it on a TextureView while an ImageView above it
 * shows the overlay bitmap from BitmapCache that matches the playback position, at 30 frames per
 * second. onCreate builds the layout, turned 90 degrees when RecordState.mode is 2, and starts
 * LoadBitmapsTask. The texture listener callbacks create and release the Surface that playVideo
 * needs, so playVideo does nothing until that surface exists. mergeVideos turns
 * RecordState.outputPaths into a list of FFmpegKit command arrays, and runFfmpegSteps runs them
 * one at a time. trimVideo and joinArguments are static helpers for copying video samples and
 * building one command string.
 */
package com.video.fxsuper.FxMagic;

import dialogs.ProgressDialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.video.fxsuper.R;

import app.ads.CompletionDispatcher;
import app.renratia.CaptureTemplate;
import app.renratia.LoadBitmapsTask;
import app.ads.PreparedDispatcher;

import app.files.AppHelpers;

import app.renratia.BitmapCache;
import app.renratia.ButtonClickListener;
import app.renratia.RecordState;
import app.renratia.VideoSizeListener;

import app.listeners.FFmpegCompleteCallback;

import app.storage2.AppUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import router.ActivityRouter;
import imaging.ImageLoader;

import callbacks.FfmpegCallbacks;

import com.bumptech.glide.request.RequestOptions;

public class PreviewVideoActivity extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Display size in pixels, read in onCreate; static, so every instance shares the last values
     * read.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Top-centre strip a tenth of the screen high; it holds the back icon and, outside mode 2, the
     * preview picture.
     */
    public FrameLayout bottomLayout;
    /**
     * Bottom strip a quarter of the screen high that holds okButton.
     */
    public FrameLayout controlsLayout;

    public TextureView textureView;
    /**
     * Created in onCreate and released and nulled by onBackPressed, onDestroy or
     * onSurfaceTextureDestroyed, so every user checks it for null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture; it is non-null only between
     * onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    public Surface previewSurface;

    public String videoPath;
    /**
     * Pixel size given to the TextureView and the overlay image, computed in onCreate so a 16:9
     * box reaches the screen height.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Full-screen layer above the TextureView that holds previewImage.
     */
    public FrameLayout overlayLayout;
    public FrameLayout rootLayout;
    public ImageView okButton;
    /**
     * Shows the overlay bitmap for the current playback frame; created by addPreviewView and
     * replaced on each onResume after the first.
     */
    public ImageView previewImage;

    /**
     * Gates onSurfaceTextureUpdated, which swaps overlay frames only while this is true; playVideo
     * clears it and addPreviewView sets it.
     */
    public boolean isPlaying = true;
    /**
     * Id of the last session started by runFfmpegSteps, used to cancel that session before the
     * next step starts.
     */
    public Long ffmpegSessionId = null;
    /**
     * The "makee video" dialog that mergeVideos showed; null until then.
     */
    public ProgressDialog mergeDialog;


    /**
     * Copies only the video tracks of sourcePath into a new MP4 at outputPath without re-encoding,
     * stopping at the first sample whose timestamp passes durationMs; a durationMs of zero or less
     * copies the whole file.
     */
    public static void trimVideo(String sourcePath, int durationMs, String outputPath)
            throws IOException
    {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(sourcePath);
        int tracksCount = extractor.getTrackCount();

        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {

        // Maps a source track index to the muxer's track index, because samples must be written
        // under the muxer's index.
        HashMap<Integer, Integer> trackIndexes = new HashMap<Integer, Integer>(tracksCount);

        boolean sawAudioTrack = false;
        int maxInputSize = -1;

        // Only video tracks are selected, so the extractor returns only their samples and each
        // sample's track has an entry in trackIndexes.
        for (int i = 0; i < tracksCount; ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio/")) {
                sawAudioTrack = true;
            }
            if (mime.startsWith("video/")) {
                extractor.selectTrack(i);
                int dstIndex = muxer.addTrack(format);
                trackIndexes.put(i, dstIndex);
                // The single read buffer must fit the largest sample of any selected track, so the
                // largest declared KEY_MAX_INPUT_SIZE is kept.
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    int newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                    maxInputSize = newSize > maxInputSize ? newSize : maxInputSize;

                }
            }
        }
        // No selected track declared a maximum size, so a buffer of 1024*1024 bytes is used.
        if (maxInputSize<0) {
            maxInputSize = 1024*1024;
        }

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(sourcePath);
        // The rotation tag is copied as an orientation hint, which the muxer only accepts before
        // start; a null or negative value leaves the hint unset.
        String degreesString = metadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        metadataRetriever.release();
        if (degreesString != null) {
            int degrees = Integer.parseInt(degreesString);
            if (degrees >= 0) {
                muxer.setOrientationHint(degrees);
            }
        }

        ByteBuffer buffer = ByteBuffer.allocate(maxInputSize);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            muxer.start();
            while(true){
                bufferInfo.offset = 0;
                // readSampleData returns a negative size once every selected sample has been read,
                // which ends the copy.
                bufferInfo.size = extractor.readSampleData(buffer, bufferInfo.offset);
                if (bufferInfo.size < 0) {
                    bufferInfo.size = 0;
                    break;
                } else {
                    bufferInfo.presentationTimeUs = extractor.getSampleTime();
                    // The limit is compared in microseconds: with durationMs 5000, a sample at
                    // 5,000,033 us exceeds 5,000,000 and stops the copy, while one at exactly
                    // 5,000,000 is still written.
                    if (durationMs>0) {
                        if (bufferInfo.presentationTimeUs > (durationMs*1000)) {
                            break;
                        }
                    }
                    bufferInfo.flags = extractor.getSampleFlags();
                    int trackIndex = extractor.getSampleTrackIndex();
                    muxer.writeSampleData(trackIndexes.get(trackIndex), buffer,
                            bufferInfo);
                    extractor.advance();
                }
            }

            // stop finalises the MP4; it is skipped when an IllegalStateException leaves the loop.
            muxer.stop();
        } catch (IllegalStateException e) {
            // A malformed source is reported to the caller as an IOException.
            Log.d("eror", "The source video file is malformed");
            throw new IOException(e);
        } finally {
            // Runs whether or not the copy finished, so a malformed source still leaves the muxer
            // and extractor released.
            muxer.release();
            extractor.release();
        }
        return;
    }





    /**
     * Builds one command string with single spaces between arguments: null entries are dropped,
     * and an argument holding whitespace, a double quote or a single quote is wrapped in double
     * quotes with its inner double quotes escaped. For example {"-i", "a b.mp4", null, "out"}
     * gives -i "a b.mp4" out; the final trim removes the trailing space, and an empty array gives
     * an empty string.
     */
    public static String joinArguments(String[] args) {
        final StringBuilder builder = new StringBuilder();
        String[] argumentArray = args;
        int argumentCount = argumentArray.length;
        int i = 0;
        while (i < argumentCount) {
            String argument = argumentArray[i];
            if (argument != null) {
                // Quote arguments containing whitespace or quotes
                if (argument.matches(".*[\\s\"'].*")) {
                    builder.append('\"');
                    builder.append(argument.replace("\"", "\\\""));
                    builder.append('\"');
                } else {
                    builder.append(argument);
                }
                builder.append(' ');
            }
            i++;
        }
        return builder.toString().trim();
    }

    /**
     * Adds a new overlay ImageView of videoWidth by videoHeight to overlayLayout and turns frame
     * updates back on. In mode 2 the view is turned 90 degrees like the TextureView and its layout
     * width and height are swapped. Any earlier previewImage must be removed first, as onResume
     * does.
     */
    public final void addPreviewView() {
        previewImage = AppHelpers.createCenterImageView(this,
                0,
                0,
                videoWidth,
                videoHeight
        );
        overlayLayout.addView(previewImage);
        if (RecordState.mode==2) {
            previewImage.setRotation(90);
            FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(
                    videoHeight, videoWidth
            );
            previewParams.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(previewParams);
        }
        isPlaying = true;
    }

    /**
     * Starts steps[stepIndex] as one asynchronous FFmpegKit session. The completion callback gets
     * this activity, the next index, the whole list and finalOutputPath so it can carry on the
     * chain, and the two FfmpegCallbacks are passed as the log and statistics callbacks. An index
     * past the end throws inside the outer try, so no session starts.
     */
    public final void runFfmpegSteps(int stepIndex, String finalOutputPath, ArrayList<String[]> steps){
            try {
                int nextStep = stepIndex + 1;
                String[] currentArgs = steps.get(stepIndex);
                String script = joinArguments(currentArgs);
                try {
                    // A session still running is cancelled first so steps don't overlap; with no
                    // stored id every session is cancelled, and a failing cancel is ignored.
                    if (ffmpegSessionId != null) {
                        FFmpegKit.cancel(ffmpegSessionId);
                    } else {
                        FFmpegKit.cancel();
                    }
                } catch (Throwable ignore) {}
                ffmpegSessionId = null;
                ffmpegSessionId = FFmpegKit.executeAsync(
                        script,
                        new FFmpegCompleteCallback(this, nextStep, steps, finalOutputPath, 1),
                        new FfmpegCallbacks(1),
                        new FfmpegCallbacks(2)
                ).getSessionId();
            }catch (Exception e){
            }


    }

    /**
     * Returns the duration in milliseconds from MediaMetadataRetriever, or 0 when the source can't
     * be opened or the duration is missing or not a number.
     */
    public final int getVideoDuration(String pathSource) {
        int duration = 0;
        try {
            Uri videoUri = Uri.parse(pathSource);
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(this, videoUri);
                duration = Integer.parseInt(r.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                // release runs even when parsing throws, before the outer catch returns 0.
                r.release();
            }
            return duration;
        } catch (Exception e) {
            return duration;
        }


    }

    /**
     * Loads path into the existing player and prepares it synchronously on previewSurface, set to
     * loop. It does nothing while previewSurface is null, and any exception is swallowed.
     * isPlaying is cleared here, so overlay frames stay unchanged until addPreviewView sets it
     * again.
     */
    public final void playVideo(String path) {
        if (previewSurface!=null) {
            try {
                isPlaying = false;
                mediaPlayer.reset();
                mediaPlayer.setSurface(previewSurface);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.setAudioStreamType(3);
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnCompletionListener(new CompletionDispatcher(11, this));
                // Only mode 2 reports video size changes to VideoSizeListener.
                if (RecordState.mode==2) {
                    mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
                }
                mediaPlayer.setOnPreparedListener(new PreparedDispatcher(11, this));
            } catch (Exception e) {}
        }
    }

    /**
     * Shows a progress dialog, then builds the FFmpeg command list from the number of entries in
     * RecordState.outputPaths and hands it to runFfmpegSteps. With two or more, videoPath1 and
     * videoPath2 are each remuxed to an MPEG-TS file, the two are joined into temp_basic1.mp4, and
     * the effect's sound.aac is muxed in to give final.mp4. With one entry only the sound step
     * runs on videoPath1; with none ProgressDialogs.dismiss is called and a toast is shown.
     */
    public final void mergeVideos(String videoPath1, String videoPath2) {
        try {
            // The dialog is shown only while the activity isn't finishing, and a failure to show
            // it is ignored so the merge still starts.
            if (!isFinishing()) {
                mergeDialog = ProgressDialogs.create(this, "makee video");
                mergeDialog.show();
            }
        } catch (Exception e) {
        }

        AppUtils.createDirectories();
        String outVideoBasicPath = AppUtils.buildOutTempVideoPath("temp_basic1.mp4");

        // pendingPath is set in onCreate to the effect folder name, so a name of x gives
        // baseDir/source_effect/x/sound.aac.
        String nameFile = BitmapCache.pendingPath;

        String pathSound = AppUtils.baseDir+"/source_effect" + "/" + nameFile+"/sound.aac";
        String outputFullPath = AppUtils.buildOutTempVideoPath("final.mp4");


        ArrayList<String> outputPaths = RecordState.outputPaths;
        if (outputPaths.size()>1){
            String segmentPath1 = outputPaths.get(0);
            String segmentPath2 = outputPaths.get(1);

            // These durations are only logged beside the ones RecordState stored; they don't shape
            // the commands.
            int segmentDuration1 = getVideoDuration(segmentPath1);
            int segmentDuration2 = getVideoDuration(segmentPath2);

            Log.d("size_xxx", segmentDuration1+";"+RecordState.getSegmentDuration(0)+" --"+
                    segmentDuration2+";"+RecordState.getSegmentDuration(1)
            );

            String tab1 = AppUtils.buildOutTempVideoPath("tab1.ts");
            String tab2 = AppUtils.buildOutTempVideoPath("tab2.ts");
            // Remuxing to MPEG-TS with h264_mp4toannexb puts the H.264 stream into Annex B form,
            // which the concat: protocol can join by plain byte concatenation; -c copy avoids
            // re-encoding.
            String cmd1 = "-i "+videoPath1+" -c copy -bsf:v h264_mp4toannexb -f mpegts "+tab1;
            String cmd2 = "-i "+videoPath2+" -c copy -bsf:v h264_mp4toannexb -f mpegts "+tab2;
            String command3 = "-i concat:"+tab1+"|"+tab2+" -codec copy "+outVideoBasicPath;
            // -shortest ends the output with the shorter of video and sound, so a longer sound
            // file doesn't extend the clip.
            String command4 = "-i "+ outVideoBasicPath + " -i "+ pathSound + " -codec copy -shortest "+outputFullPath;

            // Commands are split on single spaces, so a path holding a space would become several
            // arguments; joinArguments later re-joins each array into one string.
            String[] cmd1Ar = cmd1.split(" ");
            String[] cmd2Ar = cmd2.split(" ");
            String[] command3Ar = command3.split(" ");
            String[] command4Ar = command4.split(" ");

            ArrayList<String[]> commands = new ArrayList<>();
            commands.add(cmd1Ar);
            commands.add(cmd2Ar);
            commands.add(command3Ar);
            commands.add(command4Ar);


            runFfmpegSteps(0, outputFullPath, commands);

        }
        // The size tests exclude one another, so exactly one of these three branches runs.
        if (outputPaths.size()==1){
            String command4 = "-i "+videoPath1+" -i "+ pathSound + " -codec copy -shortest "+outputFullPath;
            String[] command4Ar = command4.split(" ");
            ArrayList<String[]> commands = new ArrayList<>();
            commands.add(command4Ar);
            runFfmpegSteps(0, outputFullPath, commands);
        }
        if (outputPaths.size()==0){
            ProgressDialogs.dismiss();
            Toast.makeText(this, "Can't record video", Toast.LENGTH_SHORT).show();
            return;
        }
    }


    /**
     * Releases the player and deletes the folder from getOutTempVideoDir before leaving;
     * setSurface(null) detaches the player from the preview surface first.
     */
    @Override
    public final void onBackPressed() {
        isPlaying = false;
        if (mediaPlayer!=null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        File fileDir = new File(AppUtils.getOutTempVideoDir());
        AppHelpers.deleteRecursively(fileDir);

        super.onBackPressed();
    }

    /**
     * Left empty; view sizes are fixed in onCreate.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Sets up full screen, then builds the same view tree in both modes: a TextureView covering
     * the screen at 16:9, a full-screen overlay layer, a bottom bar with the OK icon, a top bar
     * with the back icon, and a preview picture. Mode 2 turns the TextureView and the icons 90
     * degrees; the other mode skips image loading once the activity is finishing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().addFlags(1024);
            requestWindowFeature(1);
            getWindow().getDecorView().setSystemUiVisibility(4871);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On API level 26 the requested orientation is left as it is.
        if (Build.VERSION.SDK_INT == 26) {

        } else {
            setRequestedOrientation(-1);
        }
        setContentView(R.layout.save_activity);
        rootLayout = (FrameLayout) findViewById(R.id.layout_root);
        rootLayout.setBackgroundColor(Color.BLACK);
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // KEY_LINK_VIDEO carries the recorded file, which is passed on to LoadBitmapsTask.
        videoPath = getIntent().getStringExtra("KEY_LINK_VIDEO");

        ActivityRouter.register(this);

        if (RecordState.mode==2) {
            // The box starts at screen width with height width*16/9 and widens one pixel at a time
            // until the height reaches the screen height. For a 1080x2400 screen it starts at
            // 1080x1920 and ends at 1350x2400, since 1349 gives only 2398.
            int d = screenWidth;
            videoWidth = d;
            videoHeight = d*16/9;
            if (videoHeight < screenHeight) {
                while (videoHeight < screenHeight) {
                    videoHeight = (++videoWidth)*16/9;
                }
            }
            textureView = new TextureView(this);
            FrameLayout.LayoutParams textureParams = new FrameLayout.LayoutParams(
                    videoWidth,
                    videoHeight
            );
            textureView.setLayoutParams(textureParams);
            textureView.setSurfaceTextureListener(this);
            mediaPlayer = new MediaPlayer();
            rootLayout.addView(textureView);
            // Only the TextureView is turned here; the overlay and the bars stay in screen
            // orientation, and each icon is turned on its own.
            textureView.setRotation(90);
            overlayLayout = new FrameLayout(this);
            FrameLayout.LayoutParams params11 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            overlayLayout.setLayoutParams(params11);
            rootLayout.addView(overlayLayout);
            controlsLayout = AppHelpers.createBottomFrame(this, 0, screenWidth, (int)(screenHeight * 0.25));
            rootLayout.addView(controlsLayout);
            bottomLayout = AppHelpers.createTopCenterFrame(this, 0, screenWidth, (int)(screenHeight*0.1));
            rootLayout.addView(bottomLayout);
            RequestOptions iconOptions = new RequestOptions();
            iconOptions.fitCenter();
            iconOptions.priority(Priority.HIGH);

            int xOk = (int) (screenWidth*0.025);
            int yOk = (int) (screenHeight*0.0);
            int wOk = (int) (screenHeight*0.1);
            int hOk = (int) (screenHeight*0.1);
            okButton = AppHelpers.createCenterImageView(this, xOk, yOk, wOk, hOk);
            Glide.with(getApplicationContext())
                    .load(Uri.parse("file:///android_asset/icon/icon_ok.png")).apply(iconOptions).into(okButton);
            controlsLayout.addView(okButton);
            okButton.setRotation(90);
            // ButtonClickListener gets this activity and a code: 0 and 1 in mode 2, 2 and 3 in the
            // other mode, one code per button.
            okButton.setOnClickListener(new ButtonClickListener(this, 0));

            int xPr = (int) (screenWidth*0.04);
            int yPr = (int) (screenHeight*0.0);
            int wPr = (int) (screenHeight*0.035);
            int hPr = (int) (screenHeight*0.035);
            ImageView previewButton = AppHelpers.createLeftCenterImage(this, xPr, yPr, wPr, hPr);
            String path = "file:///android_asset/icon/icon_back.png";
            ImageLoader.load(path, Glide.with(getApplicationContext()), iconOptions, previewButton);
            bottomLayout.addView(previewButton);
            previewButton.setRotation(90);
            previewButton.setOnClickListener(new ButtonClickListener(this, 1));

            // In mode 2 the preview picture gets an x offset of minus 40% of the screen width and
            // goes into rootLayout, while the other branch uses offset 0 inside bottomLayout; its
            // height keeps a 63:400 ratio to its width.
            int xFa = -(int) (screenWidth*0.4);
            int yFa = (int) (screenHeight*0.0);
            int wFa = (int) (screenHeight*0.35);
            int hFa = (int) (screenHeight*0.35*63.0/400.0);
            ImageView openFaceBook = AppHelpers.createCenterImageView(this, xFa, yFa, wFa, hFa);
            String pathFace = "file:///android_asset/menu_new/preview.png";
            ImageLoader.load(pathFace, Glide.with(getApplicationContext()), iconOptions, openFaceBook);
            rootLayout.addView(openFaceBook);
            openFaceBook.setRotation(90);

        } else {
            int d = screenWidth;
            videoWidth = d;
            videoHeight = d*16/9;
            if (videoHeight < screenHeight) {
                while (videoHeight < screenHeight) {
                    videoHeight = (++videoWidth)*16/9;
                }
            }
            textureView = new TextureView(this);
            FrameLayout.LayoutParams textureParams = new FrameLayout.LayoutParams(
                    videoWidth,
                    videoHeight
            );
            textureView.setLayoutParams(textureParams);
            textureView.setSurfaceTextureListener(this);
            mediaPlayer = new MediaPlayer();
            rootLayout.addView(textureView);
            overlayLayout = new FrameLayout(this);
            FrameLayout.LayoutParams params11 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            overlayLayout.setLayoutParams(params11);
            rootLayout.addView(overlayLayout);
            controlsLayout = AppHelpers.createBottomFrame(this, 0, screenWidth, (int)(screenHeight * 0.25));
            rootLayout.addView(controlsLayout);
            bottomLayout = AppHelpers.createTopCenterFrame(this, 0, screenWidth, (int)(screenHeight*0.1));
            rootLayout.addView(bottomLayout);
            RequestOptions iconOptions = new RequestOptions();
            iconOptions.fitCenter();
            iconOptions.priority(Priority.HIGH);

            int xOk = (int) (screenWidth*0.025);
            int yOk = (int) (screenHeight*0.0);
            int wOk = (int) (screenHeight*0.1);
            int hOk = (int) (screenHeight*0.1);
            okButton = AppHelpers.createCenterImageView(this, xOk, yOk, wOk, hOk);
            if (!this.isFinishing()) {
                Glide.with(getApplicationContext())
                        .load(Uri.parse("file:///android_asset/icon/icon_ok.png")).apply(iconOptions).into(okButton);
                controlsLayout.addView(okButton);
            }
            okButton.setOnClickListener(new ButtonClickListener(this, 2));

            int xPr = (int) (screenWidth*0.04);
            int yPr = (int) (screenHeight*0.0);
            int wPr = (int) (screenHeight*0.035);
            int hPr = (int) (screenHeight*0.035);
            ImageView previewButton = AppHelpers.createLeftCenterImage(this, xPr, yPr, wPr, hPr);
            String path = "file:///android_asset/icon/icon_back.png";
            if (!this.isFinishing()) {
                ImageLoader.load(path, Glide.with(getApplicationContext()), iconOptions, previewButton);
            }
            bottomLayout.addView(previewButton);
            previewButton.setOnClickListener(new ButtonClickListener(this, 3));

            int xFa = 0;
            int yFa = (int) (screenHeight*0.0);
            int wFa = (int) (screenHeight*0.35);
            int hFa = (int) (screenHeight*0.35*63.0/400.0);
            ImageView openFaceBook = AppHelpers.createCenterImageView(this, xFa, yFa, wFa, hFa);
            String pathFace = "file:///android_asset/menu_new/preview.png";
            if (!this.isFinishing()) {
                ImageLoader.load(pathFace, Glide.with(getApplicationContext()), iconOptions, openFaceBook);
            }
            bottomLayout.addView(openFaceBook);


        }
        // The effect's overlay frames (30 per second of the effect) are loaded, then the recording plays.
        BitmapCache.pendingPath = CaptureTemplate.folderPath;
        // The frame count is maxDuration in milliseconds times 30 / 1000, so 15000 ms asks for 450
        // frames.
        new LoadBitmapsTask(this, this, CaptureTemplate.folderPath, RecordState.maxDuration * 30 / 1000, videoPath).execute();
        // Incremented once per creation of this screen.
        RecordState.adCounter += 1;
    }

    /**
     * Dismisses this screen's dialog, releases the player and the Surface, and stops frame
     * updates, all inside one try; super.onDestroy runs afterwards in every case.
     */
    @Override
    public final void onDestroy() {
        try {
            // Only this screen's dialog is dismissed: after accept the save screen may already show
            // its own one through ProgressDialogs.
            if (mergeDialog != null) {
                mergeDialog.dismiss();
            }
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (previewSurface != null) {
                previewSurface.release();
                previewSurface = null;
            }
            isPlaying = false;
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    /**
     * Modes 1 and 2 both pause the player and stop frame updates; any other mode leaves playback
     * running.
     */
    @Override
    public final void onPause() {
        if (RecordState.mode==1){
            if (this.mediaPlayer!=null) {
                this.mediaPlayer.pause();
            }
            isPlaying = false;
        }
        if (RecordState.mode==2){
            if (this.mediaPlayer!=null) {
                this.mediaPlayer.pause();
            }
            isPlaying = false;
        }
        super.onPause();
    }

    /**
     * When previewImage already exists, the overlay view is replaced and the player restarts from
     * position 0, or the activity finishes if there is no player; addPreviewView runs in both
     * cases. Before previewImage is first created nothing happens here.
     */
    @Override
    public final void onResume() {
        if (this.previewImage!=null) {
            overlayLayout.removeView(previewImage);
            if (this.mediaPlayer!=null) {
                this.mediaPlayer.seekTo(0);
                this.mediaPlayer.start();
            } else {
                this.finish();
            }
            addPreviewView();
        }
        super.onResume();
    }

    /**
     * This Surface is what playVideo attaches to the player.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        previewSurface = new Surface(surface);
    }

    /**
     * The player is released together with the Surface it draws into; returning true lets the
     * TextureView release the SurfaceTexture itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (previewSurface !=null) {
            if (mediaPlayer!=null) {
                mediaPlayer.setSurface(null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
            previewSurface.release();
            previewSurface=null;
        }
        return true;
    }

    /**
     * Runs for each new video frame. The position in milliseconds becomes a frame index at 30
     * frames per second, in long arithmetic so the product can't overflow: at 2,500 ms,
     * 2500*30/1000 = 75, so bitmap 75 is shown. A position past the loaded frames leaves the last
     * shown bitmap in place.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (this.mediaPlayer!=null && isPlaying) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            // Overlay frames are indexed at 30 frames per second of playback
            int frameIndex = (int)(mediaPlayer.getCurrentPosition() * 30L / 1000L);
            if (frameIndex>=0 && frameIndex<BitmapCache.bitmaps.size()){
                if (isPlaying) {
                    if (previewImage!=null) {
                        previewImage.setImageBitmap((Bitmap) BitmapCache.bitmaps.get(frameIndex));
                    }
                }
            }
        }
    }
}
