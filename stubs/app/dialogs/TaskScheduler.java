package app.dialogs;

/** Stand-in for a Room shared statement of WorkManager's generated DAO (library-internal), built on the database. */
public class TaskScheduler {
    public final Object database;
    public final int kind;

    public TaskScheduler(Object database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
