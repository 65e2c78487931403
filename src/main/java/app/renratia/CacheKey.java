package app.renratia;

import android.view.View;

import com.video.fxsuper.FxMagic.CameraCaptureActivity;

import dialogs.ProgressDialogs;

/**
 * UI-thread step posted by CameraRenderer. Kind 0 (GL surface ready) shows the record controls;
 * kind 1 (last segment recorded) hides them and shows a wait dialog until the encoder has written
 * the file and the preview screen opens.
 */
public final class CacheKey implements Runnable {
    public final CameraRenderer renderer;
    public final int kind;

    public CacheKey(CameraRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CameraCaptureActivity activity = this.renderer.activity;
        if (activity.isFinishing()) {
            return;
        }
        if (this.kind == 0) {
            activity.buttons.setVisibility(View.VISIBLE);
            activity.previewLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.buttons.setVisibility(View.INVISIBLE);
        activity.previewLayout.setVisibility(View.INVISIBLE);
        activity.countdownText.setVisibility(View.INVISIBLE);
        ProgressDialogs.showWaitDialog(activity, "Processing...");
    }
}
