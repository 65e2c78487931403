package future;

/** Stand-in for a ListenableFuture-style result callback. */
public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
