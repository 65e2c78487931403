/* Stand-in for the Google Mobile Ads SDK's internal yh (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class yh {
    public static final uh Lb = new uh(Boolean.FALSE);
    public static final uh Bc = new uh(Boolean.FALSE);

    public static void a(Context context) {
    }
}
