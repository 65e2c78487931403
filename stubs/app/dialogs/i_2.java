package app.dialogs;

import java.lang.ref.ReferenceQueue;

/** Stand-in for Glide's ActiveResources (library-internal): its reference queue and the cleanup of a queued reference. */
public class i_2 {
    public final ReferenceQueue x = new ReferenceQueue();

    /** Drops a cleared reference; nothing else tracks it in this stand-in. */
    public void f(Object reference) {
        ((java.lang.ref.Reference) reference).clear();
    }
}
