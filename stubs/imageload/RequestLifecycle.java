/* Stand-in for Glide RequestManager's package-private lifecycle (library-internal): the manager and the lifecycle it adds itself to. */
package imageload;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;

public class RequestLifecycle {
    public final RequestManager manager;
    public final Lifecycle w;

    public RequestLifecycle(RequestManager manager, Lifecycle lifecycle) {
        this.manager = manager;
        this.w = lifecycle;
    }
}
