/*
 * Keeps a reference to the ToolbarActionBar it serves, set once at construction.
 */
package app.ui;

import app.util2.MenuItemClickListener;

public final class MenuClickListener implements MenuItemClickListener {
    public final ToolbarActionBar owner;

    public MenuClickListener(ToolbarActionBar toolbarActionBar) {
        this.owner = toolbarActionBar;
    }

}
