/*
 * Routes a finished image load to the UI thread and picks the receiver by kind. Kind 0 hands the
 * bitmap to a SaveAndShowActivity through a MultiTaskRunnable. Any other kind sizes a slideshow
 * layout from the bitmap's aspect ratio through a LayoutSizer.
 */
package app.download2;

import android.app.Activity;
import android.graphics.Bitmap;

import app.feed.SlideshowAdapter;
import app.slideshow.LayoutSizer;
import app.tasks.MultiTaskRunnable;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.PHOTO.photospiral.SaveAndShowActivity;

import errors.ImageLoadError;
import loading.ImageCallback;

public final class BitmapCallback implements ImageCallback {
    // Selects how a loaded bitmap is handled.
    public final int kind;
    /**
     * Cast according to kind: a SaveAndShowActivity for kind 0 and a SlideshowAdapter otherwise,
     * so a mismatch throws ClassCastException when the image arrives.
     */
    public final Object target;
    public final Object extra;


    public BitmapCallback(int i, Object target, Object extra) {
        this.kind = i;

        this.target = target;
        this.extra = extra;
    }

    private final void onLoadStarted(ImageLoadError imageLoadError) {
    }

    private final void onRequestCleared(ImageLoadError imageLoadError) {
    }

    @Override
    public final void onResourceReady(Object object) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                // The bitmap is not applied here; it is posted to the activity's UI thread, with
                // this callback passed along.
                Bitmap bitmap = (Bitmap) object;
                ((SaveAndShowActivity) target).runOnUiThread(new MultiTaskRunnable(this, bitmap, 5, false));
                break;
            default:

                object = (Bitmap) object;
                // The adapter's activity field is cast to MyVideoActivity2 and used only to post
                // onto its UI thread.
                Activity activity = (MyVideoActivity2) ((SlideshowAdapter) target).activity;
                // Height over width, in float division. A 1080x1920 bitmap gives 1.78 and
                // 1920x1080 gives 0.5625. A zero width yields Infinity or NaN, and NaN fails the
                // test below.
                float f = (float) ((Bitmap) object).getHeight() / ((Bitmap) object).getWidth();
                // Square and tall images, with a ratio of at least 1, use LayoutSizer mode 0; wide
                // ones use mode 1.
                if (f >= 1.0f) {
                    activity.runOnUiThread(new LayoutSizer(this, f, (Bitmap) object, 0));
                    break;
                } else {
                    activity.runOnUiThread(new LayoutSizer(this, f, (Bitmap) object, 1));
                    break;
                }

        }
    }

    @Override
    public final void onLoadFailed(ImageLoadError imageLoadError) {
    }
}
