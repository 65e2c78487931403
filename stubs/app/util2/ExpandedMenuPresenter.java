package app.util2;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Stand-in for AppCompat's Toolbar.ExpandedActionViewMenuPresenter (package-private): the expanded item. */
public class ExpandedMenuPresenter {
    public MenuItemImpl expandedItem;
}
