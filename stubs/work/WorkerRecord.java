package work;

/** Stand-in for WorkManager's internal WorkerWrapper: the work spec it runs. */
public class WorkerRecord {
    public Object spec;
}
