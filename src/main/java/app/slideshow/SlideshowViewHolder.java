/*
 * Holds the views of one slideshow list row as public fields that the constructor leaves null, to
 * be assigned by whoever inflates the row.
 */
package app.slideshow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SlideshowViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout itemLayout;
    public CardView cardView;
    public FrameLayout imageFrame;
    public ImageView placeholderImage;
    /**
     * Read by HideViewTask, which copes with it staying null. The image callbacks also use
     * imageFrame from this holder.
     */
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView viewCountText;
    public ImageView thumbnailImage;
    public ImageView trendIcon;
    public ImageView premiumIcon;
    public ImageView tagBadge;

    public SlideshowViewHolder(View view) {
        super(view);
    }
}
