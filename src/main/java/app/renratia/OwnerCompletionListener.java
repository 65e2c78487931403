package app.renratia;

import android.media.MediaPlayer;

import app.dialogs.MultiTypeHolder;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;

/**
 * Restarting on completion loops the video endlessly; mode changes nothing. owner.secondary must be a
 * SaveActivityMediaEncoder, or the cast throws.
 */
public final class OwnerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int mode;
    public final MultiTypeHolder owner;

    public OwnerCompletionListener(MultiTypeHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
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
