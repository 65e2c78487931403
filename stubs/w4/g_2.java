/* Stand-in for the Google Mobile Ads SDK's AdSize under an invented/minified name (a = getCurrentOrientationAnchoredAdaptiveBannerAdSize, b = getHeightInPixels). Nothing is fetched and no ad is ever shown. */
package w4;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class g_2 extends AdSize {
    public g_2(int width, int height) {
        super(width, height);
    }

    /** Anchored adaptive banner size for this width in dp. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, AdSize.adaptiveHeight(context));
    }

    public int b(Context context) {
        return getHeightInPixels(context);
    }
}
