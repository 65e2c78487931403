/*
 * Forwards every touch on a preview view to the activity's transformView, whichever kind it was
 * built with.
 */
package app.download2;

import android.view.MotionEvent;
import android.view.View;

import com.video.fxsuper.PHOTO.photospiral.MainDesignPhotoActivity;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final MainDesignPhotoActivity activity;

    public PreviewTouchListener(MainDesignPhotoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            // Both kinds forward the event to transformView.
            case 0 -> this.activity.transformView.onTouch(view, event);
            default -> this.activity.transformView.onTouch(view, event);
        }
        // Returning true consumes the gesture, so the view keeps receiving the move and up events
        // that follow.
        return true;
    }
}
