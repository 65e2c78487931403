/*
 * Holds references to one slideshow row's views. The fields start null because the constructor
 * leaves them unset; the ThumbnailLayout runnables later resize and fill them.
 */
package app.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SlideshowViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout container;
    public ImageView icon;
    public ImageView photo;
    public ImageView overlay;
    public ImageView badge;
    public CardView card;
    public TextView title;
    /**
     * The ThumbnailLayout runnables set its width to half the screen width.
     */
    public FrameLayout thumbnailFrame;

    public SlideshowViewHolder(View view) {
        super(view);
    }
}
