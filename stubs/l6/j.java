/* Stand-in for the User Messaging Platform (consent SDK)'s internal j (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package l6;

import java.util.concurrent.atomic.AtomicReference;

/** Consent form manager: c holds the loaded form (none is ever loaded), a its builder provider. */
public class j {
    public final AtomicReference<Object> c = new AtomicReference<>();
    public final i0_2 a = i0_2.b(null);

    public void a() {
    }
}
