package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (RetryTask); plain: no network, no stored data of its own. */
public class RetryTask {
    public void schedule(long delayMillis) {}
    public RetryTask() {}
    public RetryTask(Object... args) {}
}
