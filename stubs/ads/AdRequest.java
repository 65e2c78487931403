/* Stand-in for the Google Mobile Ads SDK's AdRequest under an invented/minified name (new X(builder) = builder.build()). Nothing is fetched and no ad is ever shown. */
package ads;


public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(com.google.android.gms.ads.AdRequest.Builder builder) {
        super(builder);
    }
}
