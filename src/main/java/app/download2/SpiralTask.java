/*
 * Saves the current design or loads an art effect and builds its editing layout, on a background
 * thread and then on the UI thread. The constructor used fixes the mode. Mode 0 draws
 * activity.menuLayout into a bitmap on the UI thread, writes it as a PNG under
 * StoragePaths.baseDir + "/SPIRAL_MAGIC", then opens SaveAndShowActivity. Mode 1 reads the art
 * size from infor.txt into AppState.indexB and indexC, loads the art bitmaps into the activity
 * with Glide, and then builds the view tree that AppState.indexA selects. Both modes report
 * failure only by leaving fileName null, which the UI-thread step checks before doing anything
 * else.
 */
package app.download2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AppState;
import app.files.AppHelpers;
import app.storage.StoragePaths;
import app.storage2.AppUtils;
import views.ViewFactory;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.video.fxsuper.PHOTO.photospiral.MainDesignPhotoActivity;
import com.video.fxsuper.PHOTO.photospiral.SaveAndShowActivity;
import com.video.fxsuper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Mode 0 saves the current design as a PNG and opens it; mode 1 loads the art
 * resources for the given effect and builds the editing layout.
 */
public final class SpiralTask extends AsyncTask {
    /**
     * Set to 0 by the one-argument constructor and to 1 by the two-argument one; doInBackground
     * treats any value other than 0 as a load.
     */
    public final int mode;
    /**
     * Shared with the background thread: in mode 1 doInBackground writes the activity's bitmap
     * fields, and onPostExecute2 reads them later on the UI thread.
     */
    public final MainDesignPhotoActivity activity;
    /**
     * In mode 0 this is overwritten in doInBackground with the timestamped PNG name, or null if the
     * write fails, and read again in onPostExecute. In mode 1 it is the effect name passed to
     * StoragePaths.getEffectPath, set to null if the load fails.
     */
    public String fileName;

    /**
     * Save mode; fileName stays null until doInBackground builds the timestamped name.
     */
    public SpiralTask(MainDesignPhotoActivity a) {
        super();
        this.mode = 0;
        this.activity = a;
    }

