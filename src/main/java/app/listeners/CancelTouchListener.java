/*
 * Handles touches on a cancel row shown in a dialog while media is being encoded. Pressing tints
 * the row. Releasing restores white, dismisses the dialog, deletes the output video, cancels
 * FFmpegKit sessions, clears AdConfig.isCreating and finishes the encoder activity. The kind
 * passed to the constructor picks the cleanup: kind 0 does the steps above, and every other value
 * also deletes the temporary video and releases the encoder through AppUtils.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.config.AdConfig;
import app.files.AppHelpers;
import app.storage2.AppUtils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;

import java.io.File;

public final class CancelTouchListener implements View.OnTouchListener {
    public final int kind;
    public final SaveActivityMediaEncoder encoder;
    public final FrameLayout layout;
    public final Dialog dialog;


    public CancelTouchListener(SaveActivityMediaEncoder encoder, FrameLayout layout, Dialog dialog, int kind) {
        this.kind = kind;
        this.encoder = encoder;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only 0 is tested; any other kind, negatives included, takes the default branch with the
        // fuller cleanup.
        switch (kind) {
            case 0:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:{
                        layout.setBackgroundColor(Color.parseColor("#faedfc"));
                        // Returning true on DOWN claims the gesture, so the matching UP comes back
                        // to this listener.
                        return true;
                    }
                    case MotionEvent.ACTION_UP:{
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));

                        dialog.dismiss();

                        AppHelpers.deleteRecursively(new File(encoder.videoPath));
                        // Any throwable from the cancel call is swallowed, so the flag reset and
                        // finish below still run.
                        try { FFmpegKit.cancel(); } catch (Throwable ignored) {}

                        AdConfig.isCreating = false;
                        encoder.finish();
                        return true;
                    }
                }
                // Other actions, MOVE and CANCEL among them, are consumed with no change to the
                // background.
                return true;
            default:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:{
                        layout.setBackgroundColor(Color.parseColor("#faedfc"));
                        return true;
                    }
                    case MotionEvent.ACTION_UP:{
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));

                        dialog.dismiss();

                        AppHelpers.deleteRecursively(new File(encoder.videoPath));
                        AppHelpers.deleteRecursively(new File(encoder.tempVideoPath));
                        try {
                            FFmpegKit.cancel();
                        } catch (Throwable th) {
                        }
                        // The release gets its own try, so a failure here does not stop the flag
                        // reset or the finish.
                        try {
                            AppUtils.releaseEncoder();
                        } catch (Exception e) {
                        }
                        AdConfig.isCreating = false;

                        encoder.finish();
                        return true;
                    }
                }
                return true;
        }
    }
}
