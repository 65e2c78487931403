/* Stand-in for the Google Mobile Ads SDK's banner view under an invented/minified name: stays empty, a load never fills. Nothing is fetched and no ad is ever shown. */
package adsupport;

import android.content.Context;


public class AdBannerView extends AdViewBase {
    public AdBannerView(Context context) {
        super(context);
    }
}
