/*
 * Decodes an effect's numbered frames d1.png to dN.png into BitmapCache.bitmaps on a background
 * thread while a progress dialog shows, then merges the recorded segments for the preview.
 * onPreExecute clears the cache and shows the dialog, and doInBackground fills the cache and
 * publishes each index. onProgressUpdate turns each index into a percentage, and onPostExecute
 * dismisses the dialog, marks the pending effect path as current and, unless the ad branch takes
 * over, calls mergeVideos.
 */
package app.renratia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import router.ActivityRouter;
import app.storage2.AppUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.an;
import com.video.fxsuper.FxMagic.PreviewVideoActivity;

public final class LoadBitmapsTask extends AsyncTask<Void, Integer, Void> {

    public final PreviewVideoActivity activity;
    public final Activity hostActivity;
    public final String path;
    public final int count;
    public final String outputName;
    public ProgressDialog progressDialog;

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        Activity activity = this.hostActivity;
        // No dialog is created for a finishing host, and the later callbacks check progressDialog
        // for null.
        if (!activity.isFinishing()) {
            ProgressDialog dialog = new ProgressDialog(activity);
            this.progressDialog = dialog;
            dialog.setMessage("Loading effect...");
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
        // Clearing here lets the size-0 check in doInBackground pass, so the frames are reloaded.
        BitmapCache.bitmaps.clear();
        Log.d("load", "showprocess");
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            // Percent = index * 100 / count, so frame 3 of 12 gives 25; with count 0 the loop
            // publishes nothing, so no division happens.
            dialog.setProgress((values[0].intValue() * 100) / this.count);
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        Runtime.getRuntime().maxMemory();
        Context context = this.activity;
        ((ActivityManager) context.getSystemService("activity")).getMemoryClass();
        Runtime runtime = Runtime.getRuntime();
        ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(new ActivityManager.MemoryInfo());
        if (BitmapCache.bitmaps.size() == 0) {
            for (int index = 1; index <= this.count; index++) {
                try {
                    Bitmap bitmap = null;
                    // Memory is measured in MB before each frame: for example, max 512 and used 80
                    // leave 432, which picks 180x320.
                    long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / 1048576;
                    long maxMemory = runtime.maxMemory() / 1048576;
                    long available = maxMemory - usedMemory;
                    Log.d("trung", "use" + usedMemory + "max:" + maxMemory + "ava:" + available);
                    Log.d("tung", "loadbitmap" + index);
                    // the less free memory, the smaller the decoded frames
                    if (available > 450) {
                        // Integer.MIN_VALUE is Glide's original-size marker, so frames decode at
                        // full resolution; get() blocks, which is allowed on this background
                        // thread.
                        bitmap = (Bitmap) Glide.with(this.hostActivity).asBitmap().apply(requestOptions)
                                .load(AppUtils.getSourceEffectPath(this.path) + "/d" + index + ".png")
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    } else if (available > 400) {
                        bitmap = (Bitmap) Glide.with(this.hostActivity).asBitmap().apply(requestOptions)
                                .load(AppUtils.getSourceEffectPath(this.path) + "/d" + index + ".png")
                                .submit(180, 320).get();
                    } else {
                        bitmap = (Bitmap) Glide.with(this.hostActivity).asBitmap().apply(requestOptions)
                                .load(AppUtils.getSourceEffectPath(this.path) + "/d" + index + ".png")
                                .submit(90, 160).get();
                    }
                    BitmapCache.bitmaps.add(bitmap);
                    publishProgress(new Integer[]{Integer.valueOf(index)});
                } catch (Exception e) {
                    // A failed frame is skipped without publishing, so the list can end up shorter
                    // than count, with later frames at lower indexes.
                    e.getMessage();
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            // dismissing may fail if the window is gone
        } finally {
            this.progressDialog = null;
        }
        Log.d("load", "finish");
        // Marks the effect whose frames were just loaded as the current one.
        BitmapCache.currentPath = BitmapCache.pendingPath;
        // On every third adCounter, a loaded ad is shown and playback is left to its callback.
        // Otherwise the recorded segments are merged with the effect's sound (mergeVideos plays
        // the result), and mode does not change the call.
        if (RecordState.adCounter % 3 == 0) {
            an ad = ActivityRouter.interstitialAd;
            if (ad != null) {
                ad.c(this.activity);
                ActivityRouter.interstitialAd.b(new com.google.ads.mediation.d_2(2, this));
            } else if (RecordState.mode == 1) {
                merge();
            } else {
                merge();
            }
        } else if (RecordState.mode == 1) {
            merge();
        } else {
            merge();
        }
    }

    /** The review screen's merge step; nothing started it, so the raw last segment played without sound. */
    private void merge() {
        // Takes the first recorded segment path as input, or outputName when no segment was
        // recorded; outputName is also the output.
        this.activity.mergeVideos(RecordState.outputPaths.isEmpty() ? this.outputName : (String) RecordState.outputPaths.get(0), this.outputName);
    }

    public LoadBitmapsTask(PreviewVideoActivity previewVideoActivity, Activity activity, String str, int i, String str2) {
        this.activity = previewVideoActivity;
        this.hostActivity = activity;
        this.path = str;
        this.count = i;
        this.outputName = str2;
    }
}
