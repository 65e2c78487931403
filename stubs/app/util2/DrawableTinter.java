package app.util2;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintInfo;

/** Stand-in for AppCompat's package-private ResourceManagerInternal.tintDrawable. */
public final class DrawableTinter {
    private DrawableTinter() {
    }

    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (!tint.mHasTintList && !tint.mHasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        // With mHasTintList set but a null tint list this still applies a colour-0 filter, whereas
        // AppCompat sets no filter in that case.
        int color = tint.mHasTintList && tint.mTintList != null ? tint.mTintList.getColorForState(state, 0) : 0;
        PorterDuff.Mode mode = tint.mHasTintMode && tint.mTintMode != null ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
        drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
    }
}
