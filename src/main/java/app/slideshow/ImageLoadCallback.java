/*
 * Receives image loader results for one slideshow holder and passes them to the UI thread. A
 * loaded bitmap goes out through a BitmapApplyTask, and a failure goes out through a HideViewTask
 * that hides the progress bar.
 */
package app.slideshow;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.errors.ImageLoadError;
import app.loader.ImageCallback;

public final class ImageLoadCallback implements ImageCallback {
    public final SlideshowViewHolder holder;
    public final SlideshowAdapter owner;
    public final int kind;

    public ImageLoadCallback(SlideshowAdapter owner, SlideshowViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onLoaded(Object result) {
        switch (kind) {
            case 0:
                Bitmap bmp = (Bitmap) result;
                // The ratio is height over width, so a 1080 by 1920 bitmap gives about 1.78. The
                // result must be a Bitmap, or the cast throws.
                float ratio = (float) bmp.getHeight() / bmp.getWidth();
                owner.activity.runOnUiThread(new BitmapApplyTask(this, holder, bmp, ratio, 0));
                break;
            default:
                bmp = (Bitmap) result;
                ratio = (float) bmp.getHeight() / bmp.getWidth();
                owner.activity.runOnUiThread(new BitmapApplyTask(this, holder, bmp, ratio, 1));
                // Only the non-zero kind sets the black frame background. It does so here on the
                // calling thread, not inside the posted task.
                holder.imageFrame.setBackgroundColor(Color.BLACK);
                break;
        }
    }

    @Override
    public final void onFailed(ImageLoadError err) {
        switch (kind) {
            case 0:
                owner.activity.runOnUiThread(new HideViewTask(holder, 0));
                break;
            default:
                owner.activity.runOnUiThread(new HideViewTask(holder, 1));
                break;
        }
    }
}
