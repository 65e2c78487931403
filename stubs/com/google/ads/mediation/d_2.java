/* Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback subclass (R8-merged, minified). Nothing is fetched and no ad is ever shown. */
package com.google.ads.mediation;

import w4.t_2;

/** R8-merged full-screen callback: kind tags the caller, e is the owner it was made for. */
public class d_2 extends t_2 {
    public final int kind;
    public final Object e;

    public d_2(int kind, Object e) {
        this.kind = kind;
        this.e = e;
    }
}
