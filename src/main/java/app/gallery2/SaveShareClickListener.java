/*
 * Handles the save screen's buttons by the id fixed at construction. Each click first checks the
 * shared AdConfig.isCreating flag, and while it is set, every id only shows a wait toast.
 * Otherwise, ids 0 and 5 check that one named app package is installed; if it is, they pass the
 * video to the activity's shareVideo, and if not, they show a warning dialog. Ids 1, 4, 6 and the
 * default share the video through the system chooser with a FileProvider content URI. Ids 2 and 7
 * open the activity's delete dialog, and id 3 closes the screen.
 */
package app.gallery2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.video.fxsuper.R;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;

import app.download2.DismissClickListener;
import app.config.AdConfig;

import java.io.File;

public final class SaveShareClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 7 falls through to the default chooser share.
     */
    public final int actionId;
    public final SaveActivityMediaEncoder_ECHO saveActivity;

    public SaveShareClickListener(SaveActivityMediaEncoder_ECHO activity, int i) {
        this.actionId = i;
        this.saveActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // The flag is read on every click rather than cached, so the buttons unlock as
                // soon as other code clears it, for example CancelTouchListener on cancel.
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    int width = SaveActivityMediaEncoder_ECHO.screenWidth;
                    SaveActivityMediaEncoder_ECHO echoActivity = saveActivity;
                    PackageManager packageManager = echoActivity.getPackageManager();
                    try {
                        // getPackageInfo throws PackageManager.NameNotFoundException when the
                        // package is absent; the catch treats that, or any other exception, as not
                        // installed and returns before sharing.
                        packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    } catch (Exception exception) {
                        AlertDialog.Builder b = new AlertDialog.Builder(echoActivity);
                        b.setTitle("Warning");
                        b.setMessage("Instagram App not found");
                        b.setPositiveButton("OK", new DismissClickListener(12));
                        b.show();
                        return;
                    }
                    // Reached only when the package lookup succeeded; shareVideo is static and is
                    // given the activity explicitly.
                    SaveActivityMediaEncoder_ECHO.shareVideo(echoActivity, echoActivity.videoPath);
                }
                return;
            case 1:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    SaveActivityMediaEncoder_ECHO echoActivity2 = saveActivity;
                    try {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("video/*");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        shareIntent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        // The file must lie under a path configured for the FileProvider authority
                        // taken from resources; otherwise getUriForFile throws
                        // IllegalArgumentException, which the catch logs, and no share happens.
                        File videoFile2 = new File(echoActivity2.videoPath);
                        String sh = echoActivity2.getString(R.string.file_provider_authority);
                        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(echoActivity2, sh, videoFile2));
                        // createChooser makes the user pick a target on each share instead of
                        // going to a remembered default app.
                        echoActivity2.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } catch (Exception exception2) {
                        // The failure is only logged under tag xxx; the user sees no message.
                        Log.d("xxx", exception2.getMessage());
                    }
                }
                return;
            case 2:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    SaveActivityMediaEncoder_ECHO echoActivity3 = saveActivity;
                    // Deletion is left to the activity's showDeleteDialog; nothing is removed in
                    // this listener.
                    echoActivity3.showDeleteDialog();
                }
                return;
            case 3:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // Closing is only allowed once isCreating is false; during encoding, the
                    // cancel dialog handled by CancelTouchListener is a route that clears the flag
                    // and finishes.
                    saveActivity.finish();
                }
                return;
            case 4:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    SaveActivityMediaEncoder_ECHO echoActivity4 = saveActivity;
                    try {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("video/*");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        shareIntent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        File videoFile3 = new File(echoActivity4.videoPath);
                        String sh = echoActivity4.getString(R.string.file_provider_authority);
                        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(echoActivity4, sh, videoFile3));
                        echoActivity4.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } catch (Exception exception3) {
                        Log.d("xxx", exception3.getMessage());
                    }
                }
                return;
            case 5:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // Same as id 0, except that the warning dialog's button gets
                    // DismissClickListener(13) instead of 12.
                    int width2 = SaveActivityMediaEncoder_ECHO.screenWidth;
                    SaveActivityMediaEncoder_ECHO echoActivity5 = saveActivity;
                    PackageManager packageManager2 = echoActivity5.getPackageManager();
                    try {
                        packageManager2.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    } catch (Exception exception4) {
                        AlertDialog.Builder b2 = new AlertDialog.Builder(echoActivity5);
                        b2.setTitle("Warning");
                        b2.setMessage("Instagram App not found");
                        b2.setPositiveButton("OK", new DismissClickListener(13));
                        b2.show();
                        return;
                    }
                    SaveActivityMediaEncoder_ECHO.shareVideo(echoActivity5, echoActivity5.videoPath);
                }
                return;
            case 6:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    SaveActivityMediaEncoder_ECHO echoActivity6 = saveActivity;
                    try {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("video/*");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        shareIntent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        File videoFile4 = new File(echoActivity6.videoPath);
                        // Identical to ids 1 and 4 and the default; each copy builds its own
                        // intent, so a change to the share content must be made in all four
                        // branches.
                        String sh = echoActivity6.getString(R.string.file_provider_authority);
                        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(echoActivity6, sh, videoFile4));
                        echoActivity6.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } catch (Exception exception4) {
                        Log.d("xxx", exception4.getMessage());
                    }
                }
                return;
            case 7:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    SaveActivityMediaEncoder_ECHO echoActivity7 = saveActivity;
                    // Same as id 2.
                    echoActivity7.showDeleteDialog();
                }
                return;
            default:
                // The default covers every id above 7 and any negative id, sharing through the
                // chooser like id 1.
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    SaveActivityMediaEncoder_ECHO echoActivity8 = saveActivity;

                    try {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("video/*");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        shareIntent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        File videoFile5 = new File(echoActivity8.videoPath);
                        String sh = echoActivity8.getString(R.string.file_provider_authority);
                        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(echoActivity8, sh, videoFile5));
                        echoActivity8.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } catch (Exception exception6) {
                        Log.d("xxx", exception6.getMessage());
                    }
                }
        }
    }
}
