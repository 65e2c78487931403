/*
 * Finishes a preview started by an ItemClickListener2 in play mode. It starts the adapter's shared
 * player and hides the loading spinner of the row that was clicked. ItemClickListener2 passes 0
 * for a local path and 1 for a downloaded copy, but both branches run the same steps.
 */
package app.slideshow;

import android.media.MediaPlayer;
import android.view.View;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final ItemClickListener2 clickListener;
    public final int mode;

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0: {
                ItemClickListener2 cl1 = clickListener;

                MusicAdapter adapter = (MusicAdapter) cl1.adapter;

                adapter.player.start();
                ((MusicViewHolder) cl1.holder).loadingSpinner.setVisibility(View.GONE);
                return;
            }

            default: {
                ItemClickListener2 cl1 = clickListener;

                MusicAdapter adapter = (MusicAdapter) cl1.adapter;

                adapter.player.start();
                ((MusicViewHolder) cl1.holder).loadingSpinner.setVisibility(View.GONE);
                return;
            }
        }
    }

    public PreparedListener(ItemClickListener2 clickListener, int mode) {
        this.mode = mode;
        this.clickListener = clickListener;
    }
}
