/* Stand-in for the User Messaging Platform (consent SDK)'s UserMessagingPlatform. Nothing is fetched and no ad is ever shown. */
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /** No privacy options form is available, so none shows; the dismissed listener, if any, is told at once. */
    public static void showPrivacyOptionsForm(Activity activity, u7.a_2 onDismissed) {
        if (onDismissed != null) {
            onDismissed.a();
        }
    }
}
