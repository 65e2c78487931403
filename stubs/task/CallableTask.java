package task;

/** Stand-in for the Firebase datatransport / encoders internals (CallableTask); plain: no network, no stored data of its own. */
public interface CallableTask {
    Object execute();
}
