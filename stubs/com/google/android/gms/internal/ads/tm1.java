/* Stand-in for the Google Mobile Ads SDK's internal tm1 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

/** Queued input-buffer parameters. */
public class tm1 {
    public int a;
    public int b;
    public MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}
