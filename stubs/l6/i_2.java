/* Stand-in for the User Messaging Platform (consent SDK)'s internal i_2 (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

import java.util.concurrent.atomic.AtomicReference;

/** Form loader: i holds the pending callback; no form is loaded, so b reports failure at once. */
public class i_2 {
    public final AtomicReference<Object> i = new AtomicReference<>();

    public void b(u7.c_2 success, app.dialogs.l_2 failure) {
        failure.f(new n0_2(3, "No available form can be built.").a());
    }
}
