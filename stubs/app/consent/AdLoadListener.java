/* Stand-in for the User Messaging Platform (consent SDK)'s internal AdLoadListener (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package app.consent;

import android.app.Activity;

import app.callbacks.ConsentCallbackApi;

/** A loaded privacy-options form: showing it ends at once (there is nothing to show). */
public class AdLoadListener {
    public void load(Activity activity, ConsentCallbackApi callback) {
        callback.onComplete();
    }
}
