/*
 * Routes the editor screen's buttons to their actions by the id fixed at construction. Ids 0, 2
 * and 3 launch other screens for a result: the music list with request code 304, or the photo
 * gallery with 256. Those results come back to the editor activity. Id 1 removes the chosen music
 * by building two FFmpeg argument lists, one that trims the background video and one that muxes it
 * with the source sound. It hands them to executeFrom behind a progress dialog. Id 4 moves to the
 * save screen once photos are queued, and any other id closes the editor.
 */
package app.gallery2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;
import com.video.fxsuper.templates.echo_body.MainActivity_Echo_Body;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;

import java.io.File;
import java.util.ArrayList;

import dialogs.ProgressDialogs;
import app.files.AppHelpers;
import app.listeners.AppState;
import app.storage2.AppUtils;
import imaging.ImageLoader;

public final class MainEditorClickListener implements View.OnClickListener {

    public final int actionId;
    public final MainActivity_Echo_Body editorActivity;

    public MainEditorClickListener(MainActivity_Echo_Body activity, int i) {
        this.actionId = i;
        this.editorActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                String tempPath = AppUtils.getOutTempVideoDir();
                // The temp output folder is wiped before new music is picked, so files from an
                // earlier mix are not reused.
                AppHelpers.deleteRecursively(new File(tempPath));
                Activity activity = editorActivity;
                activity.startActivityForResult(new Intent(activity, ListMusicActivity.class), 304);
                return;
            case 1:
                MainActivity_Echo_Body mainEditorActivity = editorActivity;
                mainEditorActivity.deleteMusicIcon.setVisibility(View.GONE);
                mainEditorActivity.replaceMusicLabel.setText("Replace music");

                StringBuilder stringBuilder = new StringBuilder();
                String tempVideoPath = ImageLoader.resolvePath(mainEditorActivity.sourceLink, stringBuilder, "/video_background.mp4");
                // The working files have fixed names in the temp video folder; add_audio.mp4 is
                // the final output handed to executeFrom.
                String trimAudioPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                String addAudioPath = AppUtils.buildOutTempVideoPath("add_audio.mp4");
                String currentInputPath = AppUtils.getSourceSoundPath(AppState.currentPath);

                // FFmpeg arguments: trim the background track, then mux it with the video
                StringBuilder trimCommand = gf1.p("-ss 0:0:0 -i ", tempVideoPath, " -t ");
                // This command is one string split on single spaces below, so each path inside it
                // stays one argument only when it contains no spaces; the second command is built
                // as an array and has no such limit.
                String command = ImageLoader.concatQuotient(AppState.doneCount, 1000.0f, trimCommand, " -c copy ", trimAudioPath);

                // Frame size for the -s option, for example 720 and 1280 give "720x1280".
                String x = AppState.currentIndex + "x" + AppState.totalCount;

                String[] addCommand = {"-i", trimAudioPath, "-i", currentInputPath, "-codec", "copy", "-shortest", "-s", x, addAudioPath};

                // The trim list is added first because it writes trim_audio.mp4, which the mux
                // list reads as its first input; executeFrom is started at index 0.
                ArrayList<String[]> commandLists = new ArrayList<>();
                commandLists.add(command.split(" "));
                commandLists.add(addCommand);

                // Nothing is shown or run once the activity is finishing, since a dialog cannot be
                // shown on a finishing activity.
                if (mainEditorActivity.isFinishing()) return;
                ProgressDialogs.create(mainEditorActivity, "Creating..").show();
                mainEditorActivity.executeFrom(0, addAudioPath, commandLists);
                return;
            case 2:
                Activity activity2 = editorActivity;
                // The gallery learns how many photos it may return through the limit_number extra,
                // taken from AppState.failCount; ids 2 and 3 do the same thing.
                int chooseLimit = AppState.failCount;
                Intent imagePickerIntent = new Intent(activity2, GalleryActivity_ECHO_BODY.class);
                imagePickerIntent.putExtra("limit_number", chooseLimit);
                activity2.startActivityForResult(imagePickerIntent, 256);
                return;
            case 3:
                Activity activity3 = editorActivity;
                int pickLimit = AppState.failCount;
                Intent gallery = new Intent(activity3, GalleryActivity_ECHO_BODY.class);
                gallery.putExtra("limit_number", pickLimit);
                activity3.startActivityForResult(gallery, 256);
                return;
            case 4:
                MainActivity_Echo_Body mainEditorActivity2 = editorActivity;
                int selectedPhotoSize = AppState.queueList.size();
                if (selectedPhotoSize == 0) {
                    Toast.makeText(mainEditorActivity2, "Please select photos", Toast.LENGTH_SHORT).show();
                } else if (!mainEditorActivity2.isBusy) {
                    mainEditorActivity2.isBusy = true;
                    Intent intent = new Intent(mainEditorActivity2, SaveActivityMediaEncoder_ECHO.class);
                    // The preview video (background and music) is what the save screen encodes onto.
                    intent.putExtra("KEY_LINK_VIDEO", mainEditorActivity2.videoPath);
                    intent.putExtra("encode", true);
                    mainEditorActivity2.startActivity(intent);
                    mainEditorActivity2.finish();
                }
                return;
            default:
                // Any unmatched id, including negatives, simply closes the editor.
                editorActivity.finish();
        }
    }
}
