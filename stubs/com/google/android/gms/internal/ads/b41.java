/* Stand-in for the Google Mobile Ads SDK's internal b41 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.FutureTask;

public class b41 extends FutureTask<Object> {
    public b41(final Object request) {
        super(new Runnable() {
            @Override
            public void run() {
            }
        }, request);
    }
}
