package app.gallery;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.video.fxsuper.addface.CropFaceActivity;

import effects.Callback;

/**
 * Pushes a slider value to CropFaceActivity's current adjuster and shows the filtered photo in the
 * crop view. Mode 1, the one the slider uses when tracking ends, runs without a progress dialog.
 */
public final class CropApplyTask extends AsyncTask {
    public final CropFaceActivity activity;
    public final int value;

    public CropApplyTask(CropFaceActivity activity, int value, int mode) {
        super();
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        CropFaceActivity activity = this.activity;
        // No adjuster (no filter picked, or one without a parameter) leaves the filter as set.
        if (activity.adjustSettings != null && activity.adjustSettings.imageParams != null) {
            ((Callback) activity.adjustSettings.imageParams).onProgress(this.value);
        }
        activity.gpuImage.requestRender();
        return activity.gpuImage.getBitmapWithFilterApplied();
    }

    @Override
    public final void onPostExecute(Object o) {
        Bitmap bitmap = (Bitmap) o;
        ImageTransformView view = this.activity.cropView;
        if (bitmap != null && view != null) {
            view.bitmap = bitmap;
            view.invalidate();
        }
    }
}
