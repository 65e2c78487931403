/* Stand-in for the Google Mobile Ads SDK's NativeAd implementation (minified). Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native ad: d()=headline, b()=body, c()=call to action, field c=icon, f()=price, i()=store,
 * h()=star rating, a()=advertiser. No load fills, so none is ever made.
 */
public class dq extends NativeAd {
    public String headline;
    public String body;
    public String callToAction;
    public b91 c;
    public String price;
    public String store;
    public Double starRating;
    public String advertiser;

    public String d() { return headline; }
    public String b() { return body; }
    public String c() { return callToAction; }
    public String f() { return price; }
    public String i() { return store; }
    public Double h() { return starRating; }
    public String a() { return advertiser; }

    @Override public String getHeadline() { return d(); }
    @Override public String getBody() { return b(); }
    @Override public String getCallToAction() { return c(); }
    @Override public NativeAd.Image getIcon() { return c; }
    @Override public String getPrice() { return f(); }
    @Override public String getStore() { return i(); }
    @Override public Double getStarRating() { return h(); }
    @Override public String getAdvertiser() { return a(); }
}
