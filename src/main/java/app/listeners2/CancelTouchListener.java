/*
 * Handles touches on a control that abandons a video being built. A press tints the given layout
 * pink. A release restores white, closes the dialog, deletes work files, stops FFmpegKit sessions,
 * clears AdConfig.isCreating and finishes the activity. Mode 0 deletes only the activity's
 * videoPath, while every other mode also deletes outputPath and releases the encoder through
 * AppUtils. Both branches return true, so the view consumes every touch event it receives.
 */
package app.listeners2;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.arthenica.ffmpegkit.FFmpegKit;
import app.storage2.AppUtils;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;

import app.config.AdConfig;
import app.files.AppHelpers;

import java.io.File;

public final class CancelTouchListener implements View.OnTouchListener {

   /**
    * Chooses the cleanup branch in onTouch: 0 is the lighter one, and any other value is the full
    * one.
    */
   public final int mode;
   public final SaveActivityMediaEncoder_KEEP_BG activity;
   public final FrameLayout layout;
   public final Dialog dialog;

    public CancelTouchListener(SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG, FrameLayout frameLayout, Dialog dialog2, int i) {
        this.mode = i;
        this.activity = saveActivityVideo_KEEP_BG;
        this.layout = frameLayout;
        this.dialog = dialog2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // default is written first but runs only when mode is not 0, and it returns before
        // reaching case 0, so there is no fall-through.
        switch (mode) {
            default:
                int action = motionEvent.getAction();
                FrameLayout frameLayout = this.layout;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; move, cancel and other actions
                // change nothing.
                if (action != 0) {
                    if (action == 1) {
                        frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG = this.activity;
                        AppHelpers.deleteRecursively(new File(saveActivityVideo_KEEP_BG.videoPath));
                        AppHelpers.deleteRecursively(new File(saveActivityVideo_KEEP_BG.outputPath));
                        try {
                            // Cancels all running FFmpegKit sessions; any error is ignored so the
                            // remaining cleanup still runs.
                            FFmpegKit.cancel();
                        } catch (Throwable th) {
                        }
                        try {
                            AppUtils.releaseEncoder();
                        } catch (Exception e) {
                        }
                        // Clearing the flag matters because the save screen's buttons refuse to
                        // act while it is true.
                        AdConfig.isCreating = false;
                        this.activity.finish();
                    }
                } else {
                    frameLayout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                return true;


            case 0:
                int action2 = motionEvent.getAction();
                FrameLayout frameLayout2 = this.layout;
                if (action2 != 0) {
                    if (action2 == 1) {
                        frameLayout2.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        SaveActivityMediaEncoder_KEEP_BG saveActivityVideo_KEEP_BG2 = this.activity;
                        AppHelpers.deleteRecursively(new File(saveActivityVideo_KEEP_BG2.videoPath));
                        try {
                            FFmpegKit.cancel();
                        } catch (Throwable th2) {
                        }
                        AdConfig.isCreating = false;
                        this.activity.finish();
                    }
                } else {
                    frameLayout2.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                return true;
        }
    }
}
