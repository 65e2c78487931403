/*
 * No-argument callbacks that start a background task from the current state of a listener's
 * activity, chosen by kind. Kind 0 expects a ToolbarClickListener and runs FilterApplyTask in mode
 * 1 with the activity's sliderValue. All other kinds expect a CropActivityRef and run
 * CropApplyTask in mode 1 with the activity's spareHeight.
 */
package app.download2;

import android.view.View;

import app.gallery.CropActivityRef;
import app.gallery.CropApplyTask;
import com.video.fxsuper.PHOTO.photospiral.MainDesignPhotoActivity;
import com.video.fxsuper.addface.CropFaceActivity;

public final class ThunkAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final View.OnClickListener listener;

    public ThunkAction(View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                View.OnClickListener onClickListener = this.listener;
                // The cast throws ClassCastException if kind 0 is paired with any other listener
                // type; ToolbarClickListener creates this callback passing itself.
                MainDesignPhotoActivity activity = ((ToolbarClickListener) onClickListener).activity;
                // Mode 1 shows no dialog and renders the current filter into the preview;
                // ToolbarClickListener registers this callback to run when slider tracking ends.
                new FilterApplyTask(activity, activity.sliderValue, 1).execute(new Void[0]);
                return null;
            }
            case 1 -> {
                View.OnClickListener onClickListener = this.listener;
                CropFaceActivity activity = ((CropActivityRef) onClickListener).activity;
                // spareHeight holds the slider value that ValueMapper stores while the crop slider
                // is dragged.
                new CropApplyTask(activity, activity.spareHeight, 1).execute(new Void[0]);
                return null;
            }
            case 2 -> {
                View.OnClickListener onClickListener = this.listener;
                CropFaceActivity activity = ((CropActivityRef) onClickListener).activity;
                new CropApplyTask(activity, activity.spareHeight, 1).execute(new Void[0]);
                return null;
            }
            default -> {
                View.OnClickListener onClickListener = this.listener;
                CropFaceActivity activity = ((CropActivityRef) onClickListener).activity;
                new CropApplyTask(activity, activity.spareHeight, 1).execute(new Void[0]);
                return null;
            }
        }
    }
}
