package app.util2;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Back button of a screen (kind 1: MyVideoActivity2): shrinks while pressed, closes the screen on
 * release.
 */
public final class BackTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Activity activity;

    public BackTouchListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setScaleX(0.7f);
            view.setScaleY(0.7f);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            activity.finish();
        }
        return true;
    }
}
