/*
 * Posted to the UI thread when an image load fails, it hides the progress bar of one slideshow row
 * holder.
 */
package app.slideshow;

import android.view.View;

public final class HideViewTask implements Runnable {
    public final SlideshowViewHolder holder;
    public final int kind;

    public HideViewTask(SlideshowViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The holder's views are public fields left null until assigned, so an unset
                // progress bar is skipped rather than dereferenced.
                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }
}
