package app.util2;

import android.view.MotionEvent;

/** Stand-in for AppCompat's DropDownListView as an auto-scroll target. */
public interface TouchTarget {
    boolean onTouchEvent(MotionEvent event);

    void postOnAnimation(Runnable action);
}
