package app.renratia;

import android.media.MediaPlayer;

import com.video.fxsuper.FxMagic.CameraCaptureActivity;

/**
 * Prepared listener of the camera screen's effect video player. Kinds 0 and 1 were prepared for a
 * playback request (togglePlayback), so they start playing; kind 2 is the player made when the
 * texture became available, which waits at its first frame until recording starts.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final CameraCaptureActivity activity;
    public final int kind;

    public MediaPreparedListener(CameraCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        CameraCaptureActivity activity = this.activity;
        activity.mediaPrepared = true;
        if (this.kind != 2 && activity.playVideo) {
            activity.textureView.setAlpha(0.4f);
            activity.coverImage.setVisibility(android.view.View.INVISIBLE);
            mediaPlayer.start();
        }
    }
}
