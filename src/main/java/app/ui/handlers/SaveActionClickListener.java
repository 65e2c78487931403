/*
 * Handles the buttons of the save screen, with each listener fixed to one action index. Every
 * branch first checks the shared AdConfig.isCreating flag, which the export cancel control clears.
 * Once encoding is done, actions 1, 4, 6 and any unlisted value share the file through a system
 * chooser. Actions 0 and 5 check that a particular app package is installed before calling the
 * activity's shareVideo helper, actions 2 and 7 open the activity's confirm dialog, and action 3
 * closes the screen.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.config.AdConfig;
import app.download2.DismissClickListener;

import com.video.fxsuper.R;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;

import java.io.File;

/**
 * Action buttons for the export/save screen; the action index selects the button.
 * Every action is refused with a toast while the video is still being created.
 */
public final class SaveActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values outside 0 to 7 take the default chooser share.
     */
    private final int action;
    private final SaveActivityMediaEncoder_MULT_BODY activity;

    public SaveActionClickListener(SaveActivityMediaEncoder_MULT_BODY activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // The default label sits first, but the switch still matches 0 through 7 to their own
            // cases, so this branch runs only for other values.
            default:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // ACTION_SEND with a video MIME type offers any app that accepts a shared
                        // video stream.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        String shareBody = "Here is the share content body";
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        File media = new File(activity.videoPath);
                        // FileProvider maps the file to a content URI under the authority in
                        // R.string.file_provider_authority. It throws if the file is outside the
                        // provider's configured paths, which lands in the catch below.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), media);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Wrapping the intent in a chooser makes the system ask for a target each
                        // time instead of using a remembered default.
                        activity.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (Exception e) {
                        // Any failure in building or starting the share is logged and reported
                        // with a toast instead of crashing.
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(activity, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 0:
                // The guard reads the static flag at click time, so it reflects whatever value was
                // last stored there.
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    PackageManager packageManager = activity.getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // so reaching the statement after this try means the app is installed.
                        packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    } catch (Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Warning");
                        builder.setMessage("Instagram App not found");
                        builder.setPositiveButton("OK", new DismissClickListener(6));
                        // Returning here skips shareVideo, so nothing is shared when the app is
                        // missing.
                        builder.show();
                        return;
                    }
                    // shareVideo receives the same videoPath that the chooser branches use.
                    SaveActivityMediaEncoder_MULT_BODY.shareVideo(activity, activity.videoPath);
                }

                break;
            case 1:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_SEND);
                        intent1.setType("video/*");
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        String shareBody1 = "Here is the share content body";
                        intent1.putExtra(Intent.EXTRA_TEXT, shareBody1);
                        // Same chooser share as the default branch.
                        File media1 = new File(activity.videoPath);
                        Uri uri1 = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), media1);
                        intent1.putExtra(Intent.EXTRA_STREAM, uri1);
                        activity.startActivity(Intent.createChooser(intent1, "Share via"));
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(activity, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 2:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // Confirmation is delegated to the activity; this listener does nothing
                    // further once the dialog opens.
                    activity.showConfirmDialog();
                }

                break;
            case 3:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // Leaving is refused while isCreating is true, so during encoding the screen
                    // is left through the export cancel control, which clears the flag first.
                    activity.finish();
                }

                break;
            case 4:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_SEND);
                        intent1.setType("video/*");
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        String shareBody1 = "Here is the share content body";
                        intent1.putExtra(Intent.EXTRA_TEXT, shareBody1);
                        // Same chooser share as action 1 and the default branch.
                        File media1 = new File(activity.videoPath);
                        Uri uri1 = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), media1);
                        intent1.putExtra(Intent.EXTRA_STREAM, uri1);
                        activity.startActivity(Intent.createChooser(intent1, "Share via"));
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(activity, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 5:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    PackageManager packageManager = activity.getPackageManager();
                    try {
                        packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    } catch (Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Warning");
                        builder.setMessage("Instagram App not found");
                        // Same check as action 0; the dialog's dismiss listener is built with 7
                        // instead of 6.
                        builder.setPositiveButton("OK", new DismissClickListener(7));
                        builder.show();
                        return;
                    }
                    SaveActivityMediaEncoder_MULT_BODY.shareVideo(activity, activity.videoPath);
                }

                break;
            case 6:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent1 = new Intent(Intent.ACTION_SEND);
                        intent1.setType("video/*");
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        String shareBody1 = "Here is the share content body";
                        intent1.putExtra(Intent.EXTRA_TEXT, shareBody1);
                        File media1 = new File(activity.videoPath);
                        Uri uri1 = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), media1);
                        intent1.putExtra(Intent.EXTRA_STREAM, uri1);
                        activity.startActivity(Intent.createChooser(intent1, "Share via"));
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(activity, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 7:
                if (AdConfig.isCreating) {
                    Toast.makeText(activity, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // Same as action 2.
                    activity.showConfirmDialog();
                }

                break;
        }

    }

}
