// Stand-in for androidx.core ViewCompat's internal static state (the view-property-animator map is not public
// API): the shared weak map of per-view animators, plus the two ViewCompat calls the code reaches through this
// name, handed on to the real ViewCompat. Canonical for views.ViewPropertyStore.
package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewPropertyStore {
    public static WeakHashMap propertyMap = new WeakHashMap();
    public static WeakHashMap registry = propertyMap;

    private ViewPropertyStore() {}

    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr, 0);
    }

    public static void setPaneTitle(View view, CharSequence title) {
        ViewCompat.setAccessibilityPaneTitle(view, title);
    }
}
