package app.tasks;

/** Stand-in for the Play services base/basement/tasks internals (SuccessListener); plain: no network, no stored data of its own. */
public interface SuccessListener {
    void onResult(Object result);
}
