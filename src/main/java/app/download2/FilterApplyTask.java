/*
 * Runs one GPUImage filter step for the photo design screen on a background thread, with the work
 * chosen by the mode given at construction. Mode 0 shows a "Processing.." dialog in the
 * constructor. It then waits half a second, installs a filter chosen by value, resets the slider
 * callback, and finally dismisses the dialog and requests a render. Mode 1 shows no dialog. It
 * passes value to the callback as progress, renders the current filter to a bitmap, masks it with
 * AppState.thumbnail and posts it to a view on the UI thread. Any other mode shows the dialog and
 * then runs the mode 1 background path.
 */
package app.download2;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import effects.ProgressDialogs;
import app.ads.AppState;
import app.dialogs.ConsentTask;
import app.storage2.AppUtils;
import effects.ProgressCallback;
import com.video.fxsuper.PHOTO.photospiral.MainDesignPhotoActivity;
import app.files.AppHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The raw AsyncTask type makes params and results arrive as Object, so each branch casts them to
 * Void[] and Void.
 */
public final class FilterApplyTask extends AsyncTask {
    public final int mode;
    public final MainDesignPhotoActivity activity;
    public final int value;

    public FilterApplyTask(MainDesignPhotoActivity activity, int value, int mode) {
        super();
        this.mode = mode;
        // Only mode 1 skips the progress dialog, and the constructor shows it before execute is
        // called, so the dialog is already up while the task waits in the queue.
        switch (mode) {
            case 1 -> {
                this.activity = activity;
                this.value = value;
            }
            default -> {
                this.activity = activity;
                this.value = value;
                AppUtils.showProgressDialog(activity, "Processing..").show();
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0 -> {
                Void[] voidParams = (Void[]) params;
                Exception e;
                try {
                    // An interrupt during the 500 ms pause lands in the outer catch, so no filter
                    // is installed, but onPostExecute still dismisses the dialog.
                    Thread.sleep(500L);
                    int i = this.value;
                    MainDesignPhotoActivity activity = this.activity;
                    try {
                        // Value 1 installs a pass-through vertex and fragment shader pair that
                        // samples inputImageTexture unchanged, so the image shows without effect.
                        // Any other value gets its filter from ProgressDialogs.createFilter;
                        // ToolbarClickListener passes maskMode 18 here.
                        MainDesignPhotoActivity.applyFilter(activity, (i == 1) ? new GPUImageFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}") : ProgressDialogs.createFilter(activity, i));
                        // Filter 28 starts the slider callback at 50 and every other filter starts
                        // it at 0; the callback comes from filterSettings and is skipped when
                        // null.
                        if (i == 28) {
                            ConsentTask settings = activity.filterSettings;
                            ProgressCallback progressCallback = (ProgressCallback) settings.callback;
                            if (progressCallback != null) {
                                progressCallback.onProgress(50);
                            }
                        } else {
                            ConsentTask settings2 = activity.filterSettings;
                            ProgressCallback progressCallback2 = (ProgressCallback) settings2.callback;
                            if (progressCallback2 != null) {
                                progressCallback2.onProgress(0);
                            }
                        }
                    } catch (Exception e2) {
                        e = e2;
                    }
                } catch (Exception e3) {
                    e = e3;
                }
                return null;
            }
            default -> {
                Void[] voidParams2 = (Void[]) params;
                // This path does nothing when the activity has no GPUImage yet.
                MainDesignPhotoActivity activity2 = this.activity;
                try {
                    if (activity2.gpuImage != null) {
                        ConsentTask settings3 = activity2.filterSettings;
                        int v = this.value;
                        ProgressCallback progressCallback3 = (ProgressCallback) settings3.callback;
                        if (progressCallback3 != null) {
                            // In this path value is the slider reading, so the callback receives
                            // it before the frame below is rendered.
                            progressCallback3.onProgress(v);
                        }
                        activity2.gpuImage.requestRender();
                        // The masking runs on the worker thread; only the view updates below go
                        // through runOnUiThread, because Android views may be touched only on the
                        // UI thread.
                        Bitmap bitmap = AppHelpers.applyMask(activity2.gpuImage.getBitmapWithFilterApplied(), AppState.thumbnail);
                        // indexA picks the target: 2 updates previewImage, 1 updates transformView,
                        // and any other value updates neither.
                        activity2.runOnUiThread(() -> {
                            if (AppState.indexA == 2) {
                                activity2.previewImage.setImageBitmap(bitmap);
                            }
                            if (AppState.indexA == 1) {
                                activity2.transformView.setImageBitmap(bitmap);
                            }
                            // All four containers are invalidated, whichever view (if any) got the
                            // bitmap.
                            activity2.menuLayout.invalidate();
                            activity2.sidebarLayout.invalidate();
                            activity2.overlayContainer.invalidate();
                            activity2.transformView.invalidate();
                        });
                    }
                } catch (Exception e4) {
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (this.mode) {
            case 0 -> {
                Void result = (Void) o;
                super.onPostExecute(result);
                // Mode 0 closes the dialog opened in the constructor, then requests a render so
                // the newly installed filter appears.
                AppUtils.dismissProgressDialog();
                GPUImage image = this.activity.gpuImage;
                if (image != null) {
                    image.requestRender();
                }
            }
            default -> {
                Void result2 = (Void) o;
                super.onPostExecute(result2);
                ConsentTask consentTask = this.activity.filterSettings;
            }
        }
    }
}
