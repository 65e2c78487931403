// Stand-in for the Runnable inside androidx.work launchOperation (internal to work-runtime): runs the
// block on the executor and posts the outcome to the operation's LiveData.
package o2;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class y_2 implements Runnable {
    public final Executor executor;
    public final u_2 tracer;
    public final String label;
    public final Function0 block;
    public final MutableLiveData liveData;

    public y_2(Executor executor, u_2 tracer, String label, Function0 block, MutableLiveData liveData) {
        this.executor = executor;
        this.tracer = tracer;
        this.label = label;
        this.block = block;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        executor.execute(() -> {
            try {
                block.invoke();
                liveData.postValue(Operation.SUCCESS);
            } catch (Throwable t) {
                liveData.postValue(new Operation.State.FAILURE(t));
            }
        });
    }
}
