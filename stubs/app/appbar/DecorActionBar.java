package app.appbar;

import android.view.View;

/** Stand-in for AppCompat's WindowDecorActionBar (fields not public): its container view. */
public class DecorActionBar {
    public View containerView;
}
