/*
 * Lays out a CoordinatorLayout child through the parent's normal layout. It then records the
 * child's top and left in a lazily created helper and offsets the view by its distance from those
 * stored values. Subclasses can override layoutChild to change how the child is placed.
 */
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.o_2;

import java.util.WeakHashMap;

import r0.ViewPropertyStore;

public abstract class ViewOffsetBehavior extends androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior {
    public o_2 viewOffsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // The helper is created on the first layout and reused afterwards.
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new o_2(child);
        }
        o_2 helper = viewOffsetHelper;
        View view = helper.u;
        helper.v = view.getTop();
        helper.w = view.getLeft();
        o_2 helper2 = viewOffsetHelper;
        View view2 = helper2.u;
        // Right after storing, the current top equals the stored one (for example 120 and 120), so
        // deltaY is 0. The same holds for left.
        int deltaY = 0 - (view2.getTop() - helper2.v);
        WeakHashMap viewMap = ViewPropertyStore.weakViewMap;
        view2.offsetTopAndBottom(deltaY);
        view2.offsetLeftAndRight(0 - (view2.getLeft() - helper2.w));
        // Returning true tells CoordinatorLayout that this behavior laid out the child, so its
        // default layout is skipped.
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
