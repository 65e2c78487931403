/* Stand-in for the Google Mobile Ads SDK's LoadAdError (minified). Nothing is fetched and no ad is ever shown. */
package w4;

import com.google.android.gms.ads.LoadAdError;

public class k extends LoadAdError {
    public k(int code, String message, String domain) {
        super(code, message, domain);
    }
}
