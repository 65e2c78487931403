package app.slideshow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves every field null for the adapter to assign. HideViewTask checks
 * progressBar for null; the other users here do not.
 */
public final class SlideshowViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout frame;
    public ImageView iconView;
    public TextView titleText;
    public TextView countText;
    public ImageView musicIcon;
    public ImageView likeIcon;
    public ImageView lockIcon;
    public ProgressBar progressBar;
    public CardView cardView;
    public ImageView thumbnail;
    public FrameLayout overlayLayout;

    public SlideshowViewHolder(View view) {
        super(view);
    }
}
