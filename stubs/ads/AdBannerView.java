/* Stand-in for the Google Mobile Ads SDK's banner view under an invented/minified name: stays empty, a load never fills. Nothing is fetched and no ad is ever shown. */
package ads;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public class AdBannerView extends BaseAdView {
    public AdBannerView(Context context) {
        super(context);
    }
}
