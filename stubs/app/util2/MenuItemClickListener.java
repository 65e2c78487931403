package app.util2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for AppCompat ToolbarActionBar's menu-click listener type: leaves clicks unhandled. */
public interface MenuItemClickListener extends Toolbar.OnMenuItemClickListener {
    @Override
    default boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
