/*
 * Hooks MediaPlayer's prepared callback to the videoView of the activity held in a
 * MultiTypeHolder. It pairs with OwnerCompletionListener, which restarts the same view at the end,
 * so together they start and loop the clip.
 */
package app.renratia;

import android.media.MediaPlayer;

import app.dialogs.MultiTypeHolder;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;

/**
 * Starts playback once prepared; mode changes nothing. owner.secondary must be a
 * SaveActivityMediaEncoder, otherwise ClassCastException.
 */
public final class OwnerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;
    public final MultiTypeHolder owner;

    public OwnerPreparedListener(MultiTypeHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Both branches are identical, so any mode value, including negatives, starts the video.
        switch (mode) {
            case 0:
                ((SaveActivityMediaEncoder) owner.secondary).videoView.start();
                break;
            default:
                ((SaveActivityMediaEncoder) owner.secondary).videoView.start();
                break;
        }
    }
}
