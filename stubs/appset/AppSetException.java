package appset;

/** Stand-in for the Play services App Set ID internals (AppSetException); plain: no network, no stored data of its own. */
public class AppSetException extends Exception {
    public AppSetException(String message) { super(message); }
}
