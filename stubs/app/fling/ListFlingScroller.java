package app.fling;

import android.widget.ListView;

import app.util2.TouchTarget;

/** Stand-in for androidx.core ListViewAutoScrollHelper: the scrolled list, its touch target and ramp state. */
public class ListFlingScroller {
    public final FlingState state = new FlingState();
    public TouchTarget touchTarget;
    public ListView scroller;
    public boolean active;
    public boolean first;
    public boolean needsCancel;

    public boolean canScroll() {
        return scroller != null && scroller.getChildCount() > 0;
    }
}
