/*
 * Drives the buttons of the middle cut-out editor, with a per-instance mode choosing the action. A
 * new music pick first empties the temp video folder, mode 1 queues a trim command and a combine
 * command for the activity to run while a progress dialog shows, modes 2 and 3 open the gallery,
 * mode 4 opens the save screen with the preview video once photos are queued, mode 5 does nothing,
 * and any other value closes the activity. Paths and sizes come from AppState, which must already
 * hold the current template.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut_Midle;

import java.io.File;
import java.util.ArrayList;

import imaging.ImageLoader;

import app.listeners.AppState;
import app.storage2.AppUtils;
import app.files.AppHelpers;
import dialogs.ProgressDialogs;

public final class MidleClickListener implements View.OnClickListener {

    public final MainActivity_CutOut_Midle activity;
    public final int mode;

    // Always uses mode 5; the int argument is ignored.
    public MidleClickListener(MainActivity_CutOut_Midle activity, int ignoredMode) {
        this.activity = activity;
        this.mode = 5;
    }

    /**
     * The byte argument only tells this overload apart from the one that forces mode 5.
     */
    public MidleClickListener(MainActivity_CutOut_Midle activity, int mode, byte tag) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String outputPath;
        String inputPath;
        ArrayList<String[]> allQueries;
        String[] command;

        switch (mode) {

            // Case order in the switch has no effect; mode 5 is simply matched first.
            case 5:
                // No action for this mode.
                MainActivity_CutOut_Midle activity1 =

                        this.activity;
                activity1.getClass();

                break;
            case 0:
                String filePath = AppUtils.getOutTempVideoDir();

                // Clears leftovers from earlier renders before the music list opens.
                AppHelpers.deleteRecursively(new File(filePath));

                Intent intent = new Intent(this.activity, ListMusicActivity.class);
                // The activity's result callback sees request code 304 for this launch.
                this.activity.startActivityForResult(intent, 304);
                break;
            case 1:

                this.activity.deleteButton.setVisibility(View.GONE);
                this.activity.musicNameView.setText("Replace music");

                String str = AppUtils.getSourceBackgroundPath(AppState.currentPath);
                outputPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                inputPath = AppUtils.buildOutTempVideoPath("add_audio.mp4");
                // First command trims the source audio, second combines it with the video
                StringBuilder builder = gf1.p("-ss 0:0:0 -i ", str, " -t ");
                String format = ImageLoader.appendDuration(AppState.doneCount, 1000.0f,
                                builder, " -c copy ", outputPath);
                allQueries = new ArrayList<>();
                command = new String[]{"-i", outputPath, "-i", AppUtils.getSourceSoundPath(AppState.currentPath),
                        "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, inputPath};
                // Each space becomes an argument break, so the trim paths must hold no spaces.
                allQueries.add(format.split(" "));
                // The combine command is added second because it reads trim_audio.mp4, which the
                // trim command creates.
                allQueries.add(command);

                // A dialog is shown only on a live activity; a finishing one cannot host a new
                // window.
                if (!this.activity.isFinishing()) {
                    ProgressDialogs.create(this.activity,

                            "Creating..").show();
                }
                // Execution begins with the first list entry, and inputPath names the
                // add_audio.mp4 file the last command produces.
                this.activity.runCommandAt(0, inputPath, allQueries);
                break;

            // Falls through to mode 3, so both open the same gallery.
            case 2:
            case 3:
                Intent intent3 = new Intent(this.activity, GalleryActivity_CutOut.class);
                // The gallery gets AppState.failCount as limit_number, and request code 256 tags
                // its result.
                intent3.putExtra("limit_number", AppState.failCount);
                this.activity.startActivityForResult(intent3, 256);
                break;
            case 4:

                // An empty AppState.queueList shows a toast and leaves the screen as it is.
                if (AppState.queueList.size() != 0) {
                    if (!this.activity.skipResume) {
                        // Raised before launching so repeated taps cannot open the save screen
                        // twice; once set, later taps just return.
                        this.activity.skipResume = true;
                        Intent intent6 = new Intent(this.activity, SaveActivityMediaEncoder.class);
                        // The preview video (background and music) is what the save screen encodes onto.
                        intent6.putExtra("KEY_LINK_VIDEO", this.activity.videoPath);
                        intent6.putExtra("encode", true);
                        this.activity.startActivity(intent6);
                        this.activity.finish();
                        // The break keeps this path from running into default, which would call
                        // finish a second time.
                        break;
                    } else {
                        return;
                    }
                } else {
                   Toast.makeText(this.activity,

                            "Please select photos", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Any unlisted mode, 6 for example, closes the editor.
            default:
                this.activity.finish();
                break;
        }
    }
}
