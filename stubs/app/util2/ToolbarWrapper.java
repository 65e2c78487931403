package app.util2;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for AppCompat's ToolbarWidgetWrapper (its fields are not public): title and display options of a Toolbar. */
public class ToolbarWrapper {
    public final Toolbar toolbar;
    public int displayOptions;
    public boolean titleSet;
    public CharSequence title;
    public Window.Callback windowCallback;

    /**
     * The boolean is never read here; AppCompat's wrapper reads the action-bar style attributes
     * when its boolean is true.
     */
    public ToolbarWrapper(Toolbar toolbar, boolean hasNavigation) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.titleSet = title != null;
        this.displayOptions = title != null ? 11 : 3;
    }

    public void setDisplayOptions(int options) {
        int changed = displayOptions ^ options;
        displayOptions = options;
        if ((changed & 8) != 0) {
            toolbar.setTitle((options & 8) != 0 ? title : null);
        }
    }
}
