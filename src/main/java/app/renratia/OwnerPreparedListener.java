package app.renratia;

import android.media.MediaPlayer;

import app.dialogs.ActivityHolder;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;

/**
 * Starts playback once prepared; mode changes nothing. owner.value must be a
 * SaveActivityMediaEncoder, otherwise ClassCastException.
 */
public final class OwnerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;
    public final ActivityHolder owner;

    public OwnerPreparedListener(ActivityHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                ((SaveActivityMediaEncoder) owner.value).videoView.start();
                break;
            default:
                ((SaveActivityMediaEncoder) owner.value).videoView.start();
                break;
        }
    }
}
