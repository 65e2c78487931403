package work;

/** Stand-in for WorkManager's internal ExecutionListener. */
public interface ExecutionListener {
    void onExecuted(app.dialogs.WorkSpecInfo id, boolean needsReschedule);
}
