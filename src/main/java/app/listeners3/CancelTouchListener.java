/*
 * Handles touches on a cancel control during video saving: pressing tints the overlay, and lifting
 * the finger stops the job and closes the screen. On release it dismisses the progress dialog,
 * deletes the partial video, cancels FFmpegKit work, clears the static AdConfig.isCreating flag
 * and finishes the activity. A touchType of 0 removes only videoPath. Any other value also removes
 * outputPath and runs ProgressDialogs.cleanupOutput.
 */
package app.listeners3;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

import java.io.File;

import app.config.AdConfig;
import dialogs.ProgressDialogs;
import app.files.AppHelpers;

public final class CancelTouchListener implements View.OnTouchListener {
    public final Dialog progressDialog;
    public final int touchType;
    public final FrameLayout overlay;
    public final SaveActivityMediaEncoder_Transform transform;

    public CancelTouchListener(SaveActivityMediaEncoder_Transform saveActivityMediaEncoder_Transform, FrameLayout frameLayout, Dialog dialog, int i) {
        this.touchType = i;
        this.transform = saveActivityMediaEncoder_Transform;
        this.overlay = frameLayout;
        this.progressDialog = dialog;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only 0 is special; every other touchType, such as 1, 2 or -1, takes the default branch.
        switch (this.touchType) {
            case 0:
                int action = motionEvent.getAction();
                FrameLayout frameLayout = this.overlay;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action, move or cancel
                // included, changes nothing, so a cancelled gesture keeps the pressed tint.
                if (action == 0) {
                    frameLayout.setBackgroundColor(Color.parseColor("#faedfc"));
                } else if (action == 1) {
                    frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    this.progressDialog.dismiss();
                    SaveActivityMediaEncoder_Transform saveActivityMediaEncoder_Transform = this.transform;
                    AppHelpers.deleteRecursively(new File(saveActivityMediaEncoder_Transform.videoPath));
                    // Throwable is caught so that a failing cancel still lets the flag reset and
                    // the finish run.
                    try {
                        FFmpegKit.cancel();
                    } catch (Throwable unused) {
                    }
                    // The flag is static, so clearing it matters beyond this screen:
                    // SaveShareClickListener refuses every action while it stays true.
                    AdConfig.isCreating = false;
                    saveActivityMediaEncoder_Transform.finish();
                }
                // Returning true consumes the down event, and that is what lets the matching up
                // event reach this listener.
                return true;
            default:
                int action2 = motionEvent.getAction();
                FrameLayout frameLayout2 = this.overlay;
                if (action2 == 0) {
                    frameLayout2.setBackgroundColor(Color.parseColor("#faedfc"));
                } else if (action2 == 1) {
                    frameLayout2.setBackgroundColor(Color.parseColor("#ffffff"));
                    this.progressDialog.dismiss();
                    SaveActivityMediaEncoder_Transform saveActivityMediaEncoder_Transform2 = this.transform;
                    AppHelpers.deleteRecursively(new File(saveActivityMediaEncoder_Transform2.videoPath));
                    AppHelpers.deleteRecursively(new File(saveActivityMediaEncoder_Transform2.outputPath));
                    try {
                        FFmpegKit.cancel();
                    } catch (Throwable unused2) {
                    }
                    // This runs after the cancel. Any Exception from it is swallowed so the flag
                    // reset and the finish still happen.
                    try {
                        ProgressDialogs.cleanupOutput();
                    } catch (Exception unused3) {
                    }
                    AdConfig.isCreating = false;
                    saveActivityMediaEncoder_Transform2.finish();
                }
                return true;
        }
    }
}
