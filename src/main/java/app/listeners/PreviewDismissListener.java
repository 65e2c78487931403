/*
 * When the preview screen's download dialog is dismissed while rateTask is not yet marked
 * cancelled, this stops that task. It also clears the activity's launching flag so the template
 * can be tapped again, and shows a cancellation toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.video.fxsuper.templates.PreviewVideoActivity;

public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
   public final PreviewVideoActivity activity;

      public PreviewDismissListener(PreviewVideoActivity activity) {
         this.activity = activity;
      }

      @Override
      public final void onDismiss(DialogInterface dialog) {
         if(!this.activity.rateTask.cancelled) {
            dialog.dismiss();
            DownloadTask task = this.activity.rateTask;
            task.cancelled = false;
            task.stopRequested = true;
            task.cancel(true);
            this.activity.launching = false;
            Toast.makeText(this.activity, "Download was cancel", Toast.LENGTH_SHORT).show();
         }

      }
}
