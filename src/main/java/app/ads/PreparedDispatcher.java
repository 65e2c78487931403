/*
 * Handles a MediaPlayer prepared event for many screens, choosing the action by the kind fixed at
 * construction. Some kinds start the player passed to the callback. Others start a video view, a
 * suggestion player or a player owned by the target, and several also set a playing flag or change
 * the layout. Kinds 2, 7, 10, 15 and 19 read the real screen from a MultiTypeHolder's secondary
 * field, and unmatched kinds go through a ProcessHelper. For the multi-body, keep-background,
 * cut-out, echo and transform screens, the kind numbers here are one higher than in
 * CompletionDispatcher.
 */
package app.ads;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;
import com.video.fxsuper.templates.MainFaceActivity;
import com.video.fxsuper.templates.PreviewVideoActivity;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.TrimMusicActicity;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;
import com.video.fxsuper.templates.cut_out_body.MainActivityType5;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

import imaging.ImageLoader;

import app.config.AdConfig;

import app.dialogs.MultiTypeHolder;
import app.dialogs.ProcessHelper;
import app.renratia.RecordState;
import app.slideshow.DownloadDismissListener;
import app.slideshow.MusicAdapter;
import app.slideshow.MusicViewHolder;

public final class PreparedDispatcher implements MediaPlayer.OnPreparedListener {
    /**
     * Any value outside 0 to 20 falls to the default branch, so a mistyped kind fails with a
     * ClassCastException unless the target is a ProcessHelper.
     */
    public final int kind;
    public final Object target;

    public PreparedDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Kinds 0 and 5 only start the player that became ready.
                player.start();
                return;
            }
            case 1: {
                ((SaveActivityMediaEncoderFace) target).videoView.start();
                return;
            }
            case 2: {
                MultiTypeHolder holder = (MultiTypeHolder) target;
                ((SaveActivityMediaEncoderFace) holder.secondary).videoView.start();
                return;
            }
            case 3: {
                // The player is started before the flag is set, so the flag is raised only once
                // start has returned without throwing.
                player.start();
                ((MainFaceActivity) target).playbackActive = true;
                return;

            }
            case 4: {
                player.start();
                PreviewVideoActivity activity = (PreviewVideoActivity) target;
                // Rotation and resizing apply only for type "6" while RecordState.mode is 2; type
                // must be non-null or equals throws NullPointerException.
                if (activity.type.equals("6") && RecordState.mode == 2) {
                    activity.textureView.setRotation(-90);
                    int size = PreviewVideoActivity.screenSize;
                    // Height is 70 percent of the screen size, truncated, so a size of 1920 gives
                    // 1344; the width comes from ImageLoader.scaleRatio with arguments 0.7, 9 and
                    // 16.
                    FrameLayout.LayoutParams outputParams = new FrameLayout.LayoutParams((int) ImageLoader.scaleRatio(size, 0.7, 9, 16), (int) ((double) size * 0.7));
                    // Centering keeps the rotated view in the middle of its FrameLayout parent.
                    outputParams.gravity = Gravity.CENTER;
                    activity.textureView.setLayoutParams(outputParams);
                }
                return;
            }
            case 5: {
                player.start();
                return;
            }
            case 6: {
                ((SaveActivityMediaEncoder) target).suggest.start();
                return;
            }
            case 7: {
                MultiTypeHolder holder = (MultiTypeHolder) target;
                ((SaveActivityMediaEncoder) holder.secondary).suggest.start();
                return;
            }
            case 8: {
                TrimMusicActicity activity = (TrimMusicActicity) target;
                // Seeking to initialStart first makes playback begin at the trim start instead of
                // position zero; this uses the activity's own player, not the callback argument.
                activity.mediaPlayer.seekTo(activity.initialStart);
                activity.mediaPlayer.start();
                return;

            }
            case 9: {
                ((SaveActivityMediaEncoder_MULT_BODY) target).videoView.start();
                return;
            }
            case 10: {
                MultiTypeHolder holder = (MultiTypeHolder) target;
                ((SaveActivityMediaEncoder_MULT_BODY) holder.secondary).videoView.start();
                return;
            }
            case 11: {
                com.video.fxsuper.FxMagic.PreviewVideoActivity activity = (com.video.fxsuper.FxMagic.PreviewVideoActivity) target;
                // The order is to start playback, mark the screen ready, then call
                // addPreviewView.
                activity.mediaPlayer.start();
                activity.isPlaying = true;
                activity.addPreviewView();
                return;

            }
            case 12: {
                ((com.video.fxsuper.FxMagic.SaveActivityMediaEncoder) target).suggest.start();
                return;
            }
            case 13: {
                DownloadDismissListener listener = (DownloadDismissListener) target;
                // The listener's clickListener carries both the adapter that owns the player and
                // the row holder with the loading spinner.
                MusicAdapter adapter = (MusicAdapter) listener.clickListener.adapter;
                adapter.player.start();
                MusicViewHolder holder = (MusicViewHolder) listener.clickListener.holder;
                // The spinner is hidden only after the adapter's player has started.
                holder.loadingSpinner.setVisibility(View.GONE);
                return;

            }
            case 14: {
                ((SaveActivityMediaEncoder_KEEP_BG) target).videoView.start();
                return;
            }
            case 15: {
                MultiTypeHolder holder = (MultiTypeHolder) target;
                ((SaveActivityMediaEncoder_KEEP_BG) holder.secondary).videoView.start();
                return;
            }
            case 16: {
                // Kinds 16 and 17 start the callback's player and mark the activity as playing.
                player.start();
                MainActivityType5 activity = (MainActivityType5) target;
                activity.playing = true;
                String configValue = AdConfig.value;
                int size = MainActivityType5.screenWidth;
                return;

            }
            case 17: {
                player.start();
                MainActivity_CutOut activity = (MainActivity_CutOut) target;
                activity.playing = true;
                String configValue = AdConfig.value;
                int size = MainActivity_CutOut.screenWidth;
                return;

            }
            case 18: {
                ((SaveActivityMediaEncoder_ECHO) target).videoView.start();
                return;
            }
            case 19: {
                MultiTypeHolder holder = (MultiTypeHolder) target;
                ((SaveActivityMediaEncoder_ECHO) holder.secondary).videoView.start();
                return;
            }
            case 20: {
                ((SaveActivityMediaEncoder_Transform) target).videoView.start();
                return;
            }
            default: {
                // Any other kind, such as 21, expects a ProcessHelper whose secondary field is the
                // transform screen.
                ProcessHelper helper = (ProcessHelper) target;
                ((SaveActivityMediaEncoder_Transform) helper.secondary).videoView.start();
                return;
            }
        }
    }
}
