package app.ui;

import android.view.Window;

/** Stand-in for AppCompat's window-callback wrapper handed to ToolbarActionBar. */
public interface ActionBarWindowCallback extends Window.Callback {
}
