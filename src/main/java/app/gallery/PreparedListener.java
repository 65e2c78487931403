/*
 * Starts a save screen's video view once its media is prepared. Kind 0 casts the activity to
 * SaveActivityMediaEncoderFace and just starts the video; any other kind casts to
 * SaveActivityMediaEncoder, turns on looping for the player and then starts it. The kind must
 * match the activity or the cast throws.
 */
package app.gallery;

import android.app.Activity;
import android.media.MediaPlayer;

import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity activity;
    public final int kind;

    public PreparedListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (this.kind) {
            case 0:
                SaveActivityMediaEncoderFace saveActivityMediaEncoder = (SaveActivityMediaEncoderFace) this.activity;
                saveActivityMediaEncoder.videoView.start();
                return;
            default:
                SaveActivityMediaEncoder savePreviewActivity = (SaveActivityMediaEncoder) this.activity;
                player.setLooping(true);
                savePreviewActivity.videoView.start();
                return;
        }
    }
}
