package app.accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

/** Stand-in for androidx.core's AccessibilityNodeProviderCompat platform bridge (package-private): answers no nodes. */
public class NodeProvider extends AccessibilityNodeProvider {
    public final Object compat;

    public NodeProvider(Object compat) {
        this.compat = compat;
    }
}
