// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture.getUninterruptibly (package-private
// in concurrent-futures): waits for a future's value, ignoring interrupts until it is done.
package w;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class h_2 {
    public static Object g(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
