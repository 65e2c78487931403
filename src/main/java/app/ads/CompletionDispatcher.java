/*
 * Routes a MediaPlayer completion event to one of many screens, choosing the action by the integer
 * kind fixed at construction. Each kind casts the stored target to the class it expects and then
 * does one of three things: it restarts that screen's video view or suggestion player, sets a flag
 * on it, or does nothing. Some kinds receive a holder object and act on the screen in its
 * secondary field instead. The kind numbers here are not the same as in PreparedDispatcher, so
 * each listener needs its own number for a given screen.
 */
package app.ads;

import android.media.MediaPlayer;
import android.util.Log;

import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;
import com.video.fxsuper.templates.MainFaceActivity;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;
import com.video.fxsuper.templates.cut_out_body.MainActivityType5;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

import app.dialogs.MultiTypeHolder;
import app.dialogs.ProcessHelper;
import app.renratia.CameraRenderer;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    /**
     * Selects the switch branch in onCompletion; 0, 4 and 5 ignore completion, and any value
     * outside 0 to 19 takes the default branch.
     */
    public final int kind;
    /**
     * Its runtime class must match what the kind expects, or the cast throws ClassCastException
     * when playback ends rather than at construction.
     */
    public final Object target;

    public CompletionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                ((SaveActivityMediaEncoderFace) this.target).videoView.start();
                return;
            }
            case 2: {
                // Kinds 2, 7, 9, 14 and 18 take a MultiTypeHolder and act on the screen stored in
                // its secondary field.
                MultiTypeHolder holder = (MultiTypeHolder) this.target;
                ((SaveActivityMediaEncoderFace) holder.secondary).videoView.start();
                return;
            }
            case 3: {
                ((MainFaceActivity) this.target).playbackActive = true;
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                ((SaveActivityMediaEncoder) this.target).suggest.start();
                return;
            }
            case 7: {
                MultiTypeHolder holder = (MultiTypeHolder) this.target;
                ((SaveActivityMediaEncoder) holder.secondary).suggest.start();
                return;
            }
            case 8: {
                ((SaveActivityMediaEncoder_MULT_BODY) this.target).videoView.start();
                return;
            }
            case 9: {
                MultiTypeHolder holder = (MultiTypeHolder) this.target;
                ((SaveActivityMediaEncoder_MULT_BODY) holder.secondary).videoView.start();
                return;
            }
            case 10: {
                ((CameraRenderer) this.target).stopping = true;
                return;
            }
            case 11: {
                ((com.video.fxsuper.FxMagic.PreviewVideoActivity) this.target).isPlaying = true;
                return;
            }
            case 12: {
                ((com.video.fxsuper.FxMagic.SaveActivityMediaEncoder) this.target).suggest.start();
                return;
            }
            case 13: {
                ((SaveActivityMediaEncoder_KEEP_BG) this.target).videoView.start();
                return;
            }
            case 14: {
                MultiTypeHolder holder = (MultiTypeHolder) this.target;
                ((SaveActivityMediaEncoder_KEEP_BG) holder.secondary).videoView.start();
                return;
            }
            case 15: {
                ((MainActivityType5) this.target).playing = true;
                Log.d("xxx", "com");
                return;
            }
            case 16: {
                ((MainActivity_CutOut) this.target).playing = true;
                Log.d("xxx", "com");
                return;
            }
            case 17: {
                ((SaveActivityMediaEncoder_ECHO) this.target).videoView.start();
                return;
            }
            case 18: {
                MultiTypeHolder holder = (MultiTypeHolder) this.target;
                ((SaveActivityMediaEncoder_ECHO) holder.secondary).videoView.start();
                return;
            }
            case 19: {
                ((SaveActivityMediaEncoder_Transform) this.target).videoView.start();
                return;
            }
            // Any other kind, for example 20 or a negative number, expects a ProcessHelper whose
            // secondary field is the transform screen.
            default: {
                ProcessHelper helper = (ProcessHelper) this.target;
                ((SaveActivityMediaEncoder_Transform) helper.secondary).videoView.start();
                return;
            }
        }
    }
}
