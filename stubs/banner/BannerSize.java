/* Stand-in for the Google Mobile Ads SDK's AdSize under an invented/minified name (adaptive = getCurrentOrientationAnchoredAdaptiveBannerAdSize, heightInPixels = getHeightInPixels). Nothing is fetched and no ad is ever shown. */
package banner;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class BannerSize extends AdSize {
    public BannerSize(int width, int height) {
        super(width, height);
    }

    /** Anchored adaptive banner size for this width in dp. */
    public static BannerSize adaptive(Context context, int widthDp) {
        return new BannerSize(widthDp, AdSize.adaptiveHeight(context));
    }

    public int heightInPixels(Context context) {
        return getHeightInPixels(context);
    }
}
