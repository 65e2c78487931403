/*
 * Holds the views of one music row. MusicAdapter.onCreateViewHolder creates each view in code and
 * assigns these fields, so they stay null until that method has run.
 */
package app.slideshow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.spinner.SpinnerView;

public final class MusicViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public FrameLayout itemLayout;
    public ImageView thumbnail;

    public ImageView useIcon;
    public TextView durationView;
    public TextView artistView;
    public FrameLayout thumbFrame;
    public FrameLayout thumbContainer;
    public SpinnerView loadingSpinner;

    public MusicViewHolder(View itemView) {
        super(itemView);
    }
}
