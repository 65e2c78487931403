package support;

/** Stand-in for a library merged result callback wrapper: a kind and the wrapped callback. */
public class ResultWrapper {
    public final int kind;
    public final Object callback;

    public ResultWrapper(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
