// Stand-in for androidx.concurrent.futures.ToContinuation (package-private in concurrent-futures-ktx):
// the listener that resumes a coroutine continuation with the result of a ListenableFuture.
package p2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.CancellableContinuation;

public final class j implements Runnable {
    public final ListenableFuture future;
    public final CancellableContinuation continuation;

    /**
     * The kind argument is ignored here; the library's ToContinuation constructor takes only the
     * future and the continuation.
     */
    public j(ListenableFuture future, CancellableContinuation continuation, int kind) {
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        if (future.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        try {
            continuation.resumeWith(w.h_2.g(future));
        } catch (ExecutionException e) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(e.getCause() != null ? e.getCause() : e));
        }
    }
}
