/*
 * Previews a photo template video and lets the user swap in photos and music. onCreate builds the
 * layout, sizes the preview from the template's infor.txt and starts a VideoEncodeTask. When the
 * TextureView surface becomes available, addPreviewViews lays out one view per selected photo and
 * setupMediaPlayer plays the template video onto that surface. Each texture update turns the
 * playback position into a frame index, moves every photo view by that frame's FloatBox and shows
 * the matching d<i> frame image above them. A music choice runs FFmpeg steps through executeFrom
 * and replays the result, and photo choices loop through CropFaceActivity once per photo; shared
 * data lives in static AppState fields and GalleryActivityFace lists.
 */
package com.video.fxsuper.templates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.R;
import com.video.fxsuper.addface.CropFaceActivity;
import com.video.fxsuper.addface.GalleryActivityFace;

import app.storage2.AppUtils;

import app.ads.CompletionDispatcher;
import app.ads.PreparedDispatcher;
import app.ads.VideoEncodeTask;

import app.files.AppHelpers;

import java.io.File;
import java.util.ArrayList;

import imaging.ImageLoader;

import app.listeners.AppState;
import app.listeners.FloatBox;
import app.listeners.FaceClickListener;

import ads.AdRequestBuilder;
import ads.AdBannerView;

import w4.f_2;
import w4.g_2;

import app.config.AdConfig;

import dialogs.ProgressDialogs;

import config.AppConfig;

public class MainFaceActivity extends Activity implements TextureView.SurfaceTextureListener{
    public FrameLayout rootLayout, contentFrame, topContainer, makeFrame, selectFrame, musicFrame, previewFrame;
    public ScrollView scrollView;
    public LinearLayout contentColumn;
    public CardView photoCard;
    public MediaPlayer mediaPlayer;
    public Surface previewSurface;
    AppConfig Config = new AppConfig(0);
    public ImageView previewImage,infoImage;
    public TextView selectPhotosText;
    public TextureView textureView;
    public String musicName;
    public FrameLayout headerFrame;
    public LinearLayout thumbStrip;
    public String videoPath;
    /**
     * Set in onCreate from the default display. They are static, so the values outlive this
     * instance, and every preview size in this class is a fraction of screenWidth.
     */
    public static int screenWidth, screenHeight;
    public String sourceLink;
    public String newMusicPath;
    public boolean ignoreResume;
    /**
     * Static, so it keeps its value across instances. onPause sets it and onResume clears it; a
     * true value there restarts playback from the beginning.
     */
    public static boolean isPaused;

    String sdcard= Environment.getExternalStorageDirectory().getPath();
    /**
     * Gates the per-frame layout work in onSurfaceTextureUpdated. onPause and setupMediaPlayer
     * clear it, and onResume sets it after a pause.
     */
    public boolean playbackActive = false;
    /**
     * Size of the source photo box used by the frame layout math. onCreate overwrites these
     * defaults with the values c5_2.n and c5_2.o return for infor.txt.
     */
    public int sourceWidth=540,sourceHeight=720;
    /**
     * One view per selected photo, in the same order as AppState.historyList and
     * AppState.pageList, so index ix ties together a view, its bitmap and its list of boxes.
     */
    public final ArrayList<ImageView> imageViews = new ArrayList<>();
     ArrayList <String> previewFragmentList=new ArrayList<>();
    /**
     * Position in GalleryActivityFace.bucketList of the photo being cropped. It is reset to 0 when
     * the gallery returns and advanced on each successful crop.
     */
    public  int cropIndex=0;
    /**
     * Set by a music result (request 304). If the surface is created while it is true,
     * onSurfaceTextureAvailable runs the music merge instead of plain playback, then clears it.
     */
    public  boolean pendingMusicChange=false;
    /**
     * Deletes a file or a directory tree depth-first and returns true only when the top entry
     * itself was deleted. It stops at the first child that fails, so later siblings stay in place
     * and the result is false.
     */
    public static boolean deleteRecursively(File file) {
        try {
            if (file.isDirectory()) {
                // File.list() returns null when the directory cannot be read; the loop then throws
                // and the catch below handles it.
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(file, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // On an exception a plain delete is still tried, which can only remove a file or an
            // empty directory, but false is returned either way.
            file.delete();
            return false;
        }
        // Reached for plain files, for missing paths (delete returns false there) and for
        // directories whose children were all removed.
        return file.delete();
    }
 /**
  * Builds one ImageView per selected photo, then the background image view. Views start at zero
  * size and get their place on the first frame update. This runs again after a music change, so
  * the previous views are removed and resultMap is cleared first.
  */
 public final void addPreviewViews() {
        // Tear down the previous build first. Overlay views are keyed 1-based in
        // AppState.resultMap (photo i has key i + 1), so they are looked up before the map is
        // cleared below.
        for (int i = 0; i < imageViews.size(); i++) {
            Object sub = AppState.resultMap.get(i + 1);
            if (sub != null) {
                previewFrame.removeView((View) sub);
            }
            previewFrame.removeView(imageViews.get(i));
        }
        imageViews.clear();
        previewFrame.removeView(infoImage);
        previewFrame.removeView(previewImage);
        AppState.resultMap.clear();
        // Views are added in slot order, so later photos draw above earlier ones inside the frame.
        for (int i = 0; i < AppState.selectedCount; i++) {

            ImageView imageView = new ImageView(MainFaceActivity.this);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(0, 0);
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
            // If historyList holds fewer entries than AppState.selectedCount, the remaining views
            // stay empty. Entries are cast to Bitmap, so historyList must hold Bitmap objects.
            if (i < AppState.historyList.size()) {
                Bitmap bitmap =
                        (Bitmap) AppState.historyList.get(i);
                imageView.setImageBitmap(bitmap);
            }
            previewFrame.addView(imageView);
            imageViews.add(imageView);
            // An optional overlay sub<n>.png (n = i + 1) in the effect's data folder gets its own
            // view, added right after its photo so it draws on top of it. Frame updates copy the
            // photo's layout and rotation onto it.
            if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)+"/data/sub"+((i+1))+".png")){
                ImageView imageView2 = new ImageView(MainFaceActivity.this);
                FrameLayout.LayoutParams layoutParams2 =
                        new FrameLayout.LayoutParams(0, 0);
                layoutParams2.gravity = Gravity.CENTER;
                imageView2.setLayoutParams(layoutParams2);
                previewFrame.addView(imageView2);
                BitmapFactory.Options o = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)+"/data/sub"+((i+1))+".png", o);
                imageView2.setImageBitmap(bitmap);
                AppState.resultMap.put((i+1),imageView2);
                // cacheMap is a list the renderer indexes by the same 1-based key.
                while (AppState.cacheMap.size() <= i + 1) AppState.cacheMap.add(null);
                AppState.cacheMap.set(i + 1, bitmap);
            }
        }
        // The frame image view is created fresh and added last below, so it draws above every
        // photo, overlay and info view.
        previewImage = new ImageView(this);
        // AppState.currentIndex over AppState.totalCount is the template's width-to-height ratio;
        // the same pair is passed to FFmpeg as -s WxH. Example on a 1080 px wide screen with a
        // 720x1280 template: ratio 0.5625, so the view is 756 px wide and 1344 px tall. A ratio of
        // 1 or more uses 97% of the screen width instead of 70%.
        float ratio_video = (float) (AppState.currentIndex / (float) (AppState.totalCount));
