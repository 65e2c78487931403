/*
 * Receives a loaded thumbnail, measures its height-to-width ratio, and posts a runnable to the
 * adapter's activity that sizes the row's views and shows the bitmap. The mode fixed at
 * construction chooses the runnable: mode 0 uses ThumbnailLayoutRunnable and any other mode uses
 * ThumbnailLayoutAltRunnable. The ratio sets the runnable's own mode: 0 for portrait or square
 * images, 1 for landscape. A failed load changes nothing.
 */
package app.feed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

import image.ImageCallback;

import loader.ImageLoadError;

public final class BitmapLoadCallback implements ImageCallback {
    /**
     * Only two cases exist: 0 routes to ThumbnailLayoutRunnable, and every other value routes to
     * the Alt variant.
     */
    public final int mode;
    public final SlideshowAdapter activityRef;
    /**
     * The view holder that the posted runnable resizes and fills. Each runnable reads it back
     * through this callback.
     */
    public final SlideshowViewHolder holder;

    public BitmapLoadCallback(SlideshowAdapter slideshowAdapter, SlideshowViewHolder slideshowViewHolder, int i) {
        this.mode = i;
        this.activityRef = slideshowAdapter;
        this.holder = slideshowViewHolder;
    }

    private final void ignoreFailure(ImageLoadError imageLoadError) {
    }

    private final void ignoreSuccess(ImageLoadError imageLoadError) {
    }

    @Override
    public final void onImageLoaded(Object obj) {
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                Activity activity = (ListDesignSlideshowActivity) this.activityRef.activity;
                // Worked example: a 600x900 bitmap gives 1.5, which is at least 1.0, so mode 0. A
                // 900x600 bitmap gives about 0.667, so mode 1.
                float height = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
                if (height >= 1.0f) {
                    // Views are touched only inside the posted runnable, which runOnUiThread runs
                    // on the activity's UI thread.
                    activity.runOnUiThread(new ThumbnailLayoutRunnable(this, height, bitmap, 0));
                    return;
                } else {
                    activity.runOnUiThread(new ThumbnailLayoutRunnable(this, height, bitmap, 1));
                    return;
                }
            default:
                Bitmap bitmap2 = (Bitmap) obj;
                Activity activity2 = (ListDesignSlideshowActivity) this.activityRef.activity;
                float height2 = ((float) bitmap2.getHeight()) / ((float) bitmap2.getWidth());
                if (height2 >= 1.0f) {
                    activity2.runOnUiThread(new ThumbnailLayoutAltRunnable(this, height2, bitmap2, 0));
                    return;
                } else {
                    activity2.runOnUiThread(new ThumbnailLayoutAltRunnable(this, height2, bitmap2, 1));
                    return;
                }
        }
    }

    @Override
    public final void onLoadFailed(ImageLoadError imageLoadError) {
        // Every mode returns without acting, so on failure the row keeps whatever it showed
        // before.
        switch (mode) {
            case 0:
            case 1:
                return;
            default:
        }
    }
}
