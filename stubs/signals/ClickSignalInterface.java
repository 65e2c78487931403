/* Stand-in for the Google Mobile Ads SDK's internal ClickSignalInterface (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package signals;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.fn0;

public class ClickSignalInterface {
    public WebView webView;
    public Context context;
    public fn0 clickSignals;
    public final SignalSource signalSource = new SignalSource();
    public final Pinger pinger = new Pinger();

    public static class SignalSource {
        public Uri appendSignals(Uri uri, Context context, WebView view, Object activity) {
            return uri;
        }
    }

    /** Would ping a URL: nothing is sent. */
    public static class Pinger {
        public void ping(String url, Object a, Object b, Object c) {
        }
    }
}
