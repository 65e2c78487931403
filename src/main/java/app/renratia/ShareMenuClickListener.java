package app.renratia;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.download2.DismissClickListener;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;
import com.video.fxsuper.R;

import java.io.File;

import app.config.AdConfig;

/**
 * Button handler whose action is picked by mode. Every mode first refuses with a toast while
 * AdConfig.isCreating is set, so nothing is shared, deleted or closed during creation.
 */
public final class ShareMenuClickListener implements View.OnClickListener {

    /**
     * mode is fixed at construction, so one listener always runs the same branch.
     */
    public final int mode;
    public final SaveActivityMediaEncoder activity;

    public ShareMenuClickListener(SaveActivityMediaEncoder activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // act is declared once in case 0. A switch block is one scope in Java, so later cases
            // reassign it without a type, and each sets it before use.
            case 0: SaveActivityMediaEncoder act = activity;
                if (AdConfig.isCreating) {
                    // The refusal skips the action entirely; nothing is queued to run after
                    // creation ends.
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The subject and body extras are fixed strings; receiving apps may show
                        // or ignore them.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        File file = new File(act.videoLink);
                        // getUriForFile throws IllegalArgumentException for a file outside the
                        // provider's configured paths. The catch below then logs it and tells the
                        // user with a toast; no chooser appears.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(act, act.getString(R.string.file_provider_authority), file));
                        // createChooser makes the system show the app picker on every share, even
                        // if a default app for this send was chosen.
                        act.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(act, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1: act = activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    int i = SaveActivityMediaEncoder.screenWidth;
                    final PackageManager pm = act.getPackageManager();
                    try {
                        // getPackageInfo throws PackageManager.NameNotFoundException when the
                        // package is not installed. The broad catch turns that into the warning
                        // dialog.
                        pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    } catch (Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setTitle("Warning");
                        builder.setMessage("Instagram App not found");
                        builder.setPositiveButton("OK", new DismissClickListener(8));
                        builder.show();
                        // This break exits the whole switch from inside the catch, so shareVideo
                        // below runs only when the package lookup succeeded.
                        break;
                    }
                    // shareVideo is static and takes the activity as context along with the saved
                    // video's path.
                    SaveActivityMediaEncoder.shareVideo(act, act.videoLink);
                }
                break;
            case 2: act = activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        File file = new File(act.videoLink);
                        // This is the same URI step as mode 0: a file outside the provider's paths
                        // ends in the failure toast.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(act, act.getString(R.string.file_provider_authority), file));
                        act.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(act, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3: act = activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // The confirmation dialog and any deletion are left to the activity; this
                    // listener deletes nothing itself.
                    act.showDeleteConfirmDialog();
                }
                break;
            case 4: act = activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    // Closing is allowed only when no video is being created, so finish never runs
                    // mid-creation from here.
                    act.finish();
                }
                break;
            case 5: act = activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        File file = new File(act.videoLink);
                        // Mode 5 shares exactly as modes 0, 2 and 7 do.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(act, act.getString(R.string.file_provider_authority), file));
                        act.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(act, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 6: act = activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    int i = SaveActivityMediaEncoder.screenWidth;
                    final PackageManager pm = act.getPackageManager();
                    try {
                        pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                    } catch (Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setTitle("Warning");
                        builder.setMessage("Instagram App not found");
                        // This is the same check as mode 1; only the argument given to
                        // DismissClickListener differs.
                        builder.setPositiveButton("OK", new DismissClickListener(9));
                        builder.show();
                        break;
                    }
                    SaveActivityMediaEncoder.shareVideo(act, act.videoLink);
                }
                break;
            case 7: act = activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
                        File file = new File(act.videoLink);
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(act, act.getString(R.string.file_provider_authority), file));
                        act.startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (Exception e) {
                        Log.d("xxx", "Share failed", e);
                        Toast.makeText(act, "Unable to share video", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // default catches every value outside 0 to 7, so mode 8 or -1 both lead to the delete
            // confirmation, like mode 3.
            default: act = activity;
                if (AdConfig.isCreating) {
                    Toast.makeText(act, "Video are creating..Please wait", Toast.LENGTH_SHORT).show();
                } else {
                    act.showDeleteConfirmDialog();
                }
                break;
        }
    }
}
