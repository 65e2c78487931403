package app.ui;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;

/** Stand-in for AppCompat's ToolbarActionBar.ActionMenuPresenterCallback (private): reports the toolbar's overflow menu opening and closing to the window callback. */
public class PresenterCallback implements MenuPresenter.Callback {
    private static final int FEATURE_SUPPORT_ACTION_BAR = 108;
    private final Toolbar toolbar;
    private final Window.Callback windowCallback;
    private boolean closing;

    public PresenterCallback(ToolbarActionBar actionBar) {
        this.toolbar = actionBar.toolbarWrapper.toolbar;
        this.windowCallback = actionBar.windowCallback;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        windowCallback.onMenuOpened(FEATURE_SUPPORT_ACTION_BAR, subMenu);
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        toolbar.dismissPopupMenus();
        windowCallback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        closing = false;
    }
}
