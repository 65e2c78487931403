/* Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (app lambda, R8-merged). Nothing is fetched and no ad is ever shown. */
package app.ads;

import b5.b;

/** Listener passed to MobileAds.initialize; the kind tags the screen, completion needs no work. */
public class AdInitListener implements b {
    public final int kind;

    public AdInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void a() {
    }
}
