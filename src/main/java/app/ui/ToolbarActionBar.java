/*
 * Provides action bar behaviour on top of a Toolbar. Each operation delegates to the toolbar held
 * by toolbarWrapper, which also keeps the title and display options. Menu refreshes are posted to
 * the toolbar's animation queue through refreshRunnable, and onDestroy cancels them. ensureMenu
 * installs the toolbar's menu callbacks lazily the first time it is called, as onKeyShortcut does,
 * guarded by menuInitialized.
 */
package app.ui;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.libinfo.DispatchAdapter;
import app.util2.ExpandedMenuPresenter;
import app.util2.ToolbarWrapper;
import tasks.DispatchRunnable;
import app.view.ViewPropertyStore;

public final class ToolbarActionBar extends SlideshowItem {
    public final Window.Callback windowCallback;
    public final ArrayList displayListeners;
    public final ToolbarWrapper toolbarWrapper;
    /**
     * Last visibility recorded by dispatchMenuVisibilityChanged; starts false.
     */
    public boolean menuVisible;
    public final DispatchRunnable refreshRunnable;
    public final MenuClickListener menuClickListener;
    /**
     * Set once ensureMenu has installed the menu callbacks and never reset.
     */
    public boolean menuInitialized;

    public boolean menuCreated;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, ActionBarWindowCallback windowCallback) {
        this.displayListeners = new ArrayList();
        this.refreshRunnable = new DispatchRunnable(16, this);
        MenuClickListener clickListener = new MenuClickListener(this);
        ToolbarWrapper wrapper = new ToolbarWrapper(toolbar, false);
        this.toolbarWrapper = wrapper;
        // A null callback throws NullPointerException after the wrapper exists, but before the
        // toolbar gets a click listener.
        if (windowCallback == null) {
            throw new NullPointerException();
        }
        this.windowCallback = windowCallback;
        wrapper.windowCallback = windowCallback;
        toolbar.setOnMenuItemClickListener(clickListener);
        // A title is stored only while titleSet is false, and pushed to the toolbar only when
        // display option bit 8 is on.
        if (!wrapper.titleSet) {
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(title);
                if (wrapper.titleSet) {
                    ViewPropertyStore.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }
        this.menuClickListener = new MenuClickListener(this);
    }

    @Override
    public final boolean closeOptionsMenu() {
        return this.toolbarWrapper.toolbar.hideOverflowMenu();
    }

    @Override
    public final boolean collapseActionView() {
        Toolbar toolbar = this.toolbarWrapper.toolbar;
        // The result says whether an expanded action view was actually collapsed; false means
        // there was none.
        if (!toolbar.hasExpandedActionView()) {
            return false;
        }
        toolbar.collapseActionView();
        return true;
    }

    @Override
    public final void dispatchMenuVisibilityChanged(boolean visible) {
        // Repeated values are ignored; only a real change updates menuVisible.
        if (visible != this.menuVisible) {
            this.menuVisible = visible;
            ArrayList arrayList = this.displayListeners;
            if (arrayList.size() > 0) {
                arrayList.get(0).getClass();
                throw new ClassCastException();
            }
        }
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        View view = this.toolbarWrapper.toolbar;
        DispatchRunnable refresh = this.refreshRunnable;
        // Removing the pending refresh before reposting it means several calls within one frame
        // run it once, on the next animation frame.
        view.removeCallbacks(refresh);
        Toolbar toolbar = this.toolbarWrapper.toolbar;
        WeakHashMap weakHashMap = ViewPropertyStore.registry;
        toolbar.postOnAnimation(refresh);
        return true;
    }

    @Override
    public final void onConfigurationChanged() {
    }

    @Override
    public final void onDestroy() {
        // Keeps a refresh queued by invalidateOptionsMenu from running after destruction.
        this.toolbarWrapper.toolbar.removeCallbacks(this.refreshRunnable);
    }

    @Override
    public final boolean onKeyShortcut(int i, KeyEvent keyEvent) {
        Menu ensureMenu = ensureMenu();
        if (ensureMenu != null) {
            // Shortcut lookup follows the keyboard type of the device that sent the event. Without
            // a menu the key is reported as unhandled.
            ensureMenu.setQwertyMode(KeyCharacterMap.load(keyEvent.getDeviceId()).getKeyboardType() != 1);
            return ensureMenu.performShortcut(i, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Opens the overflow only for action 1, but returns true for every event, so the key is
        // always consumed.
        if (keyEvent.getAction() == 1) {
            openOptionsMenu();
        }
        return true;
    }

    @Override
    public final void setDefaultDisplayHomeAsUpEnabled(boolean z) {
    }

    @Override
    public final void disableTitle() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Clears only bit 8 through the mask -9. For example, options 15 become 7 and the other
        // bits are left intact.
        wrapper.setDisplayOptions(wrapper.displayOptions & -9);
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean z) {
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Same rule as the constructor: the title is ignored once titleSet is true and shown only
        // while bit 8 is set.
        if (!wrapper.titleSet) {
            Toolbar toolbar = wrapper.toolbar;
            wrapper.title = title;
            if ((wrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(title);
                if (wrapper.titleSet) {
                    ViewPropertyStore.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }
    }

    @Override
    public final boolean openOptionsMenu() {
        return this.toolbarWrapper.toolbar.showOverflowMenu();
    }

    // Installs the menu callbacks on first use, then returns the toolbar's menu.
    public final Menu ensureMenu() {
        if (!this.menuInitialized) {
            PresenterCallback presenterCallback = new PresenterCallback(this);
            DispatchAdapter dispatchAdapter = new DispatchAdapter(17, this);
            ToolbarWrapper wrapper = this.toolbarWrapper;
            Toolbar toolbar = wrapper.toolbar;
            // The toolbar hands both callbacks on to its menu view, if one exists yet.
            toolbar.setMenuCallbacks(presenterCallback, dispatchAdapter);
            // The flag keeps later calls from installing the callbacks again. The menu itself is
            // fetched from the toolbar on every call.
            this.menuInitialized = true;
        }
        return this.toolbarWrapper.toolbar.getMenu();
    }
}
