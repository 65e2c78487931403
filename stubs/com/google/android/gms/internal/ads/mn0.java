/* Stand-in for the Google Mobile Ads SDK's internal mn0 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class mn0 {
    public final ArrayDeque<Object> a = new ArrayDeque<>();
}
