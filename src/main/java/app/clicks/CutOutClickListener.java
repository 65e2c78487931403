/*
 * Handles taps on the cut-out editor, with the mode fixed at construction deciding what every
 * click does. Mode 0 empties the temp video folder and opens the music list, 1 builds two command
 * lines and hands them to the activity to run behind a progress dialog, 2 and 3 open the gallery,
 * 4 moves to the save screen once photos are queued, 5 does nothing and any other value closes the
 * screen. Every input comes from the activity's fields or the static values in AppState, so those
 * must be set before a click arrives.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut;

import java.io.File;
import java.util.ArrayList;

import imaging.ImageLoader;

import app.listeners.AppState;
import app.storage2.AppUtils;
import app.files.AppHelpers;
import dialogs.ProgressDialogs;

public final class CutOutClickListener implements View.OnClickListener {
    public final MainActivity_CutOut activity;

    /**
     * Set once per instance, so the same listener repeats the same action on every tap.
     */
    public final int mode;

    // Always uses mode 5; the int argument is ignored.
    public CutOutClickListener(MainActivity_CutOut ma, int ignoredMode) {
        this.activity = ma;
        this.mode = 5;
    }

    /**
     * The byte argument only selects this overload, and unlike the two-argument constructor the
     * mode is kept as given.
     */
    public CutOutClickListener(MainActivity_CutOut activity, int mode, byte tag) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        MainActivity_CutOut activity;
        Intent newIntent;

        switch (mode) {
            default:
                activity = this.activity;
                activity.finish();
                break;
            case 0:

                // The temp folder is wiped before a new music pick, so files from an earlier run
                // do not linger there.
                String path = AppUtils.getOutTempVideoDir();
                AppHelpers.deleteRecursively(new File(path));

                activity = this.activity;

                Intent intent = new Intent(activity, ListMusicActivity.class);
                // 304 is the request code the activity's result callback receives when the music
                // list returns.
                activity.startActivityForResult(intent, 304);
                break;
            case 1:
                activity = this.activity;

                activity.deleteMusic.setVisibility(View.GONE);
                activity.musicName1.setText("Replace music");


                String outputPath = AppUtils.getSourceBackgroundPath(AppState.currentPath);
                final String outAudioPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                final String inputAudioPath = AppUtils.buildOutTempVideoPath("add_audio.mp4");

                // Second command: combines both inputs into add_audio.mp4
                String[] query = new String[]{
                        "-i",
                        outAudioPath,
                        "-i",
                        AppUtils.getSourceSoundPath(AppState.currentPath), "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount,
                        inputAudioPath,
        };

                // First command: trims the source audio into trim_audio.mp4
                StringBuilder builder = gf1.p("-ss 0:0:0 -i ", outputPath, " -t ");
                String ff = ImageLoader.appendDuration(
                            AppState.doneCount, 1000.0F,
                                builder, " -c copy ", outAudioPath
                            );

                // Splitting on single spaces makes each token one argument, which holds only while
                // the paths contain no spaces.
                String[] cmd = ff.split(" ");

                ArrayList<String[]> commands = new ArrayList<>();
                // Order matters: the second command reads trim_audio.mp4, which the first one
                // writes.
                commands.add(cmd);
                commands.add(query);

                // Skips the dialog while the activity is closing, since a window cannot be
                // attached to it then.
                if (!activity.isFinishing()) {
                    ProgressDialogs.create(activity,

                            "Creating..").show();
                }
                // Runs the list from index 0, passing inputAudioPath, the add_audio.mp4 file the
                // last command writes.
                activity.executeFrom(0, inputAudioPath, commands);


                break;
            case 2:

            // Mode 2 falls through, so it opens the gallery exactly like mode 3.
            case 3:
                activity = this.activity;

                newIntent = new Intent(activity, GalleryActivity_CutOut.class);
                // AppState.failCount goes along as the limit_number extra, and 256 marks this
                // launch in the result callback.
                newIntent.putExtra("limit_number", AppState.failCount);
                activity.startActivityForResult(newIntent, 256);
                break;
            case 4:
                int size = AppState.queueList.size();
                activity = this.activity;

                // Nothing is saved until AppState.queueList holds at least one entry.
                if (size == 0) {
                   Toast.makeText(activity,

                            "Please select photos", Toast.LENGTH_SHORT).show();
                } else if (!activity.resume) {
                    // Set before the save screen starts, so a second tap while it opens launches
                    // nothing more.
                    activity.resume = true;

                    newIntent = new Intent(activity, SaveActivityMediaEncoder.class);
                    newIntent.putExtra("KEY_LINK_VIDEO", activity.videoLink);
                    newIntent.putExtra("encode", true);

                    activity.startActivity(newIntent);
                    // Finishing the editor takes it off the back stack, so Back from the save
                    // screen does not return here.
                    activity.finish();
                }
                break;
            case 5:
                // No action for this mode.
                MainActivity_CutOut activity1 =

                        this.activity;
                activity1.getClass();
                break;
        }
    }
}
