/* Stand-in for the User Messaging Platform (consent SDK)'s internal AdManager (invented/minified name): only the members the app's code reaches. Nothing is fetched and no ad is ever shown. */
package app.consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Privacy-options form manager: no form is ever loaded, so adListener stays empty. */
public class AdManager {
    public final AtomicReference<Object> adListener = new AtomicReference<>();
    public final Executor executor;

    public AdManager(Executor executor) {
        this.executor = executor;
    }
}
