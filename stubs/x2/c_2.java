/* Stand-in for the User Messaging Platform (consent SDK)'s internal c_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package x2;

import com.google.android.ump.ConsentInformation;

/**
 * R8-merged success listener: loadAndShowConsentFormIfRequired(activity, dismissed). No form is
 * required once ads may be requested, so the dismissed listener (u) is called at once.
 */
public class c_2 implements u7.c_2 {
    public final int kind;
    public final Object activity;
    public final Object u;

    public c_2(int kind, Object activity, Object dismissedListener) {
        this.kind = kind;
        this.activity = activity;
        this.u = dismissedListener;
    }

    @Override
    public void l() {
        if (u instanceof u7.a_2) {
            ((u7.a_2) u).a();
        }
    }
}
