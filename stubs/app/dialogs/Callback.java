package app.dialogs;

/** Stand-in for a Room statement helper of WorkManager's generated DAO (library-internal), built on the database. */
public class Callback {
    public final Object database;
    public final int kind;

    public Callback(Object database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
