// Stand-in for the cancellation callback of androidx.concurrent.futures ListenableFuture.await
// (a compiler-generated lambda in concurrent-futures-ktx): cancels the awaited future.
package c1;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e0_2 implements Function1 {
    public final int kind;
    public final Future future;

    public e0_2(int kind, Future future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public Object invoke(Object cause) {
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
