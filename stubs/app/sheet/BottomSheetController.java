package app.sheet;

import android.view.View;

/** Stand-in for material BottomSheetBehavior.StateSettlingTracker: the sheet, its view and a pending settle. */
public class BottomSheetController {
    public Object sheet;
    public View view;
    public boolean pending;

    public void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
