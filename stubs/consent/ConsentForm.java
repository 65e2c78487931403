/* Stand-in for the User Messaging Platform (consent SDK)'s ConsentInformation implementation (invented name). Nothing is fetched and no ad is ever shown. */
package consent;

import com.google.android.ump.ConsentInformation;

import app.net.ConsentRequestParams;

/** The ConsentInformation implementation the splash screen talks to. */
public class ConsentForm {
    public final Object lock = new Object();
    public boolean updateRequested;
    public ConsentRequestParams requestParams;
    public final AdSdkContext sdkContext;

    public ConsentForm(AdSdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public boolean canRequestAds() {
        return ConsentInformation.getInstance().canRequestAds();
    }
}
