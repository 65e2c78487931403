package app.entries;

/** Stand-in for OkHttp's RealConnection as held by the pool: when it went idle and what to release. */
public class QueueEntry {
    public long enqueuedAt;
    public boolean inUse;
    public Object resource;
}
