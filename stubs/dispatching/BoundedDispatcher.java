package dispatching;

import java.util.ArrayDeque;

import async.TaskDispatcher;

/** Stand-in for kotlinx.coroutines' LimitedDispatcher (internal): its backing dispatcher and task queue. */
public class BoundedDispatcher {
    public TaskDispatcher dispatcher;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public synchronized Runnable nextTask() {
        return tasks.poll();
    }
}