if (ratio_video <1){
    FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams((int)(screenWidth*0.7), (int) (((screenWidth*0.7)/ratio_video)));
    layoutParams.gravity = Gravity.CENTER;
    previewImage.setLayoutParams(layoutParams);
}else{
    FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams((int)(screenWidth*0.97), (int) (((screenWidth*0.97)/ratio_video)));
    layoutParams.gravity = Gravity.CENTER;
    previewImage.setLayoutParams(layoutParams);
}

        // The info view is built only when c5_2.j returns true for infor.txt. It gets the same
        // size as the frame view and sits between the photos and the frame view; no bitmap is set
        // on it here.
        if (c5_2.j(AppUtils.getSourceEffectPath(sourceLink)+"/infor.txt")){
            infoImage = new ImageView(this);
            if (ratio_video <1){
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams((int)(screenWidth*0.7), (int) (((screenWidth*0.7)/ratio_video)));
                layoutParams.gravity = Gravity.CENTER;
                infoImage.setLayoutParams(layoutParams);
            }else{
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams((int)(screenWidth*0.97), (int) (((screenWidth*0.97)/ratio_video)));
                layoutParams.gravity = Gravity.CENTER;
                infoImage.setLayoutParams(layoutParams);
            }

            previewFrame.addView(infoImage);
        }

        previewFrame.addView(previewImage);
    }
    /**
     * Replaces the frame view with an empty one of the same computed size, dropping whatever frame
     * bitmap it showed, and adding it again puts it on top of the frame's children. It is called
     * when the surface becomes available, on resume after a pause and before a music rebuild.
     */
    public final void refreshPreviewImage() {
        // Bỏ ImageView cũ khỏi frame
        previewFrame.removeView(previewImage);

        // Tạo mới ImageView
        previewImage = new ImageView(this);
        float ratio_video = (float) ((float) AppState.currentIndex / (float) AppState.totalCount);

        if (ratio_video < 1) {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams((int) (screenWidth * 0.7), (int) (((screenWidth * 0.7) / ratio_video)));
            layoutParams.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams((int) (screenWidth * 0.97), (int) (((screenWidth * 0.97) / ratio_video)));
            layoutParams.gravity = Gravity.CENTER;
            previewImage.setLayoutParams(layoutParams);
        }

        // Thêm ImageView mới vào frame
        previewFrame.addView(previewImage);
    }
    /**
     * Returning true lets the TextureView release the SurfaceTexture once the player is detached.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        return true;
    }

    /**
     * Nothing depends on the texture size here, because overlay placement is recomputed from
     * screenWidth and the template ratio on every frame.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Runs for each new video frame drawn into the texture. Playback position becomes overlay
     * layout here, so nothing moves while the player is paused or stopped, because isPlaying is
     * then false.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Log.d("xx", "load");
        if ((mediaPlayer != null) &&
                (mediaPlayer.isPlaying()) && playbackActive) {
            // current frame index at 30 frames per second
            float time = (float) ((float) (mediaPlayer.getCurrentPosition() * 30f) / 1000);
            // Frame index = round(ms * 30 / 1000) + 1. Example: at 1000 ms time is 30.0 and i is
            // 31; at 0 ms i is 1, so box index 0 is never reached here.
            int i = Math.round(time) + 1;
            // Frames at or past AppState.selectedCount are skipped, so nothing moves once the box
            // lists run out. playbackActive is checked again because onPause can clear it between
            // callbacks.
            if (i >= 0 && i < (AppState.selectedCount) && playbackActive) {
                // Each photo view is handled in its own try, so an exception for one view, such as
                // a box list shorter than i, skips only that view for this frame.
                for (int ix = 0; ix < imageViews.size(); ix++) {
                    try {
                        // left and top are divided by the template width and height
                        // (AppState.currentIndex and AppState.totalCount), giving the view centre
                        // as a fraction of the preview. bottom is used as the rotation in degrees,
                        // right as a scale in percent and extra as an opacity in percent.
                        float lefts = (float) (((ArrayList<FloatBox>) AppState.pageList.get(ix)).get(i).left / AppState.currentIndex);
                        float tops = (float) (((ArrayList<FloatBox>) AppState.pageList.get(ix)).get(i).top / AppState.totalCount);
                        float rotations = (float) (((ArrayList<FloatBox>) AppState.pageList.get(ix)).get(i).bottom);

                        float scale = (float) ((ArrayList<FloatBox>) AppState.pageList.get(ix)).get(i).right;
                        float alpha = ((ArrayList<FloatBox>) AppState.pageList.get(ix)).get(i).extra;

                        int allH = 0;
                        int allW = 0;
                        // The preview size is recomputed exactly as in addPreviewViews, so the
                        // fractions map onto the same pixels as the frame view.
                        float ratio_video = (float) (AppState.currentIndex / (float) (AppState.totalCount));
                        if (ratio_video >= 1) {
                            allW = (int) (screenWidth * 0.97);
                            allH = (int) (((screenWidth * 0.97) / ratio_video));
                        } else {
                            allW = (int) (screenWidth * 0.7);
                            allH = (int) (((screenWidth * 0.7) / ratio_video));
                        }
                        // A taller-than-wide preview sizes the photo from its width: the source
                        // box width is scaled to preview pixels, then by scale/100, and the height
                        // keeps the sourceWidth:sourceHeight ratio. Example with a 756x1344
                        // preview, a 720 px wide template, a 540x720 source box and scale 100:
                        // wBmpFitWidth = 540*756/720 = 567, so the view is 567x756.
                        if (allH > allW) {
                            float wBmpFitWidth = (float) (sourceWidth * allW / AppState.currentIndex);
                            ImageView view = imageViews.get(ix);

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (wBmpFitWidth * (float) scale / 100), (int) (sourceHeight * wBmpFitWidth * scale / (sourceWidth * 100)));
                            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

                            // Margins put the view's centre on the box point. In the example with
                            // lefts 0.5, leftMargin = 378 - 283 = 95.
                            layoutParams.leftMargin = (int) ((float) (allW * lefts) - (int) (wBmpFitWidth * (float) scale / 100) / 2);
                            layoutParams.topMargin = (int) ((float) (allH * (tops)) - (int) (sourceHeight * wBmpFitWidth * scale / (sourceWidth * 100)) / 2);
                            view.setRotation(rotations);

                            view.setLayoutParams(layoutParams);
                            view.setImageBitmap(null);
                            view.setImageBitmap((Bitmap) AppState.historyList.get(ix));
                            if (AppState.resultMap.get((int) ix + 1) != null) {

                                ((ImageView) AppState.resultMap.get((int) ix + 1)).setLayoutParams(layoutParams);
                                ((ImageView) AppState.resultMap.get((int) ix + 1)).setRotation(rotations);
                            }
                            // An extra of -1 leaves the opacity untouched. Otherwise extra / 100
                            // becomes the alpha of both the photo and its overlay, so 50 gives
                            // 0.5.
                            if (alpha != -1) {
                                view.setAlpha((float) (alpha / (float) 100));
                                ((ImageView) AppState.resultMap.get((int) ix + 1)).setAlpha((float) (alpha / (float) 100));
                            }
                        } else {

                            // A wide or square preview sizes the photo from its height instead:
                            // scale percent of the preview width becomes the view height, and the
                            // width follows sourceWidth:sourceHeight. Example with a 1047 px wide
                            // preview, scale 40 and a 540x720 source box: height 418.8 gives 418
                            // px, and the width is 314 px.
                            float hBmpFitWidthNew = (float) (scale * (float) allW / 100);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((float) (hBmpFitWidthNew * sourceWidth / (sourceHeight))), (int) (hBmpFitWidthNew));
                            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

                            layoutParams.leftMargin = (int) ((float) allW * (float) (lefts) - (int) ((float) (hBmpFitWidthNew * sourceWidth / (sourceHeight))) / 2);
                            layoutParams.topMargin = (int) ((float) allH * (float) (tops) - (int) (hBmpFitWidthNew) / 2);

                            ImageView view = imageViews.get(ix);
                            view.setRotation(rotations);
                            view.setLayoutParams(layoutParams);
                            view.setImageBitmap(null);
                            view.setImageBitmap((Bitmap) AppState.historyList.get(ix));
                            if (AppState.resultMap.get((int) ix + 1) != null) {

                                ((ImageView) AppState.resultMap.get((int) ix + 1)).setLayoutParams(layoutParams);
                                ((ImageView) AppState.resultMap.get((int) ix + 1)).setRotation(rotations);
                            }
                            if (alpha != -1) {
                                view.setAlpha((float) (alpha / (float) 100));
                                ((ImageView) AppState.resultMap.get((int) ix + 1)).setAlpha((float) (alpha / (float) 100));
                            }
                        }
                    }catch (Exception e){
                    }

                }
                // The frame image for the same index comes from d<i>.png, falling back to
                // d<i>.jpg; if neither exists the previous frame stays. The file is decoded from
                // disk on each qualifying update.
                try {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    Bitmap bitmap;
                    if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)+"/data/d"+(i)+".png")){


                        bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)+"/data/d"+(i)+".png", o);

                        if (previewImage != null){
                            previewImage.setImageBitmap(null);
                            previewImage.destroyDrawingCache();
                            previewImage.setImageBitmap(bitmap);
                        }
                    }else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(sourceLink)+"/data/d"+(i)+".jpg")){

                        bitmap = BitmapFactory.decodeFile(AppUtils.getSourceEffectPath(sourceLink)+"/data/d"+(i)+".jpg", o);


                        if (previewImage != null){
                            previewImage.setImageBitmap(null);
                            previewImage.destroyDrawingCache();
                            previewImage.setImageBitmap(bitmap);
                        }
                    }

                }catch (Exception e){

                }

            }
        }
    }
            /**
             * Handles four request codes: 304 for new music, 256 for a gallery pick, 384 for a
             * finished crop, and 288, where OK restarts the encode task and cancel closes this
             * screen.
             */
            @Override
            public final void onActivityResult(final int switchCode, int resultCode, Intent data) {

        // pendingMusicChange is set before the surface check, so if no surface exists yet the
        // merge is left to onSurfaceTextureAvailable.
        if (switchCode == 304 && resultCode == Activity.RESULT_OK) {
            newMusicPath = data.getStringExtra("new_music");
            String name = data.getStringExtra("name_music");
            if (name.length() > 20) {
                name = gf1.k(0, 19, name, "..", new StringBuilder());
            }
            pendingMusicChange = true;
            if (previewSurface != null) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                refreshPreviewImage();
                String out4=AppUtils.buildOutTempVideoPath("new_audio.mp4");

                // The temp output folder is emptied before the new merge writes new_audio.mp4 into
                // it.
                deleteRecursively(new File(AppUtils.getOutTempVideoDir()));


                addPreviewViews();
                AppUtils.getVideoTemplePath();
                AppUtils.buildOutTempVideoPath("trim_audio.mp4");


                pendingMusicChange = true;
                AppState.lastPath = newMusicPath;
                // If the returned music file is missing, the template's own sound file is used
                // instead, and AppState.lastPath follows that choice.
                if (!AppHelpers.fileExists(newMusicPath)) {
                    newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                    AppState.lastPath = newMusicPath;
                } else if (name.length() > 20) {
                    name.substring(0, 20 - 1);
                }

                // A single FFmpeg step takes the template video plus the chosen audio, copies the
                // streams without re-encoding, stops at the shorter input and sets the size to the
                // template's width x height.
                String[] complexLT = new String[]{"-i", ImageLoader.appendPath(AppState.currentPath, new StringBuilder(), "/data/video.mp4"), "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, out4};
                ArrayList<String[]> musicCommands = new ArrayList<>();
                musicCommands.add(complexLT);


                if (!isFinishing()) {
                    ProgressDialogs.showWaitDialog(MainFaceActivity.this, "Creating..").show();
                }
                // Once the step succeeds, executeFrom closes the wait dialog and plays out4; if it
                // fails, it only closes the dialog.
                executeFrom(0, out4, musicCommands);
            }
        }
        // Crops run one at a time. Each OK result advances cropIndex and opens the next photo with
        // request 384 again, until every entry in bucketList has been handled.
        if (switchCode == 384){
            if (resultCode == RESULT_OK){
                cropIndex=cropIndex+1;
                if (cropIndex < GalleryActivityFace.bucketList.size()){
                    if (GalleryActivityFace.bucketList.size()!=0){

                        Intent intent=new  Intent(MainFaceActivity.this, CropFaceActivity.class);
                        intent.putExtra("key_photo",cropIndex);
                        startActivityForResult(intent, 384);
                    }
                }else{
                    // After the last crop the gallery lists are copied into AppState. historyList
                    // entries are later cast to Bitmap, so albumPaths must hold Bitmap objects.
                    AppState.queueList.clear();
                    AppState.queueList.addAll(GalleryActivityFace.bucketList);
                    AppState.historyList.clear();
                    AppState.historyList.addAll(GalleryActivityFace.albumPaths);
                }
            }else{
                // A cancelled crop clears both gallery lists, so the whole selection starts over.
                GalleryActivityFace.bucketList.clear();
                GalleryActivityFace.albumPaths.clear();
            }
        }
        // When the gallery returns, cropping starts from the first picked photo; an empty pick
        // opens nothing.
        if (switchCode == 256){
            if (resultCode == RESULT_OK){
                cropIndex=0;
                if (GalleryActivityFace.bucketList.size()!=0){

                    Intent intent=new  Intent(MainFaceActivity.this, CropFaceActivity.class);
                    intent.putExtra("key_photo",cropIndex);
                    startActivityForResult(intent, 384);
                }
            }else{
                GalleryActivityFace.bucketList.clear();
                GalleryActivityFace.albumPaths.clear();
            }
        }
        // Same restart as at the end of onCreate: AppState is reset and a new VideoEncodeTask runs
        // in mode 4, but only when the source has infor.txt.
        if (switchCode == 288) {
            if (resultCode == RESULT_OK) {

                if (ImageLoader.buildPathIfExists(sourceLink, new StringBuilder(), "/infor.txt")) {

                    AppState.resetState();

                    VideoEncodeTask task = new VideoEncodeTask(MainFaceActivity.this, sourceLink, 4);

                    task.execute();
                }

            }
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }
    /**
     * Sizes come from the display first. Then the infor.txt values are stored in
     * AppState.currentIndex and AppState.totalCount, and every later preview size divides by them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status and navigation bar styling is best effort; a failure only prints a stack trace.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        setContentView(R.layout.activity_main);
        // Clears the face source folder left by any earlier run before the app's directories are
        // created again.
        AppHelpers.deleteRecursively(new File(AppUtils.getFaceSourceDir()));
        AppUtils.createDirectories();

        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, and it is skipped on API 26.
        if (Build.VERSION.SDK_INT!= Build.VERSION_CODES.O) { //8.0.0
            setRequestedOrientation(-1);
        }
//lấy kích thước màn hình
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        //khai báo layout
        rootLayout = findViewById(R.id.layoutRoot);
        rootLayout.setBackgroundColor(Color.WHITE);
        //khởi tạo ad
        DisplayMetrics displayMetrics =  gf1.h(getWindowManager().getDefaultDisplay());
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        // The width in dp (pixels / density, e.g. 1080 / 2.75 = 392) is passed to g_2.a. The value
        // adSize.b returns becomes the bottom container height, plus 0.5% of the screen height.
        g_2 adSize = g_2.a(MainFaceActivity.this, (int) (widthPixels / density));
        AdBannerView bannerView = new AdBannerView(this);
        int adHeight2 = adSize.b(MainFaceActivity.this);
        FrameLayout adContainer = AppHelpers.createBottomFrame(this,(int)(screenHeight*0.0),screenWidth,adHeight2+(int)(screenHeight*0.005));
        rootLayout.addView(adContainer);

        FrameLayout.LayoutParams layoutFrame = new FrameLayout.LayoutParams(-2,-2);
        layoutFrame.gravity = Gravity.TOP;
        layoutFrame.topMargin = (int) (screenHeight * 0.005);
        bannerView.setLayoutParams(layoutFrame);
        String ID =
                    AdConfig.adUnitId;
        bannerView.setAdUnitId("");
        bannerView.setAdSize(adSize);
        adContainer.addView(bannerView);
        adContainer.setBackgroundColor(Color.parseColor("#6f6f6f"));
        //Xử lý quảng cáo
        AdRequestBuilder requestBuilder = new AdRequestBuilder(5);
        f_2 aq = new f_2(requestBuilder);
        bannerView.loadAd(aq);
//Tạo dòng chữ loading ad..
        TextView textView = new TextView(this);
        layoutFrame = new FrameLayout.LayoutParams(-2,-2);
        layoutFrame.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutFrame.topMargin = (int) (screenHeight * 0.02);
        ImageLoader.applyTextStyle(textView, layoutFrame, 2, 14, 0);
        textView.setTextColor(Color.parseColor("#ffffff"));
        adContainer.addView(textView);

        textView.setText("Loading Ad..");
        textView.setAlpha(0.5f);
        //tạo con trỏ tới file infor.txt
        String infoPath;

        // Read from the effect folder of AppState.currentPath, which must already be set when this
        // screen starts; sourceLink is read from the intent only afterwards.
        infoPath = AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt";

        //đọc file infor.txt để lấy width,height
        sourceWidth= c5_2.n(1,infoPath);
        sourceHeight=c5_2.o(1,infoPath);

        Intent intent=getIntent();

        sourceLink=intent.getStringExtra("source_link");
        String name = intent.getStringExtra("name");
        String iconUrl= intent.getStringExtra("icon_link");
        String sourceDir = AppUtils.getSourceVideoExDir(sourceLink);
        //Init layout Main Activity

        displayMetrics = gf1.h(getWindowManager().getDefaultDisplay());
        adSize = g_2.a(MainFaceActivity.this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        int adHeightC = adSize.b(MainFaceActivity.this);
        // The first scroll view fills the height left above the bottom container.
        layoutFrame = new FrameLayout.LayoutParams(screenWidth,screenHeight-adHeightC-(int)(screenHeight*0.005));
        layoutFrame.gravity = Gravity.TOP;
        scrollView = new ScrollView(this);

        scrollView.setLayoutParams(layoutFrame);
        rootLayout.addView(scrollView);


        contentColumn = new LinearLayout(this);
        layoutFrame = new FrameLayout.LayoutParams(screenWidth,-2);
        contentColumn.setLayoutParams(layoutFrame);
        scrollView.addView(contentColumn);

        LinearLayout nestedScrollContainer = contentColumn;
        nestedScrollContainer.setOrientation(LinearLayout.VERTICAL);
        layoutFrame = new FrameLayout.LayoutParams(screenWidth,-2);
        FrameLayout.LayoutParams unusedParams = new FrameLayout.LayoutParams(screenWidth,-2);
        unusedParams.gravity = Gravity.TOP;
        contentFrame = new FrameLayout(this);
        topContainer= new FrameLayout(this);;
        contentFrame.setLayoutParams(layoutFrame);
        topContainer.setLayoutParams(layoutFrame);
        contentColumn.addView(topContainer);
        contentColumn.addView(contentFrame);

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions.fitCenter();
        requestOptions.priority(com.bumptech.glide.Priority.HIGH);
        //header
        headerFrame = AppHelpers.createTopCenterFrame(this,0,screenWidth,(int)(screenHeight*0.06));
        topContainer.addView(headerFrame);
        headerFrame.setBackgroundColor(Color.WHITE);

        ImageView backIcon = AppHelpers.createLeftCenterImage(this,(int)(screenWidth*0.04),(int)(screenHeight*0.0),(int)(screenHeight*0.03),(int)(screenHeight*0.03));

        ImageLoader.loadImage("file:///android_asset/icon/icon_back_dark.png",
                com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions, backIcon);

        headerFrame.addView(backIcon);

        backIcon.setOnClickListener(new FaceClickListener(this, 3));

        TextView fontName = new TextView(this);
        layoutFrame = new FrameLayout.LayoutParams(-2,-2);
        layoutFrame.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutFrame.topMargin = (int) (screenHeight * 0.01);
        ImageLoader.applyTextStyle(fontName, layoutFrame, 2, 12, 0);
        fontName.setTextColor(Color.parseColor("#808080"));
        headerFrame.addView(fontName);
        fontName.setText("Music by");

        TextView musicNameText = new TextView(this);
        layoutFrame = new FrameLayout.LayoutParams(-2,-2);
        layoutFrame.gravity = Gravity.CENTER_HORIZONTAL
                |
                Gravity.BOTTOM;
        layoutFrame.bottomMargin = (int) (screenHeight * 0.01);
        musicNameText.setLayoutParams(layoutFrame);
        musicNameText.setTextAppearance(android.R.style.TextAppearance_Small);
        musicNameText.setTypeface(musicNameText.getTypeface(), Typeface.BOLD);
        musicNameText.setTextColor(Color.parseColor("#282828"));
        headerFrame.addView(musicNameText);

        musicName = getIntent().getStringExtra("music");
        if (musicName != null) {
            if (musicName.equals("")) {
                musicNameText.setText("Magic Slideshow");
            } else {
                musicNameText.setText(musicName);
            }
        } else {
            musicNameText.setText("Magic Slideshow");
        }
        //content
        layoutFrame = new FrameLayout.LayoutParams(screenWidth,(int)(screenHeight-(screenHeight*(0.06))));
        layoutFrame.topMargin = (int) (screenHeight * 0.06);
        // A second scroll view starts below the 6% header. scrollView, contentColumn and
        // contentFrame are reassigned to it, so the first set keeps only the header in
        // topContainer and later code reaches only the second set.
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(layoutFrame);
        rootLayout.addView(scrollView);

        contentColumn = new LinearLayout(this);
        layoutFrame = new FrameLayout.LayoutParams(screenWidth,-2);
        contentColumn.setLayoutParams(layoutFrame);
        scrollView.addView(contentColumn);

        nestedScrollContainer = contentColumn;
        nestedScrollContainer.setOrientation(LinearLayout.VERTICAL);
        layoutFrame = new FrameLayout.LayoutParams(screenWidth,-2);
        unusedParams = new FrameLayout.LayoutParams(screenWidth,-2);
        unusedParams.gravity = Gravity.TOP;
        contentFrame = new FrameLayout(this);
        musicFrame= new FrameLayout(this);;
        contentFrame.setLayoutParams(layoutFrame);
        musicFrame.setLayoutParams(layoutFrame);
        contentColumn.addView(contentFrame);
        contentColumn.addView(musicFrame);

        com.bumptech.glide.request.RequestOptions requestOptions3 = new com.bumptech.glide.request.RequestOptions();
        requestOptions3.fitCenter();
        requestOptions3.priority(com.bumptech.glide.Priority.HIGH);
        photoCard = new CardView(this, null);
        // Template width and height from the values c5_2.x and c5_2.y return for infor.txt; they
        // are the pair later passed as WxH to FFmpeg.
        AppState.currentIndex=c5_2.x(AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt");
        AppState.totalCount=c5_2.y(AppUtils.getSourceEffectPath(sourceLink) + "/infor.txt");
        // A zero height leaves no usable ratio, so the screen closes instead of building the
        // preview.
        if (AppState.totalCount!=0){
            float ratioVideo = (float) ((float) AppState.currentIndex / (float) AppState.totalCount);
            FrameLayout previewFragmentParent;
            // Portrait templates get a 70%-wide preview in a card with a corner radius of 1.8% of
            // the screen width, and the photo bar and make button are placed below it. Other
            // templates use 97% of the width.
            if (ratioVideo < 1) {
                previewFragmentParent = AppHelpers.createTopCenterFrame(this,0,(int)(screenWidth*0.7),(int) (((screenWidth * 0.7) / ratioVideo)));
                previewFragmentParent.setBackgroundColor(Color.parseColor("#ff000000"));
                layoutFrame = new FrameLayout.LayoutParams((int)(screenWidth*0.7), (int) (((screenWidth * 0.7) / ratioVideo)));
                layoutFrame.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

                photoCard.setLayoutParams(layoutFrame);
                photoCard.setRadius((int) (screenWidth * 0.018));
                photoCard.setElevation(0);
                previewFrame = AppHelpers.createCenteredFrame(this, 0, 0, (int) (screenWidth * 0.7), (int) (((screenWidth * 0.7) / ratioVideo)));

                // The photo bar sits 2% of the screen height under the preview and takes its
                // height from ImageLoader.scaledHeight; the make button frame starts right after
                // it.
                selectFrame = AppHelpers.createTopCenterFrame(this,(int) (((screenWidth * 0.7) / ratioVideo))+(int) (screenHeight * 0.02),screenWidth,(int) (screenHeight * 0.0 + ImageLoader.scaledHeight(screenWidth, 0.95, 150.0, 720.0)));
                contentFrame.addView(selectFrame);
                makeFrame  = AppHelpers.createTopCenterFrame(this,(int) (((screenWidth * 0.7) / ratioVideo))+(int) (screenHeight * 0.02)+(int) (ImageLoader.scaledHeight(screenWidth, 0.95, 150.0, 720.0) + screenHeight * 0.0),screenWidth,(int) (screenWidth * 0.97 * 150.0 / 720.0 + screenHeight * 0.0));
                contentFrame.addView(makeFrame);

            }else{
                previewFragmentParent = AppHelpers.createTopCenterFrame(this,0,(int)(screenWidth*0.97),(int) (((screenWidth * 0.97) / ratioVideo)));
                layoutFrame = new FrameLayout.LayoutParams((int)(screenWidth*0.97), (int) (((screenWidth * 0.97) / ratioVideo)));
                layoutFrame.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

                photoCard.setLayoutParams(layoutFrame);
                photoCard.setRadius((int) (screenWidth * 0.018));
                photoCard.setElevation(0);

                previewFrame = AppHelpers.createCenteredFrame(this, 0, 0, (int) (screenWidth * 0.97), (int) (((screenWidth * 0.97) / ratioVideo)));

                // Wide templates use fixed fractions of the screen height for the photo bar and
                // the make button instead.
                selectFrame = AppHelpers.createTopCenterFrame(this,(int) (((screenWidth * 0.97) / ratioVideo))+(int) (screenHeight * 0.02),screenWidth,(int) (screenHeight * 0.06));
                contentFrame.addView(selectFrame);
                makeFrame  = AppHelpers.createTopCenterFrame(this,(int) (((screenWidth * 0.97) / ratioVideo))+(int) (screenHeight * 0.1),screenWidth,(int) (screenHeight * 0.1));
                contentFrame.addView(makeFrame);

            }
            previewFrame.setBackgroundColor(Color.parseColor("#ff000000"));
            previewFragmentParent.addView(previewFrame);
            photoCard.addView(previewFragmentParent);
            contentFrame.addView(photoCard);
            // The thumbnail scroller takes the right 85% of the photo bar with its scrollbar
            // hidden, leaving the left part for the picture icon and prompt text.
            HorizontalScrollView thumbScroll = new HorizontalScrollView(this);
            layoutFrame = new FrameLayout.LayoutParams((int) (((screenWidth) * 0.85)), (int) ImageLoader.scaledHeight(screenWidth, 0.95, 150.0, 720.0));
            layoutFrame.gravity = Gravity.RIGHT;
            thumbScroll.setHorizontalScrollBarEnabled(false);
            thumbScroll.setLayoutParams(layoutFrame);
            selectFrame.addView(thumbScroll);

            thumbStrip = new LinearLayout(this);
            unusedParams = new FrameLayout.LayoutParams(-2,-2);
            unusedParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            thumbStrip.setLayoutParams(unusedParams);
            thumbScroll.addView(thumbStrip);

            selectPhotosText = AppHelpers.createLeftCenterText(getApplicationContext(), (int) ImageLoader.scaledHeightFraction(screenWidth, 0.97, 150.0, 720.0, 0.35) + (int) (screenWidth * 0.05), (int) (ListDesignSlideshowActivity.screenHeight * 0.0));
            selectPhotosText.setTextAppearance(android.R.style.TextAppearance_Small);
            selectPhotosText.setText("Please select " + AppState.selectedCount + " photos");

            selectPhotosText.setTextColor(Color.parseColor("#282828"));
            selectFrame.addView(selectPhotosText);
            int pictureIconSize = (int) ImageLoader.scaledHeightFraction(screenWidth, 0.97, 150.0, 720.0, 0.35);
            ImageView pictureIcon = AppHelpers.createLeftCenterImage(this, (int) (screenWidth * 0.02), (int) (screenWidth * 0.0), pictureIconSize, pictureIconSize);
            selectFrame.addView(pictureIcon);
            if (!isFinishing()) {
                ImageLoader.loadImage("file:///android_asset/icon/picture_icon.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions3, pictureIcon);
            }

            int musicIconSize = (int) ImageLoader.scaledHeightFraction(screenWidth, 0.97, 150.0, 720.0, 0.25);
            ImageView musicIcon = AppHelpers.createLeftCenterImage(this, (int) (screenWidth * 0.02), (int) (screenWidth * 0.0), musicIconSize, musicIconSize);
            if (!isFinishing()) {
                ImageLoader.loadImage("file:///android_asset/icon/music_icon.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions3, musicIcon);
            }
            musicFrame.addView(musicIcon);
            // Each clickable view gets a FaceClickListener with its own code: 0 for the prompt
            // text, 1 for the picture icon, 2 for the make button, 3 for back and 4 for the music
            // icon.
            musicIcon.setOnClickListener(new FaceClickListener(this, 4));

            selectPhotosText.setOnClickListener(new  FaceClickListener(this, 0));

            pictureIcon.setOnClickListener(new  FaceClickListener(this, 1));


//Button Made
            ImageView buttonMadeGifIcon = AppHelpers.createCenterImageView(this, 0, -((int) (screenHeight * 0.01)), (int) (screenWidth * 0.97), (int) (screenWidth * 0.97 * 150 / 720));


            ImageLoader.loadImage("file:///android_asset/icon/icon_making.png", com.bumptech.glide.Glide.with(getApplicationContext()), requestOptions3, buttonMadeGifIcon);
            makeFrame.addView(buttonMadeGifIcon);

            buttonMadeGifIcon.setOnClickListener(new  FaceClickListener(this, 2));
        }else{finish();}
        StringBuilder statPath = new StringBuilder();

        // Kiểm tra path có hợp lệ không
        if (ImageLoader.buildPathIfExists(sourceLink, statPath, "/infor.txt")) {

            // AppState is reset before the encode task starts. If sourceLink has no infor.txt, the
            // screen closes instead.
            AppState.resetState();

            VideoEncodeTask task = new VideoEncodeTask(MainFaceActivity.this, sourceLink, 4);
            task.execute();
        } else {
            finish();
        }

    }

    public MainFaceActivity() {
    }
    
    /**
     * The surface is detached before the player is released. Both fields are nulled, so any later
     * callback finds no player and no surface.
     */
    @Override
    public final void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        super.onDestroy();
    }

    /**
     * Clears playbackActive so frame callbacks stop moving views, and sets isPaused for onResume.
     */
    @Override
    public final void onPause() {

        if (mediaPlayer != null){
            mediaPlayer.pause();
        }
        playbackActive=false;

        isPaused = true;
        Log.d("Pause",isPaused+"");
        super.onPause();


    }
    @Override
    public final void onResume() {
        try {

            Log.d("Pause",isPaused+"");

            // Runs only after a pause: the frame view is replaced and playback restarts at 0 ms,
            // so the overlays resync from frame index 1.
            if (isPaused) {

                refreshPreviewImage();
                if (mediaPlayer != null){
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
                playbackActive = true;
            }
            isPaused = false;
            ignoreResume = false;

        } catch (Exception e) {

            e.getMessage();
        }

        super.onResume();
    }

    /**
     * Runs each time the TextureView gets a texture, including after it was destroyed, so the
     * Surface is rebuilt every time and the player is attached to it again through
     * setupMediaPlayer.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Tạo mới Surface cho SurfaceTexture mới
        if (previewSurface != null) {
            previewSurface.release();
        }
        previewSurface = new Surface(surface);
        refreshPreviewImage();

        // Chỉ setup videoPath nếu chưa được new music

        if (!pendingMusicChange) {


            String videoPathToUse =  ImageLoader.appendPath(AppState.currentPath, new StringBuilder(), "/data/video.mp4");

            // Without the template video there is nothing to preview, so the effect folder is
            // deleted and the screen closes.
            if (!AppHelpers.fileExists(videoPathToUse)) {

                AppHelpers.deleteRecursively(new File(AppUtils.getSourceEffectPath(AppState.currentPath)));
                finish();
                return;
            }
            // Views are rebuilt before playback starts, so frame callbacks find imageViews filled.
            addPreviewViews();
            videoPath = videoPathToUse;

        setupMediaPlayer(videoPath);        }
        else{
            // DỪNG VIDEO ĐANG PHÁT TRƯỚC KHI GHI
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            // Music change: stop the player, clear the temp folder and rebuild the views. Then
            // trim the template video to AppState.doneCount and merge it with the new music.
            String audioOutPath = AppUtils.buildOutTempVideoPath("new_audio.mp4");
            deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
            addPreviewViews();
            String templePath = ImageLoader.appendPath(AppState.currentPath, new StringBuilder(), "/data/video.mp4");
            String trimPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
            pendingMusicChange = true;
            AppState.lastPath = newMusicPath;
            // Same fallback as the music result: a missing file means the template's own sound is
            // used.
            if (!AppHelpers.fileExists(newMusicPath)) {
                newMusicPath = AppUtils.getSourceSoundPath(AppState.currentPath);
                AppState.lastPath = newMusicPath;
            } else {
                String fileName = new File(newMusicPath).getName();
                if (fileName.length() > 20) {
                    fileName.substring(0, 20 - 1);
                }
            }
            // The trim step is built as one string and split on single spaces, so templePath and
            // trimPath must not contain spaces. The merge step is an array and takes any path.
            StringBuilder trimBuilder = gf1.p("-ss 0:0:0 -i ", templePath, " -t ");
            String trimCommand = ImageLoader.appendDurationCommand(AppState.doneCount, 1000.0F, trimBuilder, " -c copy ", trimPath);
            String[] mergeCommand = {"-i", trimPath, "-i", newMusicPath, "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, audioOutPath};
            String[] trimArgs = trimCommand.split(" ");
            ArrayList<String[]> commands = new ArrayList<>();
            commands.add(trimArgs);
            commands.add(mergeCommand);
            if (!isFinishing()) {
                ProgressDialogs.showWaitDialog(MainFaceActivity.this, "Creating..").show();
            }
            // The two steps run in order: the trim writes trim_audio.mp4, then the merge with the
            // music writes new_audio.mp4, which becomes videoPath.
            executeFrom(0, audioOutPath, commands);
        }
        // Cleared right after the steps are started; they finish asynchronously through
        // executeFrom.
        pendingMusicChange=false;

    }

    /**
     * Runs the music steps in order, then plays the last step's output, which the save screen
     * gets as the video to make.
     */
    public final void executeFrom(final int index, final String outpath, final ArrayList<String[]> commands) {
        // Past the last step, the dialog is closed and outpath is played on the main thread. An
        // empty list comes here at once.
        if (index >= commands.size()) {
            runOnUiThread(() -> {
                ProgressDialogs.dismiss();
                videoPath = outpath;
                setupMediaPlayer(outpath);
            });
            return;
        }
        // FFmpegKit runs each step asynchronously, and its callback recurses with index + 1 on
        // success, so steps never overlap. A failed step closes the dialog and ends the chain, so
        // no later step runs and nothing new plays.
        com.arthenica.ffmpegkit.FFmpegKit.executeAsync(com.video.fxsuper.FxMagic.PreviewVideoActivity.joinArguments(commands.get(index)), session -> {
            if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                executeFrom(index + 1, outpath, commands);
            } else {
                runOnUiThread(ProgressDialogs::dismiss);
            }
        });
    }

    /**
     * Loads a video file into the player and attaches it to the current surface, or does nothing
     * when there is no surface. The path is either the template video or a merged output.
     */
    private void setupMediaPlayer(String audioPath) {
        if (previewSurface != null) {
            try {
                playbackActive = false;
                // reset returns the player to the idle state, which setDataSource requires. Frame
                // updates stay off from here on.
                mediaPlayer.reset();
                mediaPlayer.setSurface(previewSurface);
                mediaPlayer.setDataSource(audioPath);
                // prepare is synchronous, so a bad file throws here and lands in the catch below.
                mediaPlayer.prepare();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(true);

                // Completion and prepared events go to dispatchers built with code 3 and this
                // activity.
                mediaPlayer.setOnCompletionListener(new CompletionDispatcher(3,
                        this  ));
                mediaPlayer.setOnPreparedListener(new PreparedDispatcher(3,this));
            } catch (Exception e) {
                Log.e("Preview", "Preview playback could not start", e);
                Toast.makeText(this, "Preview could not be played", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