    /**
     * Reached through onPostExecute(Object) when mode is 0, after the progress dialog's work is
     * done, so the dialog is dismissed first on every path.
     */
    private final void onPostExecute(Void var1) {
        super.onPostExecute(var1);
        AppUtils.dismissProgressDialog();
        if (this.fileName == null) {
            Toast.makeText(this.activity, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this.activity, SaveAndShowActivity.class);
        // Rebuilds the same directory string that doInBackground wrote to, so the extra names the
        // file just saved.
        String filePath = StoragePaths.baseDir + "/SPIRAL_MAGIC";
        AppHelpers.ensureDirectory(filePath);
        intent.putExtra("link_save_bitmap", filePath + "/" + this.fileName);
        this.activity.startActivity(intent);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread after a load. It reads AppState.indexB and indexC, so it depends
     * on doInBackground having parsed infor.txt first.
     */
    private final void onPostExecute2(Void var1) {
        super.onPostExecute(var1);
        MainDesignPhotoActivity activity = this.activity;
        // fileName is null only when doInBackground's catch ran; no views are built and the editor
        // closes.
        if (this.fileName == null) {
            Toast.makeText(activity, "This art could not be loaded", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        (activity.gpuImage = new GPUImage(activity)).setImage(activity.workBitmap);

        // The bottom strip is 20% of the screen height, for example 400 px on a 2000 px screen, at
        // a top offset of 0.
        FrameLayout bottom = activity.bottomContainer = ViewFactory.createFrame(activity, 0,
                MainDesignPhotoActivity.screenWidth, (int) (MainDesignPhotoActivity.screenHeight * 0.2));
        activity.rootLayout.addView(bottom);
        // The bottom strip is laid out but starts hidden.
        activity.bottomContainer.setVisibility(View.INVISIBLE);

        double screenHeight = MainDesignPhotoActivity.screenHeight;
        // cropLayout fills bottomContainer: top 0 and the same 20% height.
        FrameLayout crop = activity.cropLayout = ViewFactory.createFrame(activity, (int) (screenHeight * 0.0),
                MainDesignPhotoActivity.screenWidth, (int) (screenHeight * 0.2));
        activity.bottomContainer.addView(crop);

        Context applicationContext = activity.getApplicationContext();
        int leftMargin = (int) (MainDesignPhotoActivity.screenWidth * 0.0);
        // A negative top margin lifts the label by 6% of the screen height, 120 px on a 2000 px
        // screen. Gravity 17 is Gravity.CENTER, and text color -1 is opaque white.
        int topMargin = -(int) (MainDesignPhotoActivity.screenHeight * 0.06);
        TextView cancelView = new TextView(applicationContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.gravity = 17;
        cancelView.setLayoutParams(layoutParams);
        cancelView.setTextAppearance(android.R.style.TextAppearance_Small);
        cancelView.setTextColor(-1);
        cancelView.setText("Cancel");
        activity.cropLayout.addView(cancelView);
        cancelView.setOnClickListener(new ToolbarClickListener(activity, 0));

        // AppState.indexA picks the layout: 1 builds stacked layers, 2 builds a masked layer, and
        // any other value closes the editor.
        int artType = AppState.indexA;
        if (artType == 1) {
            try {
                // The old footer is only emptied. It stays attached to rootLayout, and the field
                // then points at the new frame.
                ViewGroup footer = activity.footerLayout;
                if (footer != null) {
                    footer.removeAllViews();
                }

                double height = MainDesignPhotoActivity.screenHeight;
                // The footer starts at 8% of the screen height and is 72% tall, for example top
                // 160 and height 1440 on a 2000 px screen.
                FrameLayout footerLayout = activity.footerLayout = ViewFactory.createFrameAt(activity, (int) (0.08 * height),
                        MainDesignPhotoActivity.screenWidth, (int) (height * 0.72));
                activity.rootLayout.addView(footerLayout);

                int artWidth = AppState.indexB;
                int artHeight = AppState.indexC;
                int artViewWidth;
                int artViewHeight;
                // Fit the art's aspect ratio into the available area
                if (artWidth >= artHeight) {
                    artViewWidth = MainDesignPhotoActivity.screenWidth;
                    // For wide art the width is the screen width. With 1080 px and art 1600x900,
                    // the height is 900*1080/1600 = 607 after integer division. If both sizes are
                    // 0, this throws ArithmeticException, which the catch below reports before
                    // closing the editor.
                    artViewHeight = artHeight * artViewWidth / AppState.indexB;
                    activity.menuLayout = ViewFactory.createFrameSized(activity, (int) (MainDesignPhotoActivity.screenHeight * 0.0), artViewWidth, artViewHeight);
                } else {
                    // For tall art the height is fixed at 72% of the screen and the width follows
                    // the ratio. With a 2000 px screen and art 900x1600, that is 1440 high and
                    // 900*1440/1600 = 810 wide.
                    artViewHeight = (int) (MainDesignPhotoActivity.screenHeight * 0.72);
                    artViewWidth = AppState.indexB * artViewHeight / AppState.indexC;
                    activity.menuLayout = ViewFactory.createFrameSized(activity, (int) (MainDesignPhotoActivity.screenHeight * 0.0), artViewWidth, artViewHeight);
                }

                // menuLayout receives previewLayout, sidebarLayout and overlayLayout in that
                // order. A FrameLayout draws later children on top, so filteredBitmap covers the
                // movable work image, which covers originalBitmap.
                activity.footerLayout.addView(activity.menuLayout);

                FrameLayout preview = activity.previewLayout = ViewFactory.createFrameAt(activity, 0, artViewWidth, artViewHeight);
                activity.menuLayout.addView(preview);

                ImageView originalView = ViewFactory.createImageView(activity, artViewWidth, artViewHeight);
                Bitmap originalBitmap = activity.originalBitmap;
                // originalBitmap is still null when neither background.jpg nor background.png
                // existed, and the image view is then left empty.
                if (originalBitmap != null) {
                    originalView.setImageBitmap(originalBitmap);
                }

                activity.previewLayout.addView(originalView);

                FrameLayout sidebar = activity.sidebarLayout = ViewFactory.createFrameAt(activity, 0, artViewWidth, artViewHeight);
                activity.menuLayout.addView(sidebar);

                RelativeLayout rootLayout = new RelativeLayout(activity);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.gravity = 17;
                rootLayout.setLayoutParams(layoutParams1);
                activity.sidebarLayout.addView(rootLayout);

                (activity.transformView = new TransformTouchView(activity.getApplicationContext())).setImageBitmap(activity.workBitmap);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(artViewWidth, artViewHeight);
                layoutParams2.gravity = 17;
                activity.transformView.setLayoutParams(layoutParams2);
                // Touches on the work image go to PreviewTouchListener with code 0; branch 2 uses
                // code 1.
                activity.transformView.setOnTouchListener(new PreviewTouchListener(activity, 0));
                rootLayout.addView(activity.transformView);

                FrameLayout overlay = activity.overlayLayout = ViewFactory.createFrameAt(activity, 0, artViewWidth, artViewHeight);
                activity.menuLayout.addView(overlay);

                ImageView filteredView = ViewFactory.createImageView(activity, artViewWidth, artViewHeight);
                Bitmap filteredBitmap = activity.filteredBitmap;
                if (filteredBitmap != null) {
                    filteredView.setImageBitmap(filteredBitmap);
                }

                activity.overlayLayout.addView(filteredView);
            } catch (Exception e) {
                // Any failure leaves the layout half built, so it is logged and the editor closes.
                Log.e("SpiralTask", "Could not build the art layout", e);
                Toast.makeText(activity, "This art could not be loaded", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } else if (artType == 2) {
            // This check guards the divisions by indexB below; indexC is only ever a numerator in
            // this branch.
            if (AppState.indexB == 0) {
                Toast.makeText(activity, "This art could not be loaded", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            ViewGroup footer = activity.footerLayout;
            if (footer != null) {
                footer.removeAllViews();
            }

            double height = MainDesignPhotoActivity.screenHeight;
            FrameLayout footerLayout = activity.footerLayout = ViewFactory.createFrameAt(activity, (int) (height * 0.08),
                    MainDesignPhotoActivity.screenWidth, (int) (height * 0.8));
            activity.rootLayout.addView(footerLayout);

            // Top is 8% of the screen height, and the height follows the art ratio at full screen
            // width. With 1080 px and art 1600x900 that is 900*1080/1600 = 607.
            int menuTop = (int) (MainDesignPhotoActivity.screenHeight * 0.08);
            int menuWidth = MainDesignPhotoActivity.screenWidth;
            FrameLayout menu = activity.menuLayout = ViewFactory.createFrameSized(activity, menuTop, menuWidth, AppState.indexC * menuWidth / AppState.indexB);
            activity.footerLayout.addView(menu);
            activity.menuLayout.setBackgroundColor(-1);

            try {
                // The whole inflated layout is added to menuLayout, while only its masklayout
                // child is kept and sized like the menu.
                LayoutInflater linf = (LayoutInflater) activity.getSystemService("layout_inflater");
                View inflate = linf.inflate(R.layout.layoutmask, null);
                activity.maskLayout = (MaskableFrameLayout) inflate.findViewById(R.id.masklayout);
                int maskWidth;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(maskWidth = MainDesignPhotoActivity.screenWidth,
                        AppState.indexC * maskWidth / AppState.indexB);
                params.gravity = 17;
                activity.maskLayout.setLayoutParams(params);
                activity.menuLayout.addView(inflate);

                activity.overlayContainer = new RelativeLayout(activity);
                int parentWidth;
                FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(parentWidth = MainDesignPhotoActivity.screenWidth,
                        AppState.indexC * parentWidth / AppState.indexB);
                parentParams.gravity = 17;
                activity.overlayContainer.setLayoutParams(parentParams);
                activity.menuLayout.addView(activity.overlayContainer);

                // Children of maskLayout are composited against originalBitmap in PorterDuff
                // SRC_IN mode.
                activity.maskLayout.setPorterDuffXferMode(PorterDuff.Mode.SRC_IN);
                BitmapDrawable maskDrawable = new BitmapDrawable(activity.getResources(), activity.originalBitmap);
                activity.maskLayout.setMask(maskDrawable);

                RelativeLayout maskedIcon = new RelativeLayout(activity);
                FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                maskParams.gravity = 17;
                maskedIcon.setLayoutParams(maskParams);
                activity.maskLayout.addView(maskedIcon);

                int previewWidth = MainDesignPhotoActivity.screenWidth;
                // previewImage gets the same width and height as maskLayout and overlayContainer.
                activity.previewImage = ViewFactory.createImageView(activity, previewWidth, AppState.indexC * previewWidth / AppState.indexB);
                Bitmap toSet = activity.workBitmap;
                // Runs only when mask.png was loaded. v0 is the longer side of workBitmap, and w
                // follows originalBitmap's width/height ratio. For example, workBitmap 800x1200
                // gives v0 = 1200, and originalBitmap 900x1600 gives w = 900*1200/1600 = 675.
                if (activity.sourceBitmap != null) {
                    int v0 = toSet.getWidth();
                    if (toSet.getHeight() > toSet.getWidth()) {
                        v0 = toSet.getHeight();
                    }

                    Bitmap mf = activity.sourceBitmap;
                    int w = activity.originalBitmap.getWidth() * v0 / activity.originalBitmap.getHeight();
                    Bitmap out = Bitmap.createBitmap(w, v0, Bitmap.Config.ARGB_8888);
                    // Scale the mask to the size of the new bitmap
                    float fx = (float) w / mf.getWidth();
                    // With a 900x1600 mask and the 675x1200 target above, fx = fy = 0.75, so the
                    // mask is scaled to fill the target while keeping its ratio.
                    float fy = (float) v0 / mf.getHeight();
                    Matrix m = new Matrix();
                    m.setScale(fx, fy, 0.0F, 0.0F);
                    Canvas c = new Canvas(out);
                    c.setMatrix(m);
                    c.drawBitmap(mf, 0.0F, 0.0F, new Paint(2));
                    toSet = AppHelpers.overlayCentered(toSet, out);
                }

                // toSet is workBitmap unchanged when mask.png was absent, or the result of
                // overlayCentered when it was present.
                activity.previewImage.setImageBitmap(toSet);
                activity.overlayContainer.addView(activity.previewImage);
                (activity.transformView = new TransformTouchView(activity.getApplicationContext())).setBodyReal(activity.previewImage);
                // transformView reuses maskLayout's params object, and previewImage is registered
                // as its body view, which TransformTouchView.onTouch moves, scales and rotates in
                // step.
                activity.transformView.setImageBitmap(activity.workBitmap);
                activity.transformView.setLayoutParams(params);
                activity.transformView.setOnTouchListener(new PreviewTouchListener(activity, 1));
                // Replaces the image given to gpuImage at the start of this method with the
                // combined bitmap.
                activity.gpuImage.setImage(toSet);
                maskedIcon.addView(activity.transformView);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            // Reached for any indexA other than 1 or 2.
            Toast.makeText(activity, "Please update new version to use this art!", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /**
     * Load mode; fileName holds the effect name until a failure sets it to null.
     */
    public SpiralTask(MainDesignPhotoActivity a, String fileName) {
        super();
        this.mode = 1;
        this.activity = a;
        this.fileName = fileName;
    }

    @Override
    public final Object doInBackground(Object[] var1) {
        switch (this.mode) {
            case 0: {
                Void[] var2 = (Void[]) var1;
                // The name has one-second resolution, so two saves in the same second produce the
                // same name, and FileOutputStream overwrites the first file.
                this.fileName = (new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")).format(new Date()) + "spiral_img.png";
                final View v = this.activity.menuLayout;
                Bitmap bm;

                // Draw the design layout into a bitmap on the UI thread, which owns the view
                try {
                    // Views may only be drawn on the UI thread, so the drawing is posted there and
                    // capture.get() blocks this background thread until it finishes. An exception
                    // inside call() comes back from get() and leaves bm null.
                    FutureTask<Bitmap> capture = new FutureTask<Bitmap>(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() {
                            // Sizes come from the view's current layout through getWidth and
                            // getHeight. A width or height of 0 makes createBitmap throw, which
                            // leaves bm null.
                            v.measure(0, 0);
                            Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bm);
                            Drawable background = v.getBackground();
                            if (background != null) {
                                background.draw(canvas);
                            } else {
                                // -16777216 is 0xFF000000, opaque black, used only when the view
                                // has no background.
                                canvas.drawColor(-16777216);
                            }

                            v.draw(canvas);
                            return bm;
                        }
                    });
                    this.activity.runOnUiThread(capture);
                    bm = capture.get();
                } catch (Exception e) {
                    bm = null;
                }

                String spiralDir = StoragePaths.baseDir + "/SPIRAL_MAGIC";
                AppHelpers.ensureDirectory(spiralDir);
                String fileName = this.fileName;
                File VideoFolder = new File(Environment.getExternalStorageDirectory(), spiralDir);
                // A failure here is only logged, and the code goes on to the write below.
                if (!VideoFolder.exists() && !VideoFolder.mkdirs()) {
                    Log.e("TravellerLog :: ", "Problem creating Image folder");
                }

                // The PNG is written to spiralDir as a path on its own, not to the folder created under
                // external storage above.
                File videofolder = new File(spiralDir);
                // The mkdir result is not checked. If the folder is still missing, the
                // FileOutputStream constructor throws and the catch nulls fileName.
                videofolder.mkdir();
                File videofile = new File(videofolder, fileName);

                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(videofile);
                    // If the capture failed, bm is null and this call throws, so the catch nulls
                    // fileName. A false return also nulls it, but the stream is still flushed and
                    // closed.
                    if (!bm.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                        this.fileName = null;
                    }
                    fOut.flush();
                    fOut.close();
                    videofile.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fileName = null;
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // Both branches return null, and onPostExecute casts that null to Void.
                return null;
            }
            default: {
                // MainDesignPhotoActivity starts the load with execute() (an Object[]): no Void[] cast
                String fileName1 = this.fileName;

                // The same options, full disk caching and center crop, are applied to every bitmap
                // load below.
                try {
                    com.bumptech.glide.request.BaseRequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                    options.centerCrop();
                    // These sizes are the art's width and height; onPostExecute2 divides by them,
                    // and every Glide load below uses them as its target size.
                    AppState.indexB = AppHelpers.getVideoWidth(StoragePaths.getEffectPath(fileName1) + "/infor.txt");
                    AppState.indexC = AppHelpers.getVideoHeight(StoragePaths.getEffectPath(fileName1) + "/infor.txt");
                    AppHelpers.getImageWidth(1, StoragePaths.getEffectPath(fileName1) + "/infor.txt");
                    AppHelpers.getImageHeight(1, StoragePaths.getEffectPath(fileName1) + "/infor.txt");
                    // background.jpg takes precedence over background.png. If neither exists,
                    // originalBitmap keeps whatever value it had.
                    if (AppHelpers.fileExists(StoragePaths.getEffectPath(fileName1) + "/background.jpg")) {
                        // submit().get() blocks until Glide decodes the image. Glide does not
                        // allow this on the main thread, which is why it runs here.
                        this.activity.originalBitmap = (Bitmap) com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).asBitmap()
                                .load(StoragePaths.getEffectPath(fileName1) + "/background.jpg").apply(options)
                                .submit(AppState.indexB, AppState.indexC).get();
                    } else if (AppHelpers.fileExists(StoragePaths.getEffectPath(fileName1) + "/background.png")) {
                        this.activity.originalBitmap = (Bitmap) com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).asBitmap()
                                .load(StoragePaths.getEffectPath(fileName1) + "/background.png").apply(options)
                                .submit(AppState.indexB, AppState.indexC).get();
                    }

                    if (AppHelpers.fileExists(StoragePaths.getEffectPath(fileName1) + "/background_top.png")) {
                        this.activity.filteredBitmap = (Bitmap) com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).asBitmap()
                                .load(StoragePaths.getEffectPath(fileName1) + "/background_top.png").apply(options)
                                .submit(AppState.indexB, AppState.indexC).get();
                    }

                    if (AppHelpers.fileExists(StoragePaths.getEffectPath(fileName1) + "/mask.png")) {
                        this.activity.sourceBitmap = (Bitmap) com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).asBitmap()
                                .load(StoragePaths.getEffectPath(fileName1) + "/mask.png").apply(options)
                                .submit(AppState.indexB, AppState.indexC).get();
                    }

                    // Only the first cached image is used. An empty list leaves workBitmap and
                    // thumbnail unchanged.
                    ArrayList imgCacheList = AppState.cacheList;
                    if (imgCacheList.size() > 0) {
                        // workBitmap briefly holds the raw cached image before applyEffectFromInfo
                        // runs; its result then replaces it and is also stored as the shared
                        // thumbnail.
                        Bitmap bp = this.activity.applyEffectFromInfo(this.activity.workBitmap = (Bitmap) imgCacheList.get(0));
                        this.activity.workBitmap = bp;
                        AppState.thumbnail = bp;
                        // gpuImage is created in onPostExecute2, so on a first load it can still
                        // be null here.
                        GPUImage gpuImage = this.activity.gpuImage;
                        if (gpuImage != null) {
                            gpuImage.setImage(bp);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the loads above nulls fileName, which makes onPostExecute2
                    // close the editor.
                    Log.e("SpiralTask", "Could not load the effect", e);
                    this.fileName = null;
                }

                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object var1) {
        // Mode 0 goes to the save result, and any other mode goes to the layout builder.
        if (this.mode == 0) {
            this.onPostExecute((Void) var1);
        } else {
            this.onPostExecute2((Void) var1);
        }
    }
}
