/*
 * Reacts to a MediaPlayer playback error by deleting the video file of the owning save screen and
 * finishing that screen. The mode given at construction selects which of six activity classes the
 * activity is cast to and which path field is read. The what and extra codes are never inspected,
 * so every error takes the same path.
 */
package app.gallery;

import android.app.Activity;
import android.media.MediaPlayer;

import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

import app.files.AppHelpers;

import java.io.File;

public final class PlayerErrorListener implements
        MediaPlayer.OnErrorListener {
    public final Activity activity;
    /**
     * 0 uses inputPath of SaveActivityMediaEncoderFace. 1 to 4 use videoPath of
     * SaveActivityMediaEncoder, SaveActivityMediaEncoder_MULT_BODY,
     * SaveActivityMediaEncoder_KEEP_BG and SaveActivityMediaEncoder_ECHO, in that order. Any other
     * value expects SaveActivityMediaEncoder_Transform. A mode that does not match the activity's
     * class throws ClassCastException inside the error callback.
     */
    public final int mode;

    public PlayerErrorListener(final Activity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what,
                                 final int extra) {
        switch (mode) {
            case 0: {
                final SaveActivityMediaEncoderFace saveActivityMediaEncoderFace = (SaveActivityMediaEncoderFace) activity;
                final String inputPath = saveActivityMediaEncoderFace.inputPath;
                final File file = new File(inputPath);
                // The file is removed before finish, so a video that failed to play does not stay
                // on disk after the screen closes.
                AppHelpers.deleteRecursively(file);
                saveActivityMediaEncoderFace.finish();
                break;
            }
            case 1: {
                final SaveActivityMediaEncoder saveActivityMediaEncoder = (SaveActivityMediaEncoder) activity;
                final String videoPath = saveActivityMediaEncoder.videoPath;
                final File file = new File(videoPath);
                AppHelpers.deleteRecursively(file);
                saveActivityMediaEncoder.finish();
                break;
            }
            case 2: {
                final SaveActivityMediaEncoder_MULT_BODY saveActivityMediaEncoderMultBody = (SaveActivityMediaEncoder_MULT_BODY) activity;
                final String videoPath = saveActivityMediaEncoderMultBody.videoPath;
                final File file = new File(videoPath);
                AppHelpers.deleteRecursively(file);
                saveActivityMediaEncoderMultBody.finish();
                break;
            }
            case 3: {
                final SaveActivityMediaEncoder_KEEP_BG saveActivityMediaEncoderKeepBg = (SaveActivityMediaEncoder_KEEP_BG) activity;
                final String videoPath = saveActivityMediaEncoderKeepBg.videoPath;
                final File file = new File(videoPath);
                AppHelpers.deleteRecursively(file);
                saveActivityMediaEncoderKeepBg.finish();
                break;
            }
            case 4: {
                final SaveActivityMediaEncoder_ECHO saveActivityMediaEncoderEcho = (SaveActivityMediaEncoder_ECHO) activity;
                final String videoPath = saveActivityMediaEncoderEcho.videoPath;
                final File file = new File(videoPath);
                AppHelpers.deleteRecursively(file);
                saveActivityMediaEncoderEcho.finish();
                break;
            }
            // Any mode above 4 or below 0 lands here.
            default: {
                final SaveActivityMediaEncoder_Transform
                        saveActivityMediaEncoder_Transform = (SaveActivityMediaEncoder_Transform) activity;
                final String videoPath = saveActivityMediaEncoder_Transform.videoPath;
                final File file = new File(videoPath);
                AppHelpers.deleteRecursively(file);
                saveActivityMediaEncoder_Transform.finish();
                break;
            }
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // OnCompletionListener if one is registered.
        return false;
    }
}
