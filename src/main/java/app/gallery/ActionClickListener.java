/*
 * Handles taps on the buttons of a SaveActivityMediaEncoderFace screen and picks one of several
 * actions from an int fixed at construction. Every branch first reads the static
 * AdConfig.isCreating flag. While that flag is set, the branch only shows a wait toast, so no
 * action touches the video while it is still being produced. Otherwise a branch does one of three
 * things: it shares target.inputPath, either through shareVideo after checking that Instagram is
 * installed or through a system share chooser with a FileProvider URI; it opens the activity's
 * delete dialog; or it finishes the activity.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.video.fxsuper.R;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

import app.config.AdConfig;
import app.download2.DismissClickListener;

import java.io.File;

/**
 * Holds nothing mutable after construction, so each click reads only the activity and AdConfig.
 */
public final class ActionClickListener implements
        View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 and 5 take the Instagram path. Values 1, 4, 6 and
     * anything outside 0 to 7 open the generic share chooser. Values 2 and 7 open the delete
     * dialog, and 3 finishes the activity.
     */
    public final int switching_field;
    /**
     * Activity whose inputPath is shared. It also supplies the Context for the toasts, the dialogs
     * and startActivity.
     */
    public final SaveActivityMediaEncoderFace target;

    /**
     * The activity comes first and the mode second. The mode is not range-checked, so unknown
     * values fall to the default branch.
     */
    public ActionClickListener(final SaveActivityMediaEncoderFace view, final int switching_field) {
        this.switching_field = switching_field;
        this.target = view;
    }

    @Override
    public final void onClick(final View view) {
        int switching_field = this.switching_field;

        final SaveActivityMediaEncoderFace target = this.target;
        // Each case ends with its own return, so no branch falls through into the next even though
        // none uses break.
        switch (switching_field) {
            case 0:
                // AdConfig.isCreating is static and shared with other screens, and
                // CancelTouchListener clears it when the user cancels. While it is true, the click
                // only shows a short toast.
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration).show();
                } else {
                    final int screenWidth = SaveActivityMediaEncoderFace.screenWidth;
                    // getPackageInfo serves only as an existence test. It throws when no package
                    // with that name is installed, and its return value is discarded.
                    final PackageManager packageManager = target.getPackageManager();
                    try {
                        packageManager
                                .getPackageInfo("com.instagram.android", 1);
                    } catch (Exception e3) {
                        // Any exception from the lookup, not only a missing package, leads to this
                        // warning dialog.
                        final AlertDialog.Builder
                                builder = new AlertDialog.Builder(
                                target);
                        builder.setTitle("Warning");
                        builder.setMessage("Instagram App not found");
                        String string = "OK";
                        // The OK button is bound to a DismissClickListener built with 2. Case 5
                        // builds the same dialog but passes 3.
                        DismissClickListener dismissClickListener = new DismissClickListener(
                                2);
                        builder.setPositiveButton(
                                string,
                                dismissClickListener);
                        builder.show();
                        // Returning here skips shareVideo, so nothing is shared when the lookup
                        // failed.
                        return;
                    }
                    // Reached only when the lookup succeeded. The static shareVideo receives the
                    // activity and the video's path.
                    SaveActivityMediaEncoderFace.shareVideo(target, target.inputPath);
                }
                return;
            // Generic share: a SEND intent is wrapped in a chooser so the user picks the receiving
            // app.
            case 1:
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration).show();
                } else {
                    // Everything from building the intent to startActivity sits in one try. If any
                    // step fails, it is logged, a toast tells the user and no chooser appears.
                    try {
                        Intent intent = new Intent(
                                "android.intent.action.SEND");
                        // The wildcard video type lets any app that declares it accepts video
                        // appear in the chooser.
                        intent.setType("video/*");
                        String string = Intent.EXTRA_SUBJECT;
                        intent.putExtra(string,
                                "Subject Here");
                        string = Intent.EXTRA_TEXT;
                        intent.putExtra(string,
                                "Here is the share content body");
                        File file = new File(
                                target.inputPath);
                        string = Intent.EXTRA_STREAM;
                        // The authority comes from a string resource and must match the
                        // FileProvider declared for the app. A mismatch, or a file outside the
                        // provider's configured paths, makes getUriForFile throw, which lands in
                        // the catch below.
                        String file_provider_authority = target.getString(R.string.file_provider_authority);
                        Uri pathFile = FileProvider.getUriForFile(
                                target,
                                file_provider_authority,
                                file);
                        // A content URI is attached instead of a raw path, so the receiver reads
                        // the file through the provider.
                        intent.putExtra(string, pathFile);
                        string = "Share via";
                        Intent intent2 = Intent.createChooser(
                                intent, string);
                        // Any exception raised while launching the chooser is also handled by the
                        // catch below.
                        target.startActivity(intent2);
                    } catch (Exception e) {
                        // Logs the stack trace at debug level under the tag xxx before the toast
                        // appears.
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(target, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            // Deletion is handed entirely to the activity's showDeleteDialog.
            case 2:
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration).show();
                } else {
                    target.showDeleteDialog();
                }
                return;
            // Leaves the screen, but only when no video is being created.
            case 3:
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration).show();
                } else {
                    // This branch closes the activity without touching the video file.
                    target.finish();
                }
                return;
            // Builds the same share chooser as case 1, step for step, with the same error
            // handling.
            case 4:
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration).show();
                } else {
                    try {
                        Intent intent = new Intent(
                                "android.intent.action.SEND");
                        intent.setType("video/*");
                        String string = Intent.EXTRA_SUBJECT;
                        intent.putExtra(string,
                                "Subject Here");
                        string = Intent.EXTRA_TEXT;
                        intent.putExtra(string,
                                "Here is the share content body");
                        File file = new File(
                                target.inputPath);
                        string = Intent.EXTRA_STREAM;
                        String file_provider_authority = target.getString(R.string.file_provider_authority);
                        Uri pathFile = FileProvider.getUriForFile(
                                target,
                                file_provider_authority,
                                file);
                        intent.putExtra(string, pathFile);
                        string = "Share via";
                        Intent intent2 = Intent.createChooser(
                                intent, string);
                        target.startActivity(intent2);
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(target, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            // Same Instagram check and shareVideo call as case 0. Only the value passed to
            // DismissClickListener differs.
            case 5:
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration).show();
                } else {
                    final int screenWidth = SaveActivityMediaEncoderFace.screenWidth;
                    final PackageManager packageManager = target.getPackageManager();
                    try {
                        packageManager
                                .getPackageInfo("com.instagram.android", 1);
                    } catch (Exception e4) {
                        final AlertDialog.Builder
                                builder = new AlertDialog.Builder(
                                target);
                        builder.setTitle("Warning");
                        builder.setMessage("Instagram App not found");
                        String string = "OK";
                        DismissClickListener dismissClickListener = new DismissClickListener(
                                3);
                        builder.setPositiveButton(
                                string,
                                dismissClickListener);
                        builder.show();
                        return;
                    }
                    SaveActivityMediaEncoderFace.shareVideo(target, target.inputPath);
                }
                return;
            // A third copy of the share chooser path from case 1.
            case 6:
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration).show();
                } else {
                    try {
                        Intent intent = new Intent(
                                "android.intent.action.SEND");
                        intent.setType("video/*");
                        String string = Intent.EXTRA_SUBJECT;
                        intent.putExtra(string,
                                "Subject Here");
                        string = Intent.EXTRA_TEXT;
                        intent.putExtra(string,
                                "Here is the share content body");
                        File file = new File(
                                target.inputPath);
                        string = Intent.EXTRA_STREAM;
                        String file_provider_authority = target.getString(R.string.file_provider_authority);
                        Uri pathFile = FileProvider.getUriForFile(
                                target,
                                file_provider_authority,
                                file);
                        intent.putExtra(string, pathFile);
                        string = "Share via";
                        Intent intent2 = Intent.createChooser(
                                intent, string);
                        target.startActivity(intent2);
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(target, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            // Same as case 2: opens the activity's delete dialog once no video is being created.
            case 7:
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration)
                            .show();
                } else {
                    target.showDeleteDialog();
                }
                return;
            // Any mode not matched above, negative values included, also opens the share chooser.
            default:
                if (AdConfig.isCreating) {
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(
                            target,
                            "Video are creating..Please wait",
                            duration).show();
                } else {
                    try {
                        Intent intent = new Intent(
                                "android.intent.action.SEND");
                        intent.setType("video/*");
                        String string = Intent.EXTRA_SUBJECT;
                        intent.putExtra(string,
                                "Subject Here");
                        string = Intent.EXTRA_TEXT;
                        intent.putExtra(string,
                                "Here is the share content body");
                        File file = new File(
                                target.inputPath);
                        string = Intent.EXTRA_STREAM;
                        String file_provider_authority = target.getString(R.string.file_provider_authority);
                        Uri pathFile = FileProvider.getUriForFile(
                                target,
                                file_provider_authority,
                                file);
                        intent.putExtra(string, pathFile);
                        string = "Share via";
                        Intent intent2 = Intent.createChooser(
                                intent, string);
                        target.startActivity(intent2);
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(target, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}
