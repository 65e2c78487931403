// Stand-in for androidx.core.view.ViewCompat's private static map of view property animators
// (sViewPropertyAnimatorMap), read by the inlined ViewCompat code in ViewOffsetBehavior.
package r0;

import java.util.WeakHashMap;

public final class ViewPropertyStore {
    public static final WeakHashMap weakViewMap = new WeakHashMap();
}
