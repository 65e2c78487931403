package app.renratia;

import android.media.MediaPlayer;
import android.util.Log;

import com.video.fxsuper.FxMagic.CameraCaptureActivity;

/**
 * Error listener of the camera screen's effect video player (kind 0 new player for playback, 1
 * player made when the texture became available, 2 player prepared again). The player is marked
 * unprepared, so the next playback request prepares it again; the error counts as handled.
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final CameraCaptureActivity activity;
    public final int kind;

    public MediaErrorListener(CameraCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("error", "media error " + what + "," + extra + " (player " + this.kind + ")");
        this.activity.mediaPrepared = false;
        return true;
    }
}
