package eventstore;

/** Stand-in for the Firebase datatransport / encoders internals (SqliteEventRepository); plain: no network, no stored data of its own. */
public class SqliteEventRepository {
    public SqliteEventRepository() {}
    public SqliteEventRepository(Object... args) {}
}
