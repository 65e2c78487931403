package async;

/** Stand-in for kotlinx.coroutines' CoroutineDispatcher as used by LimitedDispatcher's worker. */
public interface TaskDispatcher {
    boolean shouldYield(Object context);

    void dispatch(Object context, Runnable block);
}
