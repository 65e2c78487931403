/*
 * Handles the cancel control of the export dialog. Pressing tints the overlay. Releasing restores
 * its color, dismisses the dialog, deletes the working video, stops FFmpeg work, clears the shared
 * AdConfig.isCreating flag and closes the save activity. The action chosen at construction decides
 * whether the output file is also deleted and the encoder released. Clearing isCreating matters
 * because SaveActionClickListener refuses every button while that flag is true.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.config.AdConfig;
import app.files.AppHelpers;
import app.storage2.AppUtils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;

import java.io.File;

/**
 * Cancel control on the in-progress export dialog, highlighted while pressed.
 * Action 0 deletes the video file and stops FFmpeg; the other action also deletes
 * the file at {@code outputPath} and releases the views.
 */
public final class CancelTouchListener implements View.OnTouchListener {

    /**
     * Zero selects the lighter cleanup; any other value runs the default branch, which also
     * deletes the output and releases the encoder.
     */
    private final int action;
    private final SaveActivityMediaEncoder_MULT_BODY activity;
    private final FrameLayout overlay;
    private final Dialog dialog;

    public CancelTouchListener(SaveActivityMediaEncoder_MULT_BODY activity, FrameLayout overlay,
            Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.overlay = overlay;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (action) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    overlay.setBackgroundColor(Color.parseColor("#faedfc"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    overlay.setBackgroundColor(Color.parseColor("#ffffff"));
                    dialog.dismiss();
                    AppHelpers.deleteRecursively(new File(activity.videoPath));
                    try {
                        // FFmpegKit.cancel stops all of its running sessions; any Throwable is
                        // swallowed so the flag reset and finish below still run.
                        FFmpegKit.cancel();
                    } catch (Throwable e) {
                    }
                    AdConfig.isCreating = false;
                    activity.finish();
                }
                // Returning true for every event, ACTION_DOWN included, keeps this view as the
                // gesture target, so the ACTION_UP that performs the cancel is delivered here.
                return true;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    overlay.setBackgroundColor(Color.parseColor("#faedfc"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    overlay.setBackgroundColor(Color.parseColor("#ffffff"));
                    dialog.dismiss();
                    AppHelpers.deleteRecursively(new File(activity.videoPath));
                    AppHelpers.deleteRecursively(new File(activity.outputPath));
                    try {
                        FFmpegKit.cancel();
                    } catch (Throwable e) {
                    }
                    try {
                        // Failures while releasing the encoder are ignored for the same reason, so
                        // the activity still finishes.
                        AppUtils.releaseEncoder();
                    } catch (Exception ignored) {
                    }
                    AdConfig.isCreating = false;
                    activity.finish();
                }
                return true;
        }
    }

}
