/* Stand-in for the Google Mobile Ads SDK's AdRequest under an invented/minified name (new X(builder) = builder.build()). Nothing is fetched and no ad is ever shown. */
package banner;

import com.google.android.gms.ads.AdRequest;

public class LoadRequest extends AdRequest {
    public LoadRequest(AdRequest.Builder builder) {
        super(builder);
    }
}
