/*
 * Guards every save-screen action on the static AdConfig.isCreating flag, which the cancel touch
 * handler clears before finishing. It then acts on the video whose path the activity holds in
 * videoPath. Sharing to the single target app first checks its package and then calls the
 * activity's static shareVideo. The generic share builds a SEND intent whose stream is a content
 * URI from FileProvider. Deletion only opens the activity's confirm dialog, so this class removes
 * no file itself.
 */
package app.listeners3;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.config.AdConfig;
import app.download2.DismissClickListener;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

import java.io.File;

/**
 * One listener class serves the save screen's buttons. Every branch first refuses while
 * AdConfig.isCreating is true, so nothing shares, deletes or closes while the video is still
 * being made. Cases 0 and 5 share to Instagram. Cases 1, 4, 6 and any other value open the generic
 * share chooser. Cases 2 and 7 ask before deleting. Case 3 closes the screen.
 */
public final class SaveShareClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 have their own cases; any other value falls to the default, which shares the
     * same way as 1.
     */
    public final int clickType;
    public final SaveActivityMediaEncoder_Transform transform;

    public SaveShareClickListener(SaveActivityMediaEncoder_Transform saveActivityMediaEncoder_Transform, int i) {
        this.clickType = i;
        this.transform = saveActivityMediaEncoder_Transform;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.clickType;
        // The activity is read once per click and passed to every call below, both as the Context
        // and as the source of videoPath.
        SaveActivityMediaEncoder_Transform saveActivityMediaEncoder_Transform = this.transform;
        switch (i) {
            case 0:
                // The check runs on every click, so a tap during encoding only shows the toast and
                // leaves the screen unchanged.
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The save activity's package manager is used to ask whether the target app is
                // installed.
                PackageManager packageManager = saveActivityMediaEncoder_Transform.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent. Flag
                    // 1 is GET_ACTIVITIES, and the returned info is ignored; only whether the call
                    // throws matters.
                    packageManager.getPackageInfo("com.instagram.android", 1);
                } catch (Exception unused) {
                    // When the app is missing, a warning dialog with one OK button is shown and
                    // sharing stops.
                    AlertDialog.Builder builder = new AlertDialog.Builder(saveActivityMediaEncoder_Transform);
                    builder.setTitle("Warning");
                    builder.setMessage("Instagram App not found");
                    builder.setPositiveButton("OK", new DismissClickListener(14));
                    builder.show();
                    return;
                }
                // Reached only after the package lookup has succeeded.
                SaveActivityMediaEncoder_Transform.shareVideo(saveActivityMediaEncoder_Transform, saveActivityMediaEncoder_Transform.videoPath);
                return;
            case 1:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/*");
                    intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    // videoPath is read at click time, so the share uses whatever path the
                    // activity holds at that moment.
                    File file = new File(saveActivityMediaEncoder_Transform.videoPath);
                    // getUriForFile throws if videoPath is not under a path the provider exposes,
                    // or if the authority string does not match the declared provider. The catch
                    // below then logs it and tells the user with a toast.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveActivityMediaEncoder_Transform, saveActivityMediaEncoder_Transform.getString(R.string.file_provider_authority), file));
                    // createChooser shows the picker every time instead of reusing a default app.
                    saveActivityMediaEncoder_Transform.startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                } catch (Exception e) {
                    // Logged at debug level under the tag xxx, with the exception attached.
                    Log.d("xxx", "Share failed", e);
                    // The user only sees a generic short toast; the cause is in the log.
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Unable to share video", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Only asks for confirmation; the delete itself is left to the activity.
                    saveActivityMediaEncoder_Transform.showDeleteConfirm();
                    return;
                }
            case 3:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Closing is blocked during encoding as well, so the screen stays open until
                    // the flag is cleared.
                    saveActivityMediaEncoder_Transform.finish();
                    return;
                }
            // Same generic share as case 1.
            case 4:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("video/*");
                    intent2.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent2.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    File file2 = new File(saveActivityMediaEncoder_Transform.videoPath);
                    // The authority comes from the file_provider_authority string resource and
                    // must match the provider declared for the app, or getUriForFile throws into
                    // the catch.
                    intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveActivityMediaEncoder_Transform, saveActivityMediaEncoder_Transform.getString(R.string.file_provider_authority), file2));
                    saveActivityMediaEncoder_Transform.startActivity(Intent.createChooser(intent2, "Share via"));
                    return;
                } catch (Exception e2) {
                    Log.d("xxx", "Share failed", e2);
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Unable to share video", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Same as case 0, except the OK button's DismissClickListener is built with 15 instead
            // of 14.
            case 5:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                PackageManager packageManager2 = saveActivityMediaEncoder_Transform.getPackageManager();
                try {
                    // Same lookup as case 0; only whether it throws matters.
                    packageManager2.getPackageInfo("com.instagram.android", 1);
                } catch (Exception unused2) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(saveActivityMediaEncoder_Transform);
                    builder2.setTitle("Warning");
                    builder2.setMessage("Instagram App not found");
                    builder2.setPositiveButton("OK", new DismissClickListener(15));
                    builder2.show();
                    return;
                }
                SaveActivityMediaEncoder_Transform.shareVideo(saveActivityMediaEncoder_Transform, saveActivityMediaEncoder_Transform.videoPath);
                return;
            // Same generic share as case 1.
            case 6:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    intent3.setType("video/*");
                    intent3.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent3.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    File file3 = new File(saveActivityMediaEncoder_Transform.videoPath);
                    // Builds the same content URI as case 1, from the same videoPath and
                    // authority.
                    intent3.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveActivityMediaEncoder_Transform, saveActivityMediaEncoder_Transform.getString(R.string.file_provider_authority), file3));
                    saveActivityMediaEncoder_Transform.startActivity(Intent.createChooser(intent3, "Share via"));
                    return;
                } catch (Exception e3) {
                    Log.d("xxx", "Share failed", e3);
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Unable to share video", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Same as case 2: confirm before deleting.
            case 7:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    saveActivityMediaEncoder_Transform.showDeleteConfirm();
                    return;
                }
            // Any clickType not listed above falls back to the generic share.
            default:
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent4 = new Intent("android.intent.action.SEND");
                    intent4.setType("video/*");
                    intent4.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent4.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    // Same file wrapping as the other share branches; a failure here lands in the
                    // catch with the same log and toast.
                    File file4 = new File(saveActivityMediaEncoder_Transform.videoPath);
                    intent4.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveActivityMediaEncoder_Transform, saveActivityMediaEncoder_Transform.getString(R.string.file_provider_authority), file4));
                    saveActivityMediaEncoder_Transform.startActivity(Intent.createChooser(intent4, "Share via"));
                    return;
                } catch (Exception e4) {
                    Log.d("xxx", "Share failed", e4);
                    Toast.makeText(saveActivityMediaEncoder_Transform, "Unable to share video", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
