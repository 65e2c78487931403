/* Stand-in for the Google Mobile Ads SDK's AdView: an empty banner view. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
