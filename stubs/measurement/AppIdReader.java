package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AppIdReader); plain: no network, no stored data of its own. */
public class AppIdReader {
    public static <T> T read(Object... args) { return null; }
    public AppIdReader() {}
    public AppIdReader(Object... args) {}
}
