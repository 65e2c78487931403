/*
 * Runs the save screen's buttons on the finished video at the activity's videoPath. Sharing goes
 * either through a system chooser with a FileProvider content URI, or through the activity's
 * static shareVideo after a check that Instagram is installed. Other modes show the activity's
 * delete dialog or finish the screen. The AdConfig.isCreating check comes first in each branch, so
 * no button touches the file while a video is being made, and the flag must be cleared elsewhere
 * before any of them work.
 */
package app.listeners2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.video.fxsuper.R;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;

import app.config.AdConfig;
import app.download2.DismissClickListener;

import java.io.File;

/**
 * Click handler for the save screen. Every mode is refused with a toast while
 * AdConfig.isCreating is true. Modes 1, 4, 6 and default share the file the same way. Modes 2
 * and 7 both ask to delete. Modes 0 and 5 differ only in the dismiss id.
 */
public final class SaveClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values above 7 and negative values take the default share branch.
     */
    public final int mode;
    public final SaveActivityMediaEncoder_KEEP_BG activity;

    public SaveClickListener(SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG, int i) {
        this.mode = i;
        this.activity = saveActivityVideo_KEEP_BG;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG = this.activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    int i = SaveActivityMediaEncoder_KEEP_BG.screenWidth;
                    PackageManager packageManager = saveActivityVideo_KEEP_BG.getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed; the catch turns that into a warning dialog and returns before
                        // sharing.
                        packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    } catch (Exception unused) {
                        // A builder-made dialog with a single OK button; no share is attempted
                        // after it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(saveActivityVideo_KEEP_BG);
                        builder.setTitle("Warning");
                        builder.setMessage("Instagram App not found");
                        builder.setPositiveButton("OK", new DismissClickListener(10));
                        builder.show();
                        return;
                    }
                    // Reached only when the package lookup succeeded.
                    SaveActivityMediaEncoder_KEEP_BG.shareVideo(saveActivityVideo_KEEP_BG, saveActivityVideo_KEEP_BG.videoPath);
                }
                return;
            case 1:
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG2 = this.activity;
                // Mode 1 returns early on the toast, so the try below runs only when no video is
                // being made.
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG2, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // The subject and text are fixed strings sent with every share.
                    intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    // videoPath must point at the encoded video; the File is built without
                    // checking that it exists.
                    File file = new File(saveActivityVideo_KEEP_BG2.videoPath);
                    // getUriForFile turns the file into a content URI under the authority in
                    // R.string.file_provider_authority; it throws IllegalArgumentException when
                    // the file lies outside the provider's configured paths, and the catch below
                    // reports that.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveActivityVideo_KEEP_BG2,  saveActivityVideo_KEEP_BG2.getString(R.string.file_provider_authority), file));
                    // createChooser makes the system show the app picker each time instead of a
                    // remembered default.
                    saveActivityVideo_KEEP_BG2.startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                } catch (Exception e) {
                    Log.d("xxx", "Share failed", e);
                    Toast.makeText(saveActivityVideo_KEEP_BG2, "Unable to share video", Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG3 = this.activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG3, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // The deletion is left to the activity's showDeleteDialog.
                    saveActivityVideo_KEEP_BG3.showDeleteDialog();
                }
                return;
            case 7:
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG4 = this.activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG4, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    saveActivityVideo_KEEP_BG4.showDeleteDialog();
                }
                return;
            case 3:
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG5 = this.activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG5, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // Finishes the save screen only when no video is being made.
                    saveActivityVideo_KEEP_BG5.finish();
                }
                return;
            case 4:
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG6 = this.activity;
                // A tap while a video is being made is refused before any intent is built.
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG6, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("video/*");
                    intent2.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent2.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    // Same share as mode 1: the file at videoPath is offered as a video stream.
                    File file2 = new File(saveActivityVideo_KEEP_BG6.videoPath);
                    intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveActivityVideo_KEEP_BG6,  saveActivityVideo_KEEP_BG6.getString(R.string.file_provider_authority), file2));
                    saveActivityVideo_KEEP_BG6.startActivity(Intent.createChooser(intent2, "Share via"));
                } catch (Exception e2) {
                    Log.d("xxx", "Share failed", e2);
                    Toast.makeText(saveActivityVideo_KEEP_BG6, "Unable to share video", Toast.LENGTH_SHORT).show();
                }
                return;
            case 5:
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG7 = this.activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG7, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    int i = SaveActivityMediaEncoder_KEEP_BG.screenWidth;
                    PackageManager packageManager2 = saveActivityVideo_KEEP_BG7.getPackageManager();
                    try {
                        // Same Instagram check as mode 0.
                        packageManager2.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    } catch (Exception unused2) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(saveActivityVideo_KEEP_BG7);
                        builder2.setTitle("Warning");
                        builder2.setMessage("Instagram App not found");
                        builder2.setPositiveButton("OK", new DismissClickListener(11));
                        builder2.show();
                        return;
                    }
                    // shareVideo is static and gets the activity and its path as arguments.
                    SaveActivityMediaEncoder_KEEP_BG.shareVideo(saveActivityVideo_KEEP_BG7, saveActivityVideo_KEEP_BG7.videoPath);
                }
                return;
            case 6:
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG8 = this.activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG8, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent3 = new Intent(Intent.ACTION_SEND);
                    intent3.setType("video/*");
                    intent3.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent3.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    // Same share as mode 1.
                    File file3 = new File(saveActivityVideo_KEEP_BG8.videoPath);
                    intent3.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveActivityVideo_KEEP_BG8, saveActivityVideo_KEEP_BG8.getString(R.string.file_provider_authority), file3));
                    saveActivityVideo_KEEP_BG8.startActivity(Intent.createChooser(intent3, "Share via"));
                } catch (Exception e3) {
                    Log.d("xxx", "Share failed", e3);
                    Toast.makeText(saveActivityVideo_KEEP_BG8, "Unable to share video", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                // Default covers every value not listed, including 8 and above.
                SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG9 = this.activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(saveActivityVideo_KEEP_BG9, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Intent intent4 = new Intent(Intent.ACTION_SEND);
                    intent4.setType("video/*");
                    intent4.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                    intent4.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                    File file4 = new File(saveActivityVideo_KEEP_BG9.videoPath);
                    intent4.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveActivityVideo_KEEP_BG9, saveActivityVideo_KEEP_BG9.getString(R.string.file_provider_authority), file4));
                    saveActivityVideo_KEEP_BG9.startActivity(Intent.createChooser(intent4, "Share via"));
                } catch (Exception e4) {
                    Log.d("xxx", "Share failed", e4);
                    Toast.makeText(saveActivityVideo_KEEP_BG9, "Unable to share video", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
