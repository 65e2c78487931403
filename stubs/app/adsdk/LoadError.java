/* Stand-in for the Google Mobile Ads SDK's LoadAdError under an invented name. Nothing is fetched and no ad is ever shown. */
package app.adsdk;

import com.google.android.gms.ads.LoadAdError;

public class LoadError extends LoadAdError {
    public LoadError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
