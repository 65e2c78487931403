/* Stand-in for the Google Mobile Ads SDK's AdRequest under an invented/minified name (new X(builder) = builder.build()). Nothing is fetched and no ad is ever shown. */
package w4;

import com.google.android.gms.ads.AdRequest;

public class f_2 extends AdRequest {
    public f_2(AdRequest.Builder builder) {
        super(builder);
    }
}
