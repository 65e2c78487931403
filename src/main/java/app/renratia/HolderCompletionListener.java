/*
 * On playback completion, starts the videoView of the SaveActivityMediaEncoder held as secondary
 * in the MultiTypeHolder found in holder.e, so the clip loops. Both mode branches do the same, and
 * any other types there make the casts throw.
 */
package app.renratia;

import android.media.MediaPlayer;

import app.dialogs.MultiTypeHolder;
import com.google.ads.mediation.d_2;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;

public final class HolderCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int mode;
    public final d_2 holder;

    public HolderCompletionListener(d_2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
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
