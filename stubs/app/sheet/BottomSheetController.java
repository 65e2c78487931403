package app.sheet;

import android.view.View;

/**
 * Stand-in for material BottomSheetBehavior.StateSettlingTracker: the sheet, its view, its drag
 * helper, the state it settles to and a pending settle.
 */
public class BottomSheetController {
    public Object sheet;
    public View view;
    public boolean pending;
    public tasks.ScrollStateChecker dragHelper;
    public int targetState = 4;

    public void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
