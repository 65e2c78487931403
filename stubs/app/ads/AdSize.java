/* Stand-in for the Google Mobile Ads SDK's AdSize under an invented/minified name (forWidth = getCurrentOrientationAnchoredAdaptiveBannerAdSize, getHeightInPixels = getHeightInPixels). Nothing is fetched and no ad is ever shown. */
package app.ads;

import android.content.Context;


public class AdSize extends com.google.android.gms.ads.AdSize {
    public AdSize(int width, int height) {
        super(width, height);
    }

    /** Anchored adaptive banner size for this width in dp. */
    public static AdSize forWidth(Context context, int widthDp) {
        return new AdSize(widthDp, com.google.android.gms.ads.AdSize.adaptiveHeight(context));
    }

    public int getHeightInPixels(Context context) {
        return super.getHeightInPixels(context);
    }
}
