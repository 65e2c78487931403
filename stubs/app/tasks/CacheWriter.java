package app.tasks;

/** Stand-in for the Play services base/basement/tasks internals (CacheWriter); plain: no network, no stored data of its own. */
public interface CacheWriter {
    void onComplete();
}
