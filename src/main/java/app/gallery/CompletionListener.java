/*
 * Restarts a save screen's video view when playback completes, so the video replays. Kind 0 casts
 * the activity to SaveActivityMediaEncoderFace and any other kind casts it to
 * SaveActivityMediaEncoder, so the kind must match the activity passed in or the cast throws
 * ClassCastException.
 */
package app.gallery;

import android.app.Activity;
import android.media.MediaPlayer;

import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final Activity activity;
    public final int kind;

    public CompletionListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        switch (this.kind) {
            case 0:
                SaveActivityMediaEncoderFace saveActivityCollage = (SaveActivityMediaEncoderFace) this.activity;
                saveActivityCollage.videoView.start();
                return;
            default:
                SaveActivityMediaEncoder savePreviewActivity = (SaveActivityMediaEncoder) this.activity;
                savePreviewActivity.videoView.start();
                return;
        }
    }
}
