/* Stand-in for the Google Mobile Ads SDK's banner view under an invented/minified name: stays empty, a load never fills. Nothing is fetched and no ad is ever shown. */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public class AdViewBase extends BaseAdView {
    public AdViewBase(Context context) {
        super(context);
    }
}
