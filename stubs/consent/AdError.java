/* Stand-in for the User Messaging Platform (consent SDK)'s FormError (invented name). Nothing is fetched and no ad is ever shown. */
package consent;

import android.util.Log;

/** A consent error (code and message); log() writes it to the log. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public AdError log() {
        Log.w("UserMessagingPlatform", message + " (code " + code + ")");
        return this;
    }
}
