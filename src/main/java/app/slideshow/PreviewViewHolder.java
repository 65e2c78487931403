/*
 * Row holder whose four view fields the constructor leaves null. They must be assigned before
 * LayoutSizer reads them through a callback's extra.
 */
package app.slideshow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public ImageView previewImage;
    public FrameLayout cardFrame;
    public FrameLayout videoFrame;
    public ImageView overlayImage;

    public PreviewViewHolder(View view) {
        super(view);
    }
}
