/*
 * Handles taps on the main template screen, with behaviour chosen by the action fixed at
 * construction. Actions 0, 2 and 3 open the music list or the photo gallery for a result. Action 4
 * hands off to the encoder once photos are queued, and any other value closes the screen. Action 1
 * resets the music controls and builds two argument lists: a trim of the template's input video,
 * and a merge that pairs the trimmed file with the template's sound. Both are passed, in order, to
 * MainActivity.runCommandAt. The shared AppState fields supply the template path, the counts and
 * the queue.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.MainActivity;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;

import dialogs.ProgressDialogs;
import app.files.AppHelpers;
import imaging.ImageLoader;
import app.storage2.AppUtils;

import java.io.File;
import java.util.ArrayList;

public final class MainClickListener implements View.OnClickListener {
   public final int action;
   public final MainActivity activity;

      public MainClickListener(MainActivity activity, int action) {
         this.activity = activity;
         this.action = action;
      }

      @Override
      public final void onClick(View view) {
         switch(this.action) {
            case 0:
               // Clears leftover trimmed-music files before a new track is picked; the music
               // result returns under request code 304.
               AppHelpers.deleteRecursively(new File(AppUtils.getMusicTrimTempDir()));
               this.activity.startActivityForResult(new Intent(this.activity, ListMusicActivity.class), 304);
               break;
            case 1:
               // Hiding the delete button and restoring the label returns the music controls to
               // their default state before the template sound is rebuilt.
               this.activity.deleteMusicButton.setVisibility(View.GONE);
               this.activity.replaceMusicText.setText("Replace music");
               String backgroundPath = AppUtils.getSourceBackgroundPath(AppState.currentPath);
               // Uses the template's background video when that file exists, and otherwise the
               // default template video.
               String inputPath = !AppHelpers.fileExists(backgroundPath) ? AppUtils.getVideoTemplePath() : backgroundPath;
               // arguments for muxing the trimmed audio into the output video
               String[] mergeArgs = new String[10];
               // The slots are filled out of order. The final layout is -i trim_audio.mp4 -i
               // <sound file> -codec copy -shortest -s <currentIndex>x<totalCount> add_audio.mp4.
               mergeArgs[0] = "-i";
               String trimPath = mergeArgs[1] = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
               mergeArgs[2] = "-i";
               String outputPath = AppUtils.buildOutTempVideoPath("add_audio.mp4");
               mergeArgs[3] = AppUtils.getSourceSoundPath(AppState.currentPath);
               mergeArgs[4] = "-codec";
               mergeArgs[5] = "copy";
               mergeArgs[6] = "-shortest";
               mergeArgs[7] = "-s";
               // ImageLoader.appendQuotient combines this prefix with AppState.doneCount, 1000, "
               // -c copy " and the trim path into one line, which is then split on single spaces.
               StringBuilder trimCommand = gf1.p("-ss 0:0:0 -i ", inputPath, " -t ");
               String trimLine = ImageLoader.appendQuotient(AppState.doneCount, 1000.0F, trimCommand, " -c copy ", trimPath);
               // The -s value is built from the shared counters; for example, currentIndex 720 and
               // totalCount 1280 give 720x1280.
               mergeArgs[8] = AppState.currentIndex + "x" + AppState.totalCount;
               mergeArgs[9] = outputPath;
               String[] trimArgs = trimLine.split(" ");
               ArrayList commands = new ArrayList<>();
               // Order matters: the trim writes trim_audio.mp4, which the merge list then reads as
               // its first input.
               commands.add(trimArgs);
               commands.add(mergeArgs);
               // The progress dialog is built only while the activity is not finishing.
               if(!this.activity.isFinishing()) {
                  ProgressDialogs.build(this.activity, "Creating..").show();
               }
               // add_audio.mp4 is handed over as the expected output path.
               this.activity.runCommandAt(0, outputPath, commands);
               break;
            case 2:
               Intent galleryIntent = new Intent(this.activity, GalleryActivity.class);
               // Actions 2 and 3 are identical: both open the photo gallery with the same limit
               // and request code 256.
               galleryIntent.putExtra("limit_number", AppState.failCount);
               this.activity.startActivityForResult(galleryIntent, 256);
               break;
            case 3:
               Intent photoIntent = new Intent(this.activity, GalleryActivity.class);
               photoIntent.putExtra("limit_number", AppState.failCount);
               this.activity.startActivityForResult(photoIntent, 256);
               break;
            case 4:
               // An empty queue shows a toast. Once pendingAction is set, further taps do nothing, so
               // the encoder starts at most once.
               if(AppState.queueList.size() == 0) {
                  Toast.makeText(this.activity, "Please select photos", Toast.LENGTH_SHORT).show();
               } else if(!this.activity.pendingAction) {
                  this.activity.pendingAction = true;
                  Intent saveIntent = new Intent(this.activity, SaveActivityMediaEncoder.class);
                  // The template video path and encode = true are passed to the encoder screen as
                  // extras.
                  saveIntent.putExtra("KEY_LINK_VIDEO", this.activity.videoPath);
                  saveIntent.putExtra("encode", true);
                  this.activity.startActivity(saveIntent);
                  this.activity.finish();
               }
               break;
            default:
               this.activity.finish();
         }

      }
}
