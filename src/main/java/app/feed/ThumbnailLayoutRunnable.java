/*
 * Sizes one slideshow row's views from an image's height-to-width ratio and shows the bitmap; it
 * is posted to the UI thread by BitmapLoadCallback. It works like the Alt runnable, except that
 * the frame, card and container each get an extra 0.11 of the screen width added to their height.
 * The photo gets no extra, so the card and container are taller than the photo. Mode 0 centres the
 * container and leaves the overlay alone. Other modes pin the container to the top-centre and hide
 * the overlay.
 */
package app.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

public final class ThumbnailLayoutRunnable implements Runnable {
    public final int mode;
    public final BitmapLoadCallback owner;
    public final float aspectRatio;
    public final Bitmap bitmap;

    public ThumbnailLayoutRunnable(BitmapLoadCallback bitmapLoadCallback, float f, Bitmap bitmap2, int i) {
        this.mode = i;
        this.owner = bitmapLoadCallback;
        this.aspectRatio = f;
        this.bitmap = bitmap2;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Unlike mode 1 and both modes of the Alt runnable, this branch does not change the
            // overlay's visibility.
            case 0:
                BitmapLoadCallback bitmapLoadCallback = this.owner;
                bitmapLoadCallback.holder.thumbnailFrame.getLayoutParams().width = ListDesignSlideshowActivity.screenWidth / 2;
                ViewGroup.LayoutParams frameParams = bitmapLoadCallback.holder.thumbnailFrame.getLayoutParams();
                int width = ListDesignSlideshowActivity.screenWidth;
                // The integer half-width is computed before it is widened to float.
                float halfWidth = width / 2;
                // Worked example: screenWidth 1080 and ratio 1.5 give 118.8 + 540*1.5 = 928.8,
                // which truncates to 928.
                frameParams.height = (int) (width * 0.11 + halfWidth * this.aspectRatio);
                bitmapLoadCallback.holder.card.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                ViewGroup.LayoutParams cardParams = bitmapLoadCallback.holder.card.getLayoutParams();
                int cardWidth = ListDesignSlideshowActivity.screenWidth;
                // Same example: 118.8 + 486*1.5 = 847.8, so the card is 847 high and 486 wide.
                cardParams.height = (int) (cardWidth * 0.11 + cardWidth * 0.45 * this.aspectRatio);
                int containerWidth = ListDesignSlideshowActivity.screenWidth;
                // The container gets the card's dimensions, 486x847 in the example, and replaces
                // its previous params.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (containerWidth * 0.45), (int) (containerWidth * 0.11 + containerWidth * 0.45 * this.aspectRatio));
                // 17 is Gravity.CENTER.
                layoutParams.gravity = 17;
                bitmapLoadCallback.holder.container.setLayoutParams(layoutParams);
                bitmapLoadCallback.holder.photo.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                // The photo height has no 0.11 term: 729 in the example, which leaves 118 pixels
                // of the card outside the photo.
                bitmapLoadCallback.holder.photo.getLayoutParams().height = (int) (ListDesignSlideshowActivity.screenWidth * 0.45 * this.aspectRatio);
                // The bitmap is set only after all sizes are in place.
                bitmapLoadCallback.holder.photo.setImageBitmap(this.bitmap);
                return;
            default:
                BitmapLoadCallback bitmapLoadCallback2 = this.owner;
                // INVISIBLE, so the overlay still occupies its layout space.
                bitmapLoadCallback2.holder.overlay.setVisibility(View.INVISIBLE);
                bitmapLoadCallback2.holder.thumbnailFrame.getLayoutParams().width = ListDesignSlideshowActivity.screenWidth / 2;
                ViewGroup.LayoutParams frameParams2 = bitmapLoadCallback2.holder.thumbnailFrame.getLayoutParams();
                int width2 = ListDesignSlideshowActivity.screenWidth;
                float halfWidth2 = width2 / 2;
                frameParams2.height = (int) (width2 * 0.11 + halfWidth2 * this.aspectRatio);
                bitmapLoadCallback2.holder.card.getLayoutParams().width = (int) (ListDesignSlideshowActivity.screenWidth * 0.45);
                ViewGroup.LayoutParams cardParams2 = bitmapLoadCallback2.holder.card.getLayoutParams();
                int cardWidth2 = ListDesignSlideshowActivity.screenWidth;
                cardParams2.height = (int) (cardWidth2 * 0.11 + cardWidth2 * 0.45 * this.aspectRatio);
                int containerWidth2 = ListDesignSlideshowActivity.screenWidth;
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (containerWidth2 * 0.45), (int) (containerWidth2 * 0.11 + containerWidth2 * 0.45 * this.aspectRatio));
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
