/*
 * Handles clicks on the transform editor screen, with clickType fixed at construction choosing one
 * of five actions. It can open the music list or the photo gallery for a result. It can rebuild
 * the preview video with new audio from two chained argument lists. It can hand off to the save
 * screen or close the editor. State comes from static AppState fields and from fields of the
 * editor activity such as resume, videoPath, deleteMusic and musicNameText.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.magic_new_transform_effect.MainActivity_New_Transform;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

import java.io.File;
import java.util.ArrayList;

import dialogs.ProgressDialogs;
import app.files.AppHelpers;
import imaging.ImageLoader;
import app.listeners.AppState;
import app.storage2.AppUtils;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int clickType;
    public final MainActivity_New_Transform transform;

    public MainMenuClickListener(MainActivity_New_Transform mainActivity_New_Transform, int i) {
        this.clickType = i;
        this.transform = mainActivity_New_Transform;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity_New_Transform mainActivity_New_Transform;
        int i = this.clickType;
        MainActivity_New_Transform mainActivity_New_Transform2 = this.transform;
        switch (i) {
            case 0:
                // The trim scratch folder is deleted before the music list opens, so the picker
                // starts with that folder gone.
                String musicTrimTempDir = AppUtils.getMusicTrimTempDir();
                AppHelpers.deleteRecursively(new File(musicTrimTempDir));
                // Request code 304 tags the result that the music list returns to the editor.
                mainActivity_New_Transform2.startActivityForResult(new Intent(mainActivity_New_Transform2, ListMusicActivity.class), 304);
                return;
            case 1:
                MainActivity_New_Transform mainActivity_New_Transform3 = mainActivity_New_Transform2;
                mainActivity_New_Transform3.deleteMusic.setVisibility(View.GONE);
                mainActivity_New_Transform3.musicNameText.setText("Replace music");
                String sourceBackgroundPath = AppUtils.getSourceBackgroundPath(AppState.currentPath);
                // Falls back to the template video path when no background file exists for
                // AppState.currentPath.
                if (!AppHelpers.fileExists(sourceBackgroundPath)) {
                    sourceBackgroundPath = AppUtils.getVideoTemplePath();
                }
                String buildOutTempVideoPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
                String buildOutTempVideoPath2 = AppUtils.buildOutTempVideoPath("add_audio.mp4");
                StringBuilder m = gf1.p("-ss 0:0:0 -i ", sourceBackgroundPath, " -t ");
                // appendTrimArgs gets AppState.doneCount, 1000.0f and the output path. Its string
                // is later split on single spaces, so neither path may contain a space.
                String trimCommand = ImageLoader.appendTrimArgs(AppState.doneCount, 1000.0f, m, " -c copy ", buildOutTempVideoPath);
                // The second step reads the first step's trim_audio.mp4, adds the source sound,
                // copies streams and stops at the shorter input. It builds the size from two
                // AppState fields; for example, currentIndex 720 and totalCount 1280 give
                // "720x1280".
                String[] mergeArgs = new String[]{"-i", buildOutTempVideoPath, "-i", AppUtils.getSourceSoundPath(AppState.currentPath), "-codec", "copy", "-shortest", "-s", AppState.currentIndex + "x" + AppState.totalCount, buildOutTempVideoPath2};
                ArrayList<String[]> commands = new ArrayList<>();
                commands.add(trimCommand.split(" "));
                // List order is run order: the merge reads the trim output, so the trim must come
                // first.
                commands.add(mergeArgs);
                // The wait dialog is skipped when the editor is finishing, but the commands still
                // start.
                if (!mainActivity_New_Transform3.isFinishing()) {
                    ProgressDialogs.showWaitDialog(mainActivity_New_Transform3, "Creating..").show();
                }
                // executeFrom receives start index 0, the merged output path and both commands.
                mainActivity_New_Transform3.executeFrom(0, buildOutTempVideoPath2, commands);
                return;
            case 2:
                Intent intent = new Intent(mainActivity_New_Transform2, GalleryActivity.class);
                // limit_number passes AppState.failCount to the gallery, and request code 256 tags
                // the selection that comes back.
                intent.putExtra("limit_number", AppState.failCount);
                mainActivity_New_Transform2.startActivityForResult(intent, 256);
                return;
            // Same as case 2.
            case 3:
                Intent intent2 = new Intent(mainActivity_New_Transform2, GalleryActivity.class);
                intent2.putExtra("limit_number", AppState.failCount);
                mainActivity_New_Transform2.startActivityForResult(intent2, 256);
                return;
            case 4:
                // An empty queue stops here with a toast and leaves resume unset, so a later tap
                // can still go ahead.
                if (AppState.queueList.size() == 0) {
                    mainActivity_New_Transform = mainActivity_New_Transform2;
                    Toast.makeText(mainActivity_New_Transform, "Please select photos", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // resume blocks double taps. The first tap sets it, so a second tap
                    // before finish() takes effect cannot start a second encoder screen.
                    if (mainActivity_New_Transform2.resume) {
                        return;
                    }
                    mainActivity_New_Transform2.resume = true;
                    Intent intent3 = new Intent(mainActivity_New_Transform2, (Class<?>) SaveActivityMediaEncoder_Transform.class);
                    // The preview video (background and music) is what the save screen encodes onto.
                    intent3.putExtra("KEY_LINK_VIDEO", mainActivity_New_Transform2.videoPath);
                    intent3.putExtra("encode", true);
                    mainActivity_New_Transform2.startActivity(intent3);
                    // The editor finishes right after starting the save screen, so Back does not
                    // return to it.
                    mainActivity_New_Transform2.finish();
                    return;
                }
            default:
                // Any other clickType just closes the editor.
                mainActivity_New_Transform2.finish();
                return;
        }
    }
}
