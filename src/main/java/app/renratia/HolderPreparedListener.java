package app.renratia;

import android.media.MediaPlayer;

import app.dialogs.MultiTypeHolder;
import com.google.ads.mediation.d_2;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;

/**
 * Restarts the video view once the player is prepared; both modes behave the same. holder.e must
 * hold a MultiTypeHolder whose secondary is a SaveActivityMediaEncoder, or the cast throws.
 */
public final class HolderPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;
    public final d_2 holder;

    public HolderPreparedListener(d_2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                ((SaveActivityMediaEncoder) ((MultiTypeHolder) holder.e).secondary).videoView.start();
                break;
            default:
                ((SaveActivityMediaEncoder) ((MultiTypeHolder) holder.e).secondary).videoView.start();
                break;
        }
    }
}
