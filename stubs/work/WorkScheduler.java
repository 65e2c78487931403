package work;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for WorkManager's internal Processor: running and pending work by spec id, and its listeners. */
public class WorkScheduler {
    public static final String TAG = "Processor";
    public final Object lock = new Object();
    public final HashMap runningWork = new HashMap();
    public final HashMap pendingWork = new HashMap();
    public final ArrayList listeners = new ArrayList();

    public Object removeWork(String workSpecId) {
        Object running = runningWork.remove(workSpecId);
        return running != null ? running : pendingWork.remove(workSpecId);
    }

    /** No worker runs through this stand-in: the request is refused. */
    public boolean enqueue(WorkStartRequest request, metadata.MetadataRepo extras) {
        return false;
    }
}
