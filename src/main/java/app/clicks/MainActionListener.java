/*
 * Dispatches button taps on the cut-out editor screen by mode. Mode 0 clears the music trim temp
 * dir and opens the music list with request 304. Mode 1 builds two command-line argument arrays, a
 * trim of the background video and then an audio merge, and hands them to runCommandAt behind a
 * progress dialog. Modes 2 and 3 open the gallery with request 256. Mode 4 starts the encoder
 * screen once and finishes. Any other mode just finishes.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.cut_out_body.MainActivityType5;

import java.io.File;
import java.util.ArrayList;

import dialogs.ProgressDialogs;
import app.storage2.AppUtils;
import app.files.AppHelpers;
import imaging.ImageLoader;
import app.listeners.AppState;

/**
 * Button listener for current view
 **/
public final class MainActionListener implements View.OnClickListener {

    public final MainActivityType5 activity;

    public final int mode;

    public MainActionListener(MainActivityType5 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                String dir = AppUtils.getMusicTrimTempDir();
                AppHelpers.deleteRecursively(new File(dir));
                // The old trim directory is deleted before a new track is picked. The result
                // returns under request code 304.
                activity.startActivityForResult(new Intent(activity, ListMusicActivity.class), 304);
                break;
            }

            case 1: {
                // The delete button hides and the label changes before the commands are built.
                activity.deleteButton.setVisibility(View.GONE);
                activity.musicNameView.setText("Replace music");
                // part_1 is built from sourceLink and the file name and becomes the input of the
                // trim command below.
                String part_1 = ImageLoader.appendPath(
                        activity.sourceLink,
                        new StringBuilder(),
                        "/video_background.mp4"
                );
                // Second command: input trim_audio.mp4 plus the audio from AppState.currentPath,
                // streams copied, cut to the shorter input, size videoWidth x videoHeight, output
                // add_audio.mp4.
                String[] commands = new String[10];
                commands[0] = "-i";
                String part_2 = commands[1] = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                commands[2] = "-i";
                String output = AppUtils.buildOutTempVideoPath("add_audio.mp4");
                commands[3] = AppUtils.getSourceSoundPath(AppState.currentPath);
                commands[4] = "-codec";
                commands[5] = "copy";
                commands[6] = "-shortest";
                commands[7] = "-s";
                // The trim starts at 0:0:0 on part_1, lasts for a length built from
                // AppState.doneCount and 1000.0F, copies streams and writes part_2. The result is
                // split on single spaces, so each path must contain no spaces to stay one
                // argument.
                StringBuilder trimBuilder = gf1.p("-ss 0:0:0 -i ", part_1, " -t ");
                String trimCommand = ImageLoader.appendScaled(AppState.doneCount, 1000.0F, trimBuilder, " -c copy ", part_2);
                commands[8] = AppState.currentIndex + "x" + AppState.totalCount;
                commands[9] = output;
                // Order matters: trim_audio.mp4, written by the first command, is the first input
                // of the second.
                ArrayList<String[]> command = new ArrayList<>();
                command.add(trimCommand.split(" "));
                command.add(commands);

                if (!activity.isFinishing())
                    ProgressDialogs.create(activity, "Creating..").show();

                // runCommandAt receives index 0, the final output path add_audio.mp4 and both
                // commands in order.
                activity.runCommandAt(0, output, command);

                break;
            }

            case 2: {
                Intent intent = new Intent(activity, GalleryActivity.class);
                // AppState.failCount is passed as limit_number. Modes 2 and 3 do exactly the same
                // thing.
                intent.putExtra("limit_number", AppState.failCount);
                activity.startActivityForResult(intent, 256);
                break;
            }
            case 3: {
                Intent intent = new Intent(activity, GalleryActivity.class);
                intent.putExtra("limit_number", AppState.failCount);
                activity.startActivityForResult(intent, 256);
                break;
            }

            case 4: {
                // An empty queueList only shows a toast.
                if (AppState.queueList.size() == 0) {
                    Toast.makeText(activity, "Please select photos", Toast.LENGTH_SHORT).show();
                } else {
                    // busy is set before the encoder starts, so a second tap while this screen
                    // finishes starts nothing.
                    if (!activity.busy) {
                        activity.busy = true;
                        Intent activityIntent = new Intent(activity, SaveActivityMediaEncoder.class);
                        // The encoder receives pendingPath and encode=true. This screen then
                        // finishes, so back does not return to it.
                        activityIntent.putExtra("KEY_LINK_VIDEO", activity.pendingPath);
                        activityIntent.putExtra("encode", true);
                        activity.startActivity(activityIntent);
                        activity.finish();
                    }
                }
                break;
            }

            default:
                activity.finish();
                break;
        }
    }
}
