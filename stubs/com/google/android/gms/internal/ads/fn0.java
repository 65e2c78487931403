/* Stand-in for the Google Mobile Ads SDK's internal fn0 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public class fn0 {
    public Uri a(Uri uri, Context context, WebView view, Object activity) throws cc_2 {
        return uri;
    }
}
