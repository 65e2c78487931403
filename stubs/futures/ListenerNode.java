package futures;

import java.util.concurrent.Executor;

/** Stand-in for concurrent-futures' AbstractResolvableFuture.Listener (private): a listener and its executor in the list. */
public class ListenerNode {
    public Runnable task;
    public Executor executor;
    public ListenerNode next;
}
