/*
 * Handles taps on the cut-out main screen, with the branch chosen by mode. Modes 2 and 3 open the
 * gallery with AppState.failCount as limit_number, and mode 0 empties the music trim folder and
 * opens the music list. Mode 4 moves on to the save screen. Mode 1 trims the background video and
 * adds the source sound through the activity's command runner. Mode 5 does nothing, and any other
 * mode finishes the activity.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;
import com.video.fxsuper.templates.cut_body_keep_bg.MainActivity_CutOut_Keep_Bg;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;

import app.files.AppHelpers;
import app.listeners.AppState;
import dialogs.ProgressDialogs;
import app.storage2.AppUtils;
import imaging.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public final class MainClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity_CutOut_Keep_Bg activity;

    public MainClickListener(MainActivity_CutOut_Keep_Bg btnVideo2MP3_keepBG, int i, byte b) {
        this.mode = i;
        this.activity = btnVideo2MP3_keepBG;
    }

    // this variant always uses mode 5, whatever index is passed
    public MainClickListener(MainActivity_CutOut_Keep_Bg btnVideo2MP3_keepBG, int i) {
        this.mode = 5;
        this.activity = btnVideo2MP3_keepBG;
    }

    @Override
    public final void onClick(View view) {
      switch (mode) {
          case 3:
              MainActivity_CutOut_Keep_Bg btnVideo2MP3_keepBG = this.activity;
              Intent intent = new Intent(btnVideo2MP3_keepBG, GalleryActivity_CutOut_Keep_Bg.class);
              intent.putExtra("limit_number", AppState.failCount);
              // Request code 256 is what onActivityResult receives when the gallery returns; mode
              // 2 uses the same code, so both taps are handled alike.
              btnVideo2MP3_keepBG.startActivityForResult(intent, 256);
              return;
          case 0:
              MainActivity_CutOut_Keep_Bg btnVideo2MP3_keepBG2 = this.activity;
              // The trim folder is emptied before music is picked, so no earlier trim is left in
              // it.
              AppHelpers.deleteRecursively(new File(AppUtils.getMusicTrimTempDir()));
              // Request code 304 marks results that come from the music list.
              btnVideo2MP3_keepBG2.startActivityForResult(new Intent(btnVideo2MP3_keepBG2, ListMusicActivity.class), 304);
              return;
          case 2:
              MainActivity_CutOut_Keep_Bg btnBody2MP3_keepBG = this.activity;
              Intent intent2 = new Intent(btnBody2MP3_keepBG, GalleryActivity_CutOut_Keep_Bg.class);
              intent2.putExtra("limit_number", AppState.failCount);
              btnBody2MP3_keepBG.startActivityForResult(intent2, 256);
              return;
          case 4:
              MainActivity_CutOut_Keep_Bg startBlenderActivity_KEEP_BG = this.activity;
              // With an empty queue only a toast appears, and the flag below stays unset.
              if (AppState.queueList.size() == 0) {
                  Toast.makeText(startBlenderActivity_KEEP_BG, "Please select photos", Toast.LENGTH_SHORT).show();
                  return;
              }
              // resumePending is set before the launch, so a second tap is ignored; it is not
              // reset here because the activity finishes.
              if (startBlenderActivity_KEEP_BG.resumePending) return;
              startBlenderActivity_KEEP_BG.resumePending =   true;

              Intent intent4 = new Intent(startBlenderActivity_KEEP_BG, SaveActivityMediaEncoder_KEEP_BG.class);
              // The preview video (background and music) is what the save screen encodes onto.
              String getIntentData = startBlenderActivity_KEEP_BG.videoPath;
              intent4.putExtra("KEY_LINK_VIDEO", getIntentData);
              intent4.putExtra("encode", true);
              startBlenderActivity_KEEP_BG.startActivity(intent4);
              startBlenderActivity_KEEP_BG.finish();
              return;
          case 1:
              MainActivity_CutOut_Keep_Bg btnCreate_keepBG = this.activity;
              btnCreate_keepBG.deleteIcon.setVisibility(View.GONE);
              btnCreate_keepBG.musicNameText.setText("Replace music");
              // The template's own background, else the bundled temple video, as the preview uses.
              String backgroundPath = ImageLoader.appendPath(btnCreate_keepBG.sourceLink, new StringBuilder(), "/video_background.mp4");
              String videoTemplePath = AppHelpers.fileExists(backgroundPath) ? backgroundPath : AppUtils.getVideoTemplePath();
              String buildOutTempVideoPath = AppUtils.buildOutTempVideoPath("trim_audio.mp4");
              String buildOutTempVideoPath2 = AppUtils.buildOutTempVideoPath("add_audio.mp4");
              String sourceSoundPath = AppUtils.getSourceSoundPath(AppState.currentPath);
              // Second command: takes the trimmed video and the source sound as inputs, copies the
              // streams, stops at the shorter input and writes add_audio.mp4. Example: a
              // currentIndex of 720 and a totalCount of 1280 give the size argument 720x1280.
              String[] strArr = new String[10];
              strArr[0] = "-i";
              strArr[1] = buildOutTempVideoPath;
              strArr[2] = "-i";
              strArr[3] = sourceSoundPath;
              strArr[4] = "-codec";
              strArr[5] = "copy";
              strArr[6] = "-shortest";
              strArr[7] = "-s";
              StringBuilder sb = new StringBuilder();
              sb.append(AppState.currentIndex);
              sb.append("x");
              sb.append(AppState.totalCount);
              strArr[8] = sb.toString();
              strArr[9] = buildOutTempVideoPath2;
              // First command: cuts the background from 0:0:0 into trim_audio.mp4, with a length
              // that comes from ImageLoader.formatCommand given doneCount and 1000.0f. The command
              // is split on single spaces, so each path in it must contain no space to stay one
              // argument.
              String[] split = ImageLoader.formatCommand(AppState.doneCount, 1000.0f, gf1.p("-ss 0:0:0 -i ", videoTemplePath, " -t "), " -c copy ", buildOutTempVideoPath).split(" ");
              ArrayList arrayList = new ArrayList();
              // Order matters: the trim runs first because its output is the second command's
              // first input.
              arrayList.add(split);
              arrayList.add(strArr);
              // The wait dialog is shown only while the activity is not finishing.
              if (!btnCreate_keepBG.isFinishing()) {
                  ProgressDialogs.createWaitDialog(btnCreate_keepBG, "Creating..").show();
              }
              // executeFrom gets start index 0 and the add_audio.mp4 path, which is the output of
              // the last command.
              btnCreate_keepBG.executeFrom(0, buildOutTempVideoPath2, arrayList);
              return;
          case 5:
              return;
          default:
              this.activity.finish();

      }
    }
}
