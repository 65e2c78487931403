/* Stand-in for the User Messaging Platform (consent SDK)'s OnConsentFormDismissedListener (privacy options) under an invented name. Nothing is fetched and no ad is ever shown. */
package app.callbacks;

/** onComplete = onConsentFormDismissed of the privacy-options form. */
public interface ConsentCallbackApi {
    void onComplete();
}
