package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Surface;

import com.video.fxsuper.FxMagic.PreviewVideoActivity;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.cut_out_body.MainActivityType5;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut;


import dialogs.ProgressDialogs;

/**
 * Runs on the UI thread once an ffmpeg command chain has finished, with the chain's output path:
 * kind 12 returns the trimmed music, under the track's name, to the caller of ListMusicActivity, 16 plays the merged
 * camera video, 18 to 21 play the editor preview with its new music track and keep its path for the
 * editor's "make video".
 */
public final class ShowMessageRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String path;

    public ShowMessageRunnable(int kind, Activity activity, String path) {
        this.kind = kind;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        ProgressDialogs.dismiss();
        switch (kind) {
            case 12: {
                ListMusicActivity music = (ListMusicActivity) activity;
                Intent data = new Intent();
                data.putExtra("new_music", path);
                data.putExtra("name_music", music.musicName);
                music.setResult(Activity.RESULT_OK, data);
                music.finish();
                return;
            }
            case 16:
                // accept hands videoPath to the save screen: the merged video, not the raw segment
                ((PreviewVideoActivity) activity).videoPath = path;
                ((PreviewVideoActivity) activity).playVideo(path);
                return;
            case 18: {
                MainActivityType5 editor = (MainActivityType5) activity;
                editor.pendingPath = path;
                editor.mediaPlayer = play(editor.mediaPlayer, editor.surface);
                return;
            }
            case 20: {
                com.video.fxsuper.templates.MainActivity editor = (com.video.fxsuper.templates.MainActivity) activity;
                editor.videoPath = path;
                editor.mediaPlayer = play(editor.mediaPlayer, editor.surface);
                return;
            }
            case 21: {
                com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut_Midle editor = (com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut_Midle) activity;
                editor.videoPath = path;
                editor.mediaPlayer = play(editor.mediaPlayer, editor.surface);
                return;
            }
            default: {
                MainActivity_CutOut editor = (MainActivity_CutOut) activity;
                editor.videoLink = path;
                editor.mediaPlayer = play(editor.mediaPlayer, editor.surface);
            }
        }
    }

    /**
     * Loops the output in the editor's preview player (made here on the first run) once its
     * surface exists, and returns the player.
     */
    private MediaPlayer play(MediaPlayer player, Surface surface) {
        if (player == null) {
            player = new MediaPlayer();
        }
        if (surface == null) {
            return player;
        }
        try {
            player.reset();
            player.setSurface(surface);
            player.setDataSource(path);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
        }
        return player;
    }
}
