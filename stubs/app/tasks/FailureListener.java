package app.tasks;

/** Stand-in for the Play services base/basement/tasks internals (FailureListener); plain: no network, no stored data of its own. */
public interface FailureListener {
    void onFailure(Exception exception);
}
