/* Stand-in for the Google Mobile Ads SDK's AdSize (adaptive banner sizes worked out from the screen). Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** A banner size in dp. */
public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Anchored adaptive banner for the given width: height is 15% of the screen height in the
     * current orientation, kept between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, adaptiveHeight(context));
    }

    public static int adaptiveHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenHeightDp = metrics.heightPixels / metrics.density;
        return Math.round(Math.max(50f, Math.min(90f, screenHeightDp * 0.15f)));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
