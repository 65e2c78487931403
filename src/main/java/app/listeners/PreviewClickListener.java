/*
 * Handles taps on the template preview screen. Action 0, and any action other than 1, cancels an
 * unfinished download, releases the player and closes the screen. Action 1 waits until the preview
 * is ready. If the template's infor.txt is on disk, it records the path in AppState.currentPath
 * and opens the editing screen for template type "1" to "10"; type "6" goes through
 * PreviewLoadTask instead. If the template is missing, a stored preference and the lock value
 * decide between the rate dialog and an interstitial. The activity's launching flag stops a second
 * launch while one is underway.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.ads.mediation.d_2;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.MainActivity_MULTI_BODY;
import com.video.fxsuper.templates.MainActivity;
import com.video.fxsuper.templates.MainFaceActivity;
import com.video.fxsuper.templates.PreviewVideoActivity;
import com.video.fxsuper.templates.cut_body_keep_bg.MainActivity_CutOut_Keep_Bg;
import com.video.fxsuper.templates.cut_out_body.MainActivityType5;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut_Midle;
import com.video.fxsuper.templates.echo_body.MainActivity_Echo_Body;
import com.video.fxsuper.templates.magic_new_transform_effect.MainActivity_New_Transform;

import app.download2.DownloadTask;
import router.ActivityRouter;
import imaging.ImageLoader;

public final class PreviewClickListener implements View.OnClickListener {
   /**
    * 0 closes the preview and 1 proceeds with the template; every other value also closes, through
    * the code after the switch.
    */
   public final int action;
   public final PreviewVideoActivity activity;

      public PreviewClickListener(PreviewVideoActivity activity, int action) {
         this.activity = activity;
         this.action = action;
      }

      @Override
      public final void onClick(View view) {
         // The labelled block lets each branch leave the whole method with one break. Only action
         // 2 or an unlisted action falls out of the switch into the shared cleanup at its end.
         done: {
            int action = this.action;
            DownloadTask task;
            switch(action) {
               case 0:
                  task = this.activity.videoTask;
                  // Only a task that has not succeeded is stopped; a finished download is left
                  // alone. Its success and cancelled flags are set before cancel(true), so code
                  // reading them afterwards sees an aborted task.
                  if(task != null && !task.success) {
                     task = this.activity.videoTask;
                     task.success = false;
                     task = this.activity.videoTask;
                     task.cancelled = true;
                     task = this.activity.videoTask;
                     task.cancel(true);
                  }

                  // The player is released before finish() on both closing paths.
                  this.activity.releasePlayer();
                  this.activity.finish();
                  break done;
               case 1:
                  checkTemplate: {
                     // While the preview is not ready, the tap only shows a toast and changes no
                     // state.
                     if(!this.activity.videoReady) {
                        Toast.makeText(this.activity, "Please waiting..", Toast.LENGTH_SHORT).show();
                     } else {
                        // A tap while a launch is already underway is ignored.
                        if(this.activity.launching) {
                           break done;
                        }

                        // Set before the template check, so it also stays true on the not-on-disk
                        // path. PreviewDismissListener sets it back to false when the download
                        // dialog is dismissed.
                        this.activity.launching = true;
                        // MainClickListener later reads this value as the template path for its
                        // trim and merge commands.
                        AppState.currentPath = this.activity.sourceLink;
                        StringBuilder pathBuilder = new StringBuilder();
                        // appendedPathExists gets sourceLink, the builder and "/infor.txt". A
                        // false result means the template files are absent, and control jumps to
                        // the unlock handling after checkTemplate.
                        if(!ImageLoader.appendedPathExists(this.activity.sourceLink, pathBuilder, "/infor.txt")) {
                           break checkTemplate;
                        }

                        // Types are compared as strings, so "01" or " 1" matches none of them and
                        // ends at the update toast.
                        if(this.activity.type.equals("1")) {
                           this.activity.launching = true;
                           // Every editor launch sends the same four extras (source_link,
                           // icon_link, name and music) and then finishes the preview.
                           Intent intent = new Intent(this.activity, MainActivity.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        if(this.activity.type.equals("2")) {
                           this.activity.launching = true;
                           Intent intent = new Intent(this.activity, MainFaceActivity.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        if(this.activity.type.equals("3")) {
                           this.activity.launching = true;
                           Intent intent = new Intent(this.activity, MainActivity_CutOut.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        if(this.activity.type.equals("4")) {
                           this.activity.launching = true;
                           Intent intent = new Intent(this.activity, MainActivity_CutOut_Midle.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        if(this.activity.type.equals("5")) {
                           this.activity.launching = true;
                           Intent intent = new Intent(this.activity, MainActivityType5.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        if(this.activity.type.equals("6")) {
                           (new PreviewLoadTask(this.activity)).execute(new Void[0]);
                           break done;
                        }

                        if(this.activity.type.equals("7")) {
                           this.activity.launching = true;
                           Intent intent = new Intent(this.activity, MainActivity_New_Transform.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        if(this.activity.type.equals("8")) {
                           this.activity.launching = true;
                           Intent intent = new Intent(this.activity, MainActivity_Echo_Body.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        if(this.activity.type.equals("9")) {
                           this.activity.launching = true;
                           Intent intent = new Intent(this.activity, MainActivity_CutOut_Keep_Bg.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        if(this.activity.type.equals("10")) {
                           this.activity.launching = true;
                           Intent intent = new Intent(this.activity, MainActivity_MULTI_BODY.class);
                           intent.putExtra("source_link", this.activity.sourceLink);
                           intent.putExtra("icon_link", this.activity.iconLink);
                           intent.putExtra("name", this.activity.videoName);
                           intent.putExtra("music", this.activity.music);
                           this.activity.startActivity(intent);
                           this.activity.finish();
                           break done;
                        }

                        // Any type not listed, such as "11", shows this toast and closes the
                        // preview.
                        Toast.makeText(this.activity, "Please update new version app", Toast.LENGTH_SHORT).show();
                        this.activity.finish();
                        break done;
                     }

                     // Reached only when the preview was not ready, right after the waiting toast.
                     break done;
                  }

                  // the template is not on disk yet
                  boolean unlocked = this.activity.getSharedPreferences(this.activity.getPackageName(), 0).getBoolean(this.activity.sourceLink, false);
                  // The preference file is named after the package and uses each template's
                  // sourceLink as its key. A stored true leads to the rate dialog whatever the
                  // lock value.
                  if(unlocked) {
                     this.activity.showRateDialog(this.activity, this.activity.sourceLink);
                  } else if(this.activity.lock != null) {
                     // Lock "1" goes straight to the rate dialog. Other lock values use
                     // ActivityRouter.interstitialAd when it is set, and otherwise also show the rate dialog.
                     if(this.activity.lock.equals("1")) {
                        this.activity.showRateDialog(this.activity, this.activity.sourceLink);
                     } else if(ActivityRouter.interstitialAd != null) {
                        // The interstitial's c gets this activity, then b gets a d_2 built with 1
                        // and this listener.
                        ActivityRouter.interstitialAd.c(this.activity);
                        ActivityRouter.interstitialAd.b(new d_2(1, this));
                     } else {
                        this.activity.showRateDialog(this.activity, this.activity.sourceLink);
                     }
                  }
                  // When the template is neither unlocked nor locked, that is lock is null,
                  // nothing more happens, and launching stays true, so later taps stop at the
                  // check above.
                  break done;
               // Action 2 has no body of its own and, like any unlisted action, runs the cleanup
               // after the switch.
               case 2:
            }

            // The same cancel, release and finish sequence as action 0.
            task = this.activity.videoTask;
            if(task != null && !task.success) {
               task = this.activity.videoTask;
               task.success = false;
               task = this.activity.videoTask;
               task.cancelled = true;
               task = this.activity.videoTask;
               task.cancel(true);
            }

            this.activity.releasePlayer();
            this.activity.finish();
         }

      }
}
