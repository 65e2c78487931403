package app.io;

/** Stand-in for the Firebase Crashlytics SDK internals (SettingsFetchTask); plain: no network, no stored data of its own. */
public class SettingsFetchTask implements java.util.concurrent.Callable<Object> {
    @Override public Object call() { return null; }
    public SettingsFetchTask() {}
    public SettingsFetchTask(Object... args) {}
}
