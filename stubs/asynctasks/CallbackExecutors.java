package asynctasks;

/** Stand-in for the Play services base/basement/tasks internals (CallbackExecutors); plain: no network, no stored data of its own. */
public class CallbackExecutors {
    public static java.util.concurrent.Executor DEFAULT = Runnable::run;
    public CallbackExecutors() {}
    public CallbackExecutors(Object... args) {}
}
