package executors;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/** Stand-in for Guava's SequentialExecutor (package-private): its task queue, worker state and run count. */
public class SerialExecutor {
    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());
    public final ArrayDeque queue = new ArrayDeque();
    /** 1 idle, 2 queuing, 3 queued, 4 running. */
    public int state = 1;
    public long runCount;
}
