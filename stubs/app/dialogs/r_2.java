// Stand-in for the Firebase Crashlytics SDK's internal holder of the app Context (v), read by the
// development-platform probe (kind 6 of app.dialogs.MultiTypeHolder).
package app.dialogs;

import android.content.Context;

public class r_2 {
    public final Object v;

    public r_2(Context context) {
        this.v = context;
    }
}
