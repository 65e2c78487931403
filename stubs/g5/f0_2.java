/* Stand-in for the Google Mobile Ads SDK's internal f0_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package g5;

import com.google.android.gms.internal.ads.le;

public class f0_2 {
    public final Object a = new Object();
    public boolean b;
    public le e;

    public boolean k() {
        return false;
    }

    public boolean l() {
        return false;
    }
}
