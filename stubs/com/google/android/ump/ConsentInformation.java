/* Stand-in for the User Messaging Platform (consent SDK)'s ConsentInformation. Nothing is fetched and no ad is ever shown. */
package com.google.android.ump;

/**
 * The process-wide consent state. An info update needs no server here: with no consent form to
 * be had, the update ends with status NOT_REQUIRED, after which ads may be requested.
 */
public final class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private int consentStatus = UNKNOWN;

    public static ConsentInformation getInstance() {
        return INSTANCE;
    }

    /** Runs an info update: no form is available, so consent is not required. */
    public synchronized void update() {
        if (consentStatus != OBTAINED) {
            consentStatus = NOT_REQUIRED;
        }
    }

    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    /** True once an update found consent obtained or not required. */
    public synchronized boolean canRequestAds() {
        return consentStatus == NOT_REQUIRED || consentStatus == OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }
}
