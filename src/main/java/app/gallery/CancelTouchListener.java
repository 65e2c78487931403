/*
 * Turns a FrameLayout inside a cancel dialog into a press-and-release button that abandons video
 * creation. Pressing tints the layout. Releasing restores white, dismisses the dialog and deletes
 * the file being produced. In the face modes it also stops FFmpeg sessions. It then clears the
 * shared AdConfig.isCreating flag and finishes the owning activity. The mode picks which activity
 * type and which path field are used.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.video.fxsuper.PHOTO.photospiral.SaveAndShowActivity;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

import app.config.AdConfig;
import app.files.AppHelpers;

import java.io.File;

public final class CancelTouchListener implements
        View.OnTouchListener {
    public final Activity activity;
    public final Dialog dialog;
    public final FrameLayout layout;
    /**
     * Modes 0 and 1 require a SaveActivityMediaEncoderFace and delete inputPath or outputPath
     * respectively. Any other value requires a SaveAndShowActivity. A mismatched activity throws
     * ClassCastException on the first touch.
     */
    public final int mode;

    public CancelTouchListener(final Activity activity, final FrameLayout layout,
                               final Dialog dialog, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final Activity activity = this.activity;
        final Dialog dialog = this.dialog;
        final FrameLayout layout = this.layout;
        switch (mode) {
            case 0: {
                final SaveActivityMediaEncoderFace saveActivityMediaEncoderFace = (SaveActivityMediaEncoderFace) activity;
                final int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions, such as move, fall
                // through with no effect.
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        // Dismissing before finish keeps the dialog from outliving its activity's
                        // window.
                        dialog.dismiss();
                        final File file = new File(saveActivityMediaEncoderFace.inputPath);
                        AppHelpers.deleteRecursively(file);
                        try {
                            // FFmpegKit.cancel with no arguments cancels every running session.
                            // Any Throwable is swallowed so the flag reset and finish below still
                            // run.
                            FFmpegKit.cancel();
                        } catch (Throwable t) {
                            // cancelling a finished or missing session is ignored
                        }
                        // Clearing the flag lets the ActionClickListener branches act again
                        // instead of showing the wait toast.
                        AdConfig.isCreating = false;
                        saveActivityMediaEncoderFace.finish();
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                // Returning true consumes every event, including the ignored ones, so the view's
                // own touch handling never runs.
                return true;
            }
            case 1: {
                final SaveActivityMediaEncoderFace saveActivityMediaEncoderFace = (SaveActivityMediaEncoderFace) activity;
                final int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        dialog.dismiss();
                        // Mode 1 deletes outputPath instead of inputPath; otherwise it matches
                        // mode 0 step for step.
                        final File file2 = new File(saveActivityMediaEncoderFace.outputPath);
                        AppHelpers.deleteRecursively(file2);
                        try {
                            FFmpegKit.cancel();
                        } catch (Throwable t) {
                            // cancelling a finished or missing session is ignored
                        }
                        AdConfig.isCreating = false;
                        saveActivityMediaEncoderFace.finish();
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                return true;
            }
            // The SaveAndShowActivity branch deletes the file named by link and does not call
            // FFmpegKit.cancel.
            default: {
                final SaveAndShowActivity saveAndShowActivity = (SaveAndShowActivity) activity;
                final int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        dialog.dismiss();
                        final File file2 = new File(saveAndShowActivity.link);
                        AppHelpers.deleteRecursively(file2);
                        AdConfig.isCreating = false;
                        saveAndShowActivity.finish();
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                return true;
            }
        }
    }
}
