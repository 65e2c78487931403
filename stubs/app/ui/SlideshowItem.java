package app.ui;

import android.content.Context;
import android.view.KeyEvent;

/** Stand-in for AppCompat's ActionBar base class of ToolbarActionBar: the overridden members only. */
public abstract class SlideshowItem {
    public abstract boolean closeOptionsMenu();

    public abstract boolean collapseActionView();

    public abstract void dispatchMenuVisibilityChanged(boolean visible);

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract boolean invalidateOptionsMenu();

    public abstract void onConfigurationChanged();

    public abstract void onDestroy();

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    public abstract boolean onMenuKeyEvent(KeyEvent event);

    public abstract void setDefaultDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void disableTitle();

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void setWindowTitle(CharSequence title);

    public abstract boolean openOptionsMenu();
}
