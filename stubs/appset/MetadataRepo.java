package appset;

/** Stand-in for the Play services App Set ID internals (MetadataRepo); plain: no network, no stored data of its own. */
public class MetadataRepo {
    public android.content.Context context; // gen
    public static <T> T getPrefs(Object... args) { return null; } // gen
    public static <T> T touchLastUsed(Object... args) { return null; } // gen
    public MetadataRepo() {} // gen
    public MetadataRepo(Object... args) {} // gen
}
