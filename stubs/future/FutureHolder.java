package future;

import java.util.concurrent.Future;

/** Stand-in for a holder of a resolvable future (concurrent-futures): the future itself. */
public class FutureHolder {
    public Future future;
}
