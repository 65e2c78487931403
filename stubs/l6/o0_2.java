/* Stand-in for the User Messaging Platform (consent SDK)'s internal o0_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

import com.google.android.ump.ConsentInformation;

/** ConsentInformation view: a() = canRequestAds. */
public class o0_2 {
    public boolean a() {
        return ConsentInformation.getInstance().canRequestAds();
    }
}
