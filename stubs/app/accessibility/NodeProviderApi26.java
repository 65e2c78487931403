package app.accessibility;

/** Stand-in for androidx.core's AccessibilityNodeProviderCompat API 26 bridge (package-private). */
public class NodeProviderApi26 extends NodeProvider {
    public NodeProviderApi26(Object compat) {
        super(compat);
    }
}
