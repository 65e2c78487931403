/*
 * Routes the buttons of the multi-body editor, with each listener instance fixed to one action
 * index. The paths lead to the music picker, to a two-step FFmpeg job that rebuilds the preview
 * video from the background clip and the chosen sound, to the photo gallery, and to the save
 * screen; other indexes simply close the editor. Values such as AppState.currentPath, doneCount
 * and failCount are read from static AppState fields, so they must be set before a button is
 * tapped.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.files.AppHelpers;
import app.listeners.AppState;
import dialogs.ProgressDialogs;
import app.storage2.AppUtils;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.MainActivity_MULTI_BODY;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imaging.ImageLoader;

/** Button router for the multi-body editor screen; the action index selects the button. */
public final class MainBodyClickListener implements View.OnClickListener {

    private final int action;
    private final MainActivity_MULTI_BODY body;

    public MainBodyClickListener(MainActivity_MULTI_BODY body, int action) {
        this.action = action;
        this.body = body;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Removes any earlier trimmed music before the picker opens; the result comes back
                // to the editor under request code 304.
                File f = new File(AppUtils.getMusicTrimTempDir());
                AppHelpers.deleteRecursively(f);
                Intent i1 = new Intent(body, ListMusicActivity.class);
                body.startActivityForResult(i1, 304);
                break;
            case 1:
                body.deleteIcon.setVisibility(View.GONE);
                body.musicNameView.setText("Replace music");
                String in0 = ImageLoader.appendPath(body.sourceLink, new StringBuilder(), "/video_background.mp4");
                String out1 = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                String out2 = AppUtils.buildOutTempVideoPath("add_audio.mp4");
                String in1 = AppUtils.getSourceSoundPath(AppState.currentPath);

                // The first command copies the background clip from the start for a duration built
                // from AppState.doneCount and 1000.0F, writing trim_audio.mp4 with stream copy
                // instead of re-encoding.
                String cmd1 = ImageLoader.appendQuotient(AppState.doneCount, 1000.0F,
                        gf1.p("-ss 0:0:0 -i ", in0, " -t "), " -c copy ", out1);
                // The second command joins the trimmed clip with the sound file and stops at the
                // shorter of the two inputs. It gives the size as currentIndex by totalCount, for
                // example 720x1280 when they hold 720 and 1280.
                String[] cmd2 = new String[] {"-i", out1, "-i", in1, "-codec", "copy", "-shortest", "-s",
                        AppState.currentIndex + "x" + AppState.totalCount, out2};
                // Splitting on single spaces turns the command into arguments, so every path
                // inside it must be free of spaces.
                String[] cmd1Args = cmd1.split(" ");
                List<String[]> commands = new ArrayList<>();
                commands.add(cmd1Args);
                commands.add(cmd2);
                if (!body.isFinishing()) {
                    ProgressDialogs.createDialog(body, "Creating..").show();
                }
                // Commands run from index 0, trimming first so the second command finds
                // trim_audio.mp4; out2 is passed as the final output.
                body.executeFrom(0, out2, (ArrayList<String[]>) commands);
                break;
            case 2:
                Intent gallery_r = new Intent(body, GalleryActivity_MULTI_BODY.class);
                gallery_r.putExtra("limit_number", AppState.failCount);
                // Cases 2 and 3 open the same gallery with failCount as the selection limit;
                // results return under request code 256.
                body.startActivityForResult(gallery_r, 256);
                break;
            case 3:
                Intent gallery = new Intent(body, GalleryActivity_MULTI_BODY.class);
                gallery.putExtra("limit_number", AppState.failCount);
                body.startActivityForResult(gallery, 256);
                break;
            case 4:
                int size = AppState.queueList.size();
                if (size == 0) {
                    Toast.makeText(body, "Please select photos", Toast.LENGTH_SHORT).show();
                } else {
                        // resumePending keeps repeated taps from opening more than one save screen
                        // before this activity finishes.
                        if (!body.resumePending) {
                            body.resumePending = true;
                            Intent i = new Intent(body, SaveActivityMediaEncoder_MULT_BODY.class);
                            // The preview video (background and music) is what the save screen encodes onto.
                            i.putExtra("KEY_LINK_VIDEO", body.videoPath);
                            i.putExtra("encode", true);
                            body.startActivity(i);
                            body.finish();
                        }
                }
                break;
            default:
                body.finish();
                break;
        }
    }

}
