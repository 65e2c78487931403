package appset;

/** Stand-in for the Play services App Set ID internals (MetadataRepo); plain: no network, no stored data of its own. */
public class MetadataRepo {
    public Object context;
    public static android.content.SharedPreferences getPrefs(android.content.Context context) { return context.getSharedPreferences("app_set_id_storage", 0); }
    public static void touchLastUsed(android.content.Context context) throws AppSetException { if (!getPrefs(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) throw new AppSetException("Failed to store the app set ID last used time."); }
    public MetadataRepo() {}
    public MetadataRepo(Object... args) {}
}
