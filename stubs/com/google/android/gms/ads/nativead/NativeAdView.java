/* Stand-in for the Google Mobile Ads SDK's NativeAdView. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Container of a native ad: only remembers which child view shows which asset. */
public class NativeAdView extends FrameLayout {
    public View headlineView;
    public View bodyView;
    public View callToActionView;
    public View iconView;
    public View priceView;
    public View starRatingView;
    public View storeView;
    public View advertiserView;
    public MediaView mediaView;
    public Object nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View view) { iconView = view; }
    public View getIconView() { return iconView; }
    public void setPriceView(View view) { priceView = view; }
    public View getPriceView() { return priceView; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public View getStarRatingView() { return starRatingView; }
    public void setStoreView(View view) { storeView = view; }
    public View getStoreView() { return storeView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setMediaView(MediaView view) { mediaView = view; }
    public MediaView getMediaView() { return mediaView; }

    /**
     * Only stores the ad, unlike the SDK, whose setNativeAd takes a NativeAd and registers it with
     * the asset views set above for click and impression tracking.
     */
    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void destroy() {
        nativeAd = null;
    }
}
