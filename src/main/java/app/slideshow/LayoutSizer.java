/*
 * Sizes and fills a preview card once its bitmap is ready. The card and video frame are set to 96%
 * of MyVideoActivity2.screenWidth, and the preview image to 93%, each with a height of its width
 * times the given ratio; the overlay image is hidden. holder.extra must be a PreviewViewHolder, or
 * the casts throw.
 */
package app.slideshow;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.download2.BitmapCallback;
import com.video.fxsuper.MyVideoActivity2;

public final class LayoutSizer implements Runnable {
    public final float ratio;
    public final BitmapCallback holder;
    public final Bitmap bitmap;
    public final int kind;

    public LayoutSizer(BitmapCallback holder, float ratio, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.ratio = ratio;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // sizes the card to the screen width and the bitmap's aspect ratio
        switch (kind) {
            // Kind 0 hides the overlay before resizing, the other kind hides it after, and both
            // end by setting the bitmap.
            case 0:
                ((PreviewViewHolder) holder.extra).overlayImage.setVisibility(View.INVISIBLE);
                ((PreviewViewHolder) holder.extra).cardFrame.getLayoutParams().width = (int) ((double) MyVideoActivity2.screenWidth * 0.96d);
                ((PreviewViewHolder) holder.extra).cardFrame.getLayoutParams().height = (int) (ratio * ((double) MyVideoActivity2.screenWidth * 0.96d));
                // Card frame params are changed in place, while the video frame gets a new
                // centered params object. With a width of 1080 and a ratio of 1.5, that is 1036
                // wide by 1555 tall, each product truncated by the int cast.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (((double) MyVideoActivity2.screenWidth) * 0.96d), (int) (((double) MyVideoActivity2.screenWidth) * 0.96d * ratio));
                lp.gravity = Gravity.CENTER;
                ((PreviewViewHolder) holder.extra).videoFrame.setLayoutParams(lp);

                // The preview image is smaller and centered, which leaves a margin inside the
                // frame. For a width of 1080 and a ratio of 1.5 it is 1004 by 1506.
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int) (((double) MyVideoActivity2.screenWidth) * 0.93d), (int) (((double) MyVideoActivity2.screenWidth) * 0.93d * ratio));
                lp2.gravity = Gravity.CENTER;
                ((PreviewViewHolder) holder.extra).previewImage.setLayoutParams(lp2);
                ((PreviewViewHolder) holder.extra).previewImage.setImageBitmap(bitmap);
                break;
            // Gives the same sizes as kind 0, computed from the same screen width and ratio.
            default:
                ((PreviewViewHolder) holder.extra).cardFrame.getLayoutParams().width = (int) ((double) MyVideoActivity2.screenWidth * 0.96d);
                ((PreviewViewHolder) holder.extra).cardFrame.getLayoutParams().height = (int) (ratio * ((double) MyVideoActivity2.screenWidth * 0.96d));
                lp = new FrameLayout.LayoutParams((int) (((double) MyVideoActivity2.screenWidth) * 0.96d), (int) (((double) MyVideoActivity2.screenWidth) * 0.96d * ratio));
                lp.gravity = Gravity.CENTER;
                ((PreviewViewHolder) holder.extra).videoFrame.setLayoutParams(lp);

                lp2 = new FrameLayout.LayoutParams((int) (((double) MyVideoActivity2.screenWidth) * 0.93d), (int) (((double) MyVideoActivity2.screenWidth) * 0.93d * ratio));
                lp2.gravity = Gravity.CENTER;
                ((PreviewViewHolder) holder.extra).previewImage.setLayoutParams(lp2);

                ((PreviewViewHolder) holder.extra).overlayImage.setVisibility(View.INVISIBLE);
                ((PreviewViewHolder) holder.extra).previewImage.setImageBitmap(bitmap);
                break;
        }
    }
}
