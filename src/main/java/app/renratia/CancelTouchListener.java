/*
 * Handles touches on a view inside a dialog over SaveActivityMediaEncoder. While the view is
 * pressed it tints the FrameLayout, and on release it abandons the video being made. The release
 * path restores white, dismisses the dialog, deletes the file at videoLink, stops the work, clears
 * AdConfig.isCreating and finishes the activity. Mode 0 only cancels FFmpeg; every other mode also
 * deletes tempVideoPath and calls AppUtils.releaseEncoder first.
 */
package app.renratia;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.files.AppHelpers;
import com.arthenica.ffmpegkit.FFmpegKit;
import app.storage2.AppUtils;
import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;

import java.io.File;

import app.config.AdConfig;

public final class CancelTouchListener implements View.OnTouchListener {

    public final int mode;
    public final SaveActivityMediaEncoder activity;
    public final FrameLayout background;
    public final Dialog dialog;

    public CancelTouchListener(SaveActivityMediaEncoder activity, FrameLayout background, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.background = background;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Moves and cancels change
            // nothing, yet the method still returns true and consumes them.
            case 0: if (event.getAction() == 0) {
                    background.setBackgroundColor(Color.parseColor("#faedfc"));
                } else if (event.getAction() == 1) {
                    background.setBackgroundColor(Color.parseColor("#ffffff"));
                    dialog.dismiss();
                    SaveActivityMediaEncoder act = activity;
                    AppHelpers.deleteRecursively(new File(act.videoLink));
                    try {
                        // Any Throwable from the cancel is swallowed, so the flag reset and finish
                        // below still run.
                        FFmpegKit.cancel();
                    } catch (Throwable th) {
                    }
                    // isCreating is cleared before finish, so ShareMenuClickListener stops
                    // refusing its actions with a toast.
                    AdConfig.isCreating = false;
                    act.finish();
                }
                break;
            default: if (event.getAction() == 0) {
                    background.setBackgroundColor(Color.parseColor("#faedfc"));
                } else if (event.getAction() == 1) {
                    background.setBackgroundColor(Color.parseColor("#ffffff"));
                    dialog.dismiss();
                    SaveActivityMediaEncoder act = activity;
                    AppHelpers.deleteRecursively(new File(act.videoLink));
                    AppHelpers.deleteRecursively(new File(act.tempVideoPath));
                    try {
                        // An Exception from releaseEncoder lands in the outer catch, which still
                        // lets the flag reset and finish run.
                        AppUtils.releaseEncoder();
                        // FFmpeg is only cancelled when the call above succeeded
                        try {
                            FFmpegKit.cancel();
                        } catch (Throwable th) {
                        }
                    } catch (Exception e) {
                    }
                    AdConfig.isCreating = false;
                    act.finish();
                }
                break;
        }
        return true;
    }
}
