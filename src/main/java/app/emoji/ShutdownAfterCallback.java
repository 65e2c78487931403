/*
 * Wraps a load callback so the executor that ran the load is shut down after either outcome. Both
 * overrides forward to the wrapped callback first and shut down in a finally block, so the pool
 * stops even if that callback throws. Tasks already queued may still finish.
 */
package app.emoji;

import com.google.android.gms.internal.ads.at;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends com.bumptech.glide.c_2 {
    public final com.bumptech.glide.c_2 callback;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(com.bumptech.glide.c_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void q(Throwable t) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.callback.q(t);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void r(at metadata) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.callback.r(metadata);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
