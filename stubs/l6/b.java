/* Stand-in for the User Messaging Platform (consent SDK)'s internal b (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/** SDK component: providers of the application (v), consent info (A), form manager (y), ... */
public class b {
    private static b instance;
    public Object v = new k0_2(0, null);
    public Object w = i0_2.b(null);
    public Object x = i0_2.b(null);
    public Object y = i0_2.b(new j());
    public Object z = i0_2.b(null);
    public Object A = i0_2.b(new o0_2());
    public Object B = new d_2();

    public static synchronized b instance() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public static b c(Context context) {
        return instance();
    }
}
