package appset;

/** Stand-in for the Play services App Set ID internals (AppSetException); plain: no network, no stored data of its own. */
public class AppSetException {
    public AppSetException() {}
    public AppSetException(Object... args) {}
}
