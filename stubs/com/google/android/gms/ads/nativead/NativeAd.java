/* Stand-in for the Google Mobile Ads SDK's NativeAd. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** A loaded native ad's assets. No load ever fills, so no instance is made by this stand-in. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
