/* Stand-in for the Google Mobile Ads SDK's BaseAdView (the banner view base). Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view: keeps its unit id and size, and stays empty, since a load never fills. */
public class BaseAdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** No ad is fetched; the view keeps showing nothing. */
    public void loadAd(AdRequest request) {
        removeAllViews();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
