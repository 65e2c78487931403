/*
 * Carries a decoded bitmap and its ratio to the UI thread, where run hands them, with the target
 * holder, to SlideshowAdapter.layoutImageBitmap, reaching the adapter through the callback's
 * owner.
 */
package app.slideshow;

import android.graphics.Bitmap;

import app.loader.ImageCallback;

public final class BitmapApplyTask implements Runnable {
    public final SlideshowViewHolder holder;
    public final Bitmap bitmap;
    public final float ratio;
    public final ImageCallback callback;
    public final int kind;

    public BitmapApplyTask(ImageCallback callback, SlideshowViewHolder holder, Bitmap bitmap, float ratio, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
        this.bitmap = bitmap;
        this.ratio = ratio;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The callback must be an ImageLoadCallback, or this cast throws; either value of
                // kind makes the same call with the same arguments.
                SlideshowAdapter.layoutImageBitmap(((ImageLoadCallback) callback).owner, holder, bitmap, ratio);
                break;
            default:
                SlideshowAdapter.layoutImageBitmap(((ImageLoadCallback) callback).owner, holder, bitmap, ratio);
                break;
        }
    }
}
