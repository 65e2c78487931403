/*
 * Click handler for the music list screen. Mode 0 stops the preview player and opens the system
 * chooser for any audio file. The result comes back through the activity. Any other mode closes
 * the screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.video.fxsuper.templates.ListMusicActivity;

public final class MusicPickClickListener implements View.OnClickListener {
    public final ListMusicActivity activity;
    public final int mode;

    public MusicPickClickListener(ListMusicActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ListMusicActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Stopping first means a preview is not left playing behind the chooser.
                activity.adapter.stopPlayer();
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The picked file comes back to the activity's result handler, tagged with
                // pickMusicRequestCode.
                activity.startActivityForResult(Intent.createChooser(intent, "Open Audio (mp3) file"), activity.pickMusicRequestCode);
                return;
            default:
                activity.finish();
        }
    }
}
