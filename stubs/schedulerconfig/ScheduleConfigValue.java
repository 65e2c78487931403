package schedulerconfig;

/** Stand-in for the Firebase datatransport / encoders internals (ScheduleConfigValue); plain: no network, no stored data of its own. */
public class ScheduleConfigValue {
    public ScheduleConfigValue() {}
    public ScheduleConfigValue(Object... args) {}
}
