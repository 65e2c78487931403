/* Stand-in for the Google Mobile Ads SDK's internal AdWebView (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package webads;

import android.content.Context;
import android.webkit.WebView;

/** The ad web view: loads nothing. */
public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }
}
