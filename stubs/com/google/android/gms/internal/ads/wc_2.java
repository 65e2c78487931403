/* Stand-in for the Google Mobile Ads SDK's internal wc_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class wc_2 extends BroadcastReceiver {
    public Object b_2;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
