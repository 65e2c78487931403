/*
 * Sizes one slideshow row's views from an image's height-to-width ratio, then shows the bitmap. It
 * runs on the UI thread when BitmapLoadCallback posts it. The frame is half the screen width,
 * while the card, container and photo are each 45% of it; every height is that width times the
 * ratio. Mode 0 centres the container and any other mode pins it to the top-centre. Both modes
 * hide the overlay. The two branches differ only in that gravity.
 */
package app.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

public final class ThumbnailLayoutAltRunnable implements Runnable {
    public final int mode;
    public final BitmapLoadCallback owner;
    /**
     * The height divided by the width, as computed in BitmapLoadCallback.
     */
    public final float aspectRatio;
    public final Bitmap bitmap;

    public ThumbnailLayoutAltRunnable(BitmapLoadCallback bitmapLoadCallback, float f, Bitmap bitmap2, int i) {
        this.mode = i;
        this.owner = bitmapLoadCallback;
        this.aspectRatio = f;
        this.bitmap = bitmap2;
    }

    @Override
    public final void run() {
        // BitmapLoadCallback passes 0 for ratios of at least 1 and 1 for wider images.
        switch (mode) {
            case 0:
                BitmapLoadCallback bitmapLoadCallback = this.owner;
                bitmapLoadCallback.holder.overlay.setVisibility(View.INVISIBLE);
                // Integer division, so an odd width drops half a pixel: 1081 becomes 540.
                bitmapLoadCallback.holder.thumbnailFrame.getLayoutParams().width = ListDesignSlideshowActivity.screenWidth / 2;
                ViewGroup.LayoutParams frameParams = bitmapLoadCallback.holder.thumbnailFrame.getLayoutParams();
                // The integer half is taken first and only then widened to float, so the frame
                // height scales the already truncated width.
                float halfWidth = ListDesignSlideshowActivity.screenWidth / 2;
                // Worked example: with screenWidth 1080 and ratio 1.5, the frame is 540x810.
                frameParams.height = (int) (halfWidth * this.aspectRatio);
                bitmapLoadCallback.holder.card.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                // Same example: the card is 486 wide (1080*0.45) and 729 high (486*1.5). The cast
                // truncates any fraction.
                bitmapLoadCallback.holder.card.getLayoutParams().height = (int) (ListDesignSlideshowActivity.screenWidth * 0.45 * this.aspectRatio);
                int containerWidth = ListDesignSlideshowActivity.screenWidth;
                // A fresh LayoutParams replaces the container's params rather than editing them,
                // using the same 45% width and ratio height as the card.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (containerWidth * 0.45), (int) (containerWidth * 0.45 * this.aspectRatio));
                // 17 is Gravity.CENTER.
                layoutParams.gravity = 17;
                bitmapLoadCallback.holder.container.setLayoutParams(layoutParams);
                bitmapLoadCallback.holder.photo.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                bitmapLoadCallback.holder.photo.getLayoutParams().height = (int) (ListDesignSlideshowActivity.screenWidth * 0.45 * this.aspectRatio);
                // The bitmap is set only after every size has been assigned.
                bitmapLoadCallback.holder.photo.setImageBitmap(this.bitmap);
                return;
            default:
                BitmapLoadCallback bitmapLoadCallback2 = this.owner;
                bitmapLoadCallback2.holder.overlay.setVisibility(View.INVISIBLE);
                bitmapLoadCallback2.holder.thumbnailFrame.getLayoutParams().width = ListDesignSlideshowActivity.screenWidth / 2;
                ViewGroup.LayoutParams frameParams2 = bitmapLoadCallback2.holder.thumbnailFrame.getLayoutParams();
                float halfWidth2 = ListDesignSlideshowActivity.screenWidth / 2;
                frameParams2.height = (int) (halfWidth2 * this.aspectRatio);
                bitmapLoadCallback2.holder.card.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                bitmapLoadCallback2.holder.card.getLayoutParams().height = (int) (ListDesignSlideshowActivity.screenWidth * 0.45 * this.aspectRatio);
                int containerWidth2 = ListDesignSlideshowActivity.screenWidth;
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (containerWidth2 * 0.45), (int) (containerWidth2 * 0.45 * this.aspectRatio));
                // 49 is Gravity.TOP combined with CENTER_HORIZONTAL.
                layoutParams2.gravity = 49;
                bitmapLoadCallback2.holder.container.setLayoutParams(layoutParams2);
                bitmapLoadCallback2.holder.photo.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                bitmapLoadCallback2.holder.photo.getLayoutParams().height = (int) (ListDesignSlideshowActivity.screenWidth * 0.45 * this.aspectRatio);
                bitmapLoadCallback2.holder.photo.setImageBitmap(this.bitmap);
                return;
        }
    }
}
