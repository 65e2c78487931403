package measurement;

/** Stand-in for the Firebase datatransport / encoders internals (SchedulerConfigProvider); plain: no network, no stored data of its own. */
public class SchedulerConfigProvider {
    public SchedulerConfigProvider() {}
    public SchedulerConfigProvider(Object... args) {}
}
