package schedulerconfig;

/** Stand-in for the Firebase datatransport / encoders internals (ScheduleFlag); plain: no network, no stored data of its own. */
public enum ScheduleFlag {
    DEVICE_CHARGING, DEVICE_IDLE, NETWORK_UNMETERED;
}
