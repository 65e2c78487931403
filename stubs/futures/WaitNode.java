package futures;

/** Stand-in for concurrent-futures' AbstractResolvableFuture.Waiter (private): a waiting thread in the wait list. */
public class WaitNode {
    public volatile Thread thread;
    public volatile WaitNode next;
}
