/*
 * Handles touches on the cancel button of the encoding screen's dialog. A press tints the given
 * background. A release restores it, dismisses the dialog, deletes the output video, stops any
 * running FFmpeg session, clears the shared AdConfig.isCreating flag and finishes the encoder
 * activity. The integer given at construction sets how much is cleaned up: id 0 removes only the
 * output file, while any other id also removes the temporary video and releases the encoder.
 */
package app.gallery2;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;

import app.files.AppHelpers;
import app.config.AdConfig;
import app.storage2.AppUtils;

import java.io.File;

public final class CancelTouchListener implements View.OnTouchListener {
    /**
     * Only 0 is singled out in onTouch; every other value takes the fuller cleanup branch.
     */
    public final int actionId;
    public final SaveActivityMediaEncoder_ECHO encoderActivity;
    public final FrameLayout background;
    public final Dialog dialog ;
    public CancelTouchListener(SaveActivityMediaEncoder_ECHO activity, FrameLayout _bg, Dialog dialog ,int i) {
        this.actionId = i;
        this.encoderActivity = activity;
        this.background = _bg;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.actionId) {
            case 0:
                int action = event.getAction();
                FrameLayout bg = background;
                Dialog dialog2 = dialog;
                switch (action) {
                    // Returning true on ACTION_DOWN tells Android the view wants this gesture,
                    // which is what keeps later events coming; returning false here would mean the
                    // ACTION_UP cleanup never runs.
                    case MotionEvent.ACTION_DOWN:
                        bg.setBackgroundColor(Color.parseColor("#faedfc"));
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Cancel encoding, discard the output and leave the screen
                        bg.setBackgroundColor(Color.parseColor("#ffffff"));
                        dialog2.dismiss();
                        SaveActivityMediaEncoder_ECHO context = encoderActivity;
                        AppHelpers.deleteRecursively(new File(context.videoPath));
                        try {
                            // Any Throwable from cancelling is swallowed, so the flag reset and
                            // finish below still happen.
                            FFmpegKit.cancel();
                        } catch (Throwable exception) {
                        }
                        // SaveShareClickListener refuses every action while this flag is true, so
                        // it is cleared before leaving.
                        AdConfig.isCreating = false;
                        context.finish();
                        return true;
                }
                // Any other action, such as ACTION_MOVE or ACTION_CANCEL, is consumed with no
                // change, so a cancelled gesture leaves the pressed tint in place.
                return true;
            default:
                action = event.getAction();
                bg = background;
                dialog2 = dialog;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        bg.setBackgroundColor(Color.parseColor("#faedfc"));
                        return true;
                    case MotionEvent.ACTION_UP:
                        bg.setBackgroundColor(Color.parseColor("#ffffff"));
                        dialog2.dismiss();
                        SaveActivityMediaEncoder_ECHO context = encoderActivity;
                        AppHelpers.deleteRecursively(new File(context.videoPath));
                        // This id also deletes the temp video and releases the encoder; a
                        // failure in either step is ignored in the same way.
                        AppHelpers.deleteRecursively(new File(context.tempVideoPath));
                        try {
                            FFmpegKit.cancel();
                        } catch (Throwable exception) {
                        }
                        try {
                            AppUtils.releaseEncoder();
                        } catch (Exception exception) {
                        }
                        AdConfig.isCreating = false;
                        context.finish();
                        return true;
                }
                return true;
        }
    }
}
