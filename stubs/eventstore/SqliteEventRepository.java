package eventstore;

/** Stand-in for the Firebase datatransport / encoders internals (SqliteEventRepository); plain: no network, no stored data of its own. */
public class SqliteEventRepository {
    private android.database.sqlite.SQLiteDatabase db;
    public android.database.sqlite.SQLiteDatabase getDb() {
        if (db == null) {
            db = android.database.sqlite.SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT, priority INTEGER, next_request_ms INTEGER)");
        }
        return db;
    }
    public SqliteEventRepository() {}
    public SqliteEventRepository(Object... args) {}
}
