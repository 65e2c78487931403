/*
 * Loads a capture template's settings off the main thread and then opens the camera screen.
 * doInBackground reads the clip count, photo count, effect duration and a second duration from key
 * lines of the template's infor.txt, and gets the clip paths and first duration from c5_2 helpers,
 * keeping everything in fields. onPostExecute then copies those fields into the static
 * CaptureTemplate and RecordState, starts CameraCaptureActivity and finishes the preview.
 * onPreExecute shows the loading dialog that onPostExecute dismisses.
 */
package app.listeners;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.FxMagic.CameraCaptureActivity;
import com.video.fxsuper.templates.PreviewVideoActivity;

import dialogs.ProgressDialogs;
import app.files.AppHelpers;
import app.renratia.CaptureTemplate;
import app.renratia.RecordState;
import app.storage2.AppUtils;

public final class PreviewLoadTask extends AsyncTask {
   public final PreviewVideoActivity activity;
   public String folderPath;
   public int clipCount;
   public String[] paths;
   public int photoCount;
   public int effectDuration;
   public int[] durations;
   /**
    * Cleared only by doInBackground's outer catch; when false, onPostExecute just finishes the
    * activity.
    */
   public boolean ok = true;

      public PreviewLoadTask(PreviewVideoActivity activity) {
         this.activity = activity;
      }

      @Override
      public final Object doInBackground(Object[] params) {
         this.folderPath = this.activity.sourceLink;

         try {
            // a missing or unreadable value in infor.txt counts as 0
            this.clipCount = 0;
            // Each key gets its own fresh read of infor.txt. The value is the second
            // space-separated token of the first line that contains the key, so "number_video_clip
            // 2" gives 2.
            try {
               String[] lines = (AppHelpers.readTextFile(AppUtils.getSourceEffectPath(this.folderPath) + "/infor.txt")).split("\n");

               for(int i = 0; i < lines.length; ++i) {
                  if(lines[i].contains("number_video_clip")) {
                     // A missing second token or a non-numeric value throws, and the inner catch
                     // leaves this one value at 0.
                     this.clipCount = Integer.parseInt(lines[i].split(" ")[1]);
                     break;
                  }
               }
            } catch (Exception e) {
            }

            String firstPath = c5_2.r(AppUtils.getSourceEffectPath(this.folderPath) + "/infor.txt");
            // Only a count of exactly 2 fetches a second path; 0, 1 or any other count gives one
            // path.
            if(this.clipCount == 2) {
               this.paths = new String[]{firstPath, c5_2.s(AppUtils.getSourceEffectPath(this.folderPath) + "/infor.txt")};
            } else {
               this.paths = new String[]{firstPath};
            }

            this.photoCount = 0;
            try {
               String[] lines = (AppHelpers.readTextFile(AppUtils.getSourceEffectPath(this.folderPath) + "/infor.txt")).split("\n");

               for(int i = 0; i < lines.length; ++i) {
                  if(lines[i].contains("number_photo")) {
                     this.photoCount = Integer.parseInt(lines[i].split(" ")[1]);
                     break;
                  }
               }
            } catch (Exception e) {
            }

            this.effectDuration = 0;
            try {
               String[] lines = (AppHelpers.readTextFile(AppUtils.getSourceEffectPath(this.folderPath) + "/infor.txt")).split("\n");

               for(int i = 0; i < lines.length; ++i) {
                  if(lines[i].contains("duration_effect")) {
                     this.effectDuration = Integer.parseInt(lines[i].split(" ")[1]);
                     break;
                  }
               }
            } catch (Exception e) {
            }

            // Only a count of exactly 1 gives a single duration. Any other count gives two, the
            // second taken from duration_2 or left at 0.
            if(this.clipCount == 1) {
               this.durations = new int[]{c5_2.u(AppUtils.getSourceEffectPath(this.folderPath) + "/infor.txt")};
            } else {
               int firstDuration = c5_2.u(AppUtils.getSourceEffectPath(this.folderPath) + "/infor.txt");
               int secondDuration = 0;
               try {
                  String[] lines = (AppHelpers.readTextFile(AppUtils.getSourceEffectPath(this.folderPath) + "/infor.txt")).split("\n");

                  for(int i = 0; i < lines.length; ++i) {
                     if(lines[i].contains("duration_2")) {
                        secondDuration = Integer.parseInt(lines[i].split(" ")[1]);
                        break;
                     }
                  }
               } catch (Exception e) {
               }

               this.durations = new int[]{firstDuration, secondDuration};
            }
         } catch (Exception e) {
            // Reached when code outside the per-key lookups throws, such as a c5_2 call or a path
            // lookup, since each lookup catches its own errors.
            this.ok = false;
            this.activity.finish();
         }

         return null;
      }

      @Override
      public final void onPostExecute(Object result) {
         // doInBackground returns null, so the cast to Void succeeds.
         super.onPostExecute((Void)result);
         ProgressDialogs.dismiss();
         if(!this.ok) {
            this.activity.finish();
         } else {
            // The mode is read from the video directory's infor.txt, not the effect directory used
            // in doInBackground.
            RecordState.mode = c5_2.v(AppUtils.getSourceVideoExDir(this.folderPath) + "/infor.txt");
            // Both branches store the same values and start the camera; the first is taken when
            // CaptureTemplate already holds this folder.
            if(CaptureTemplate.folderPath != null && CaptureTemplate.folderPath.equals(this.folderPath)) {
               CaptureTemplate.folderPath = this.folderPath;
               CaptureTemplate.photoCount = this.photoCount;
               // The shared lists are cleared before filling, so segments from an earlier template
               // do not remain.
               RecordState.pendingSegments.clear();

               for(int i = 0; i < this.paths.length; ++i) {
                  RecordState.pendingSegments.add(this.paths[i]);
               }

               RecordState.maxDuration = this.effectDuration;
               RecordState.segmentCount = this.clipCount;
               RecordState.segmentDurations.clear();

               for(int i = 0; i < this.durations.length; ++i) {
                  RecordState.segmentDurations.add(Integer.valueOf(this.durations[i]));
               }

               Intent intent = new Intent(this.activity, CameraCaptureActivity.class);
               this.activity.startActivity(intent);
               this.activity.finish();
            } else {
               CaptureTemplate.folderPath = this.folderPath;
               CaptureTemplate.photoCount = this.photoCount;
               RecordState.pendingSegments.clear();

               for(int i = 0; i < this.paths.length; ++i) {
                  RecordState.pendingSegments.add(this.paths[i]);
               }

               RecordState.maxDuration = this.effectDuration;
               RecordState.segmentCount = this.clipCount;
               RecordState.segmentDurations.clear();

               for(int i = 0; i < this.durations.length; ++i) {
                  RecordState.segmentDurations.add(Integer.valueOf(this.durations[i]));
               }

               Intent intent = new Intent(this.activity, CameraCaptureActivity.class);
               this.activity.startActivity(intent);
               this.activity.finish();
            }

         }
      }

      @Override
      public final void onPreExecute() {
         super.onPreExecute();
         if(!this.activity.isFinishing()) {
            ProgressDialogs.build(this.activity, "Loading..").show();
         }

         // ok starts each run as true; only doInBackground's outer catch sets it to false.
         this.ok = true;
      }
}
