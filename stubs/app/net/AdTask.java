package app.net;

/** Stand-in for the Play services base/basement/tasks internals (AdTask); plain: no network, no stored data of its own. */
public class AdTask implements Runnable {
    @Override public void run() {}
    public AdTask() {}
    public AdTask(Object... args) {}
}
