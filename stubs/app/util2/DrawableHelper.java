package app.util2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.DrawableUtils;

/** Stand-in for AppCompat's package-private DrawableUtils helpers used by ImageTinter. */
public final class DrawableHelper {
    private DrawableHelper() {
    }

    /** Platform drawables need no fix-up on the API levels this app runs on. */
    public static void fixDrawable(Drawable drawable) {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
