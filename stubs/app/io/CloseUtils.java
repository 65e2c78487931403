package app.io;

/** Stand-in for the Firebase Crashlytics SDK internals (CloseUtils); plain: no network, no stored data of its own. */
public class CloseUtils {
    public static <T> T closeQuietly(Object... args) { return null; }
    public CloseUtils() {}
    public CloseUtils(Object... args) {}
}
