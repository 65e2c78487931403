/* Stand-in for the Google Mobile Ads SDK's NativeAd.Image implementation (minified). Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

/** Native-ad image: w holds the drawable. */
public class b91 extends NativeAd.Image {
    public Object w;

    @Override
    public Drawable getDrawable() {
        return (Drawable) w;
    }
}
