package schedulerconfig;

/** Stand-in for the Firebase datatransport / encoders internals (UploadSchedulerConfig); plain: no network, no stored data of its own. */
public class UploadSchedulerConfig {
    public UploadSchedulerConfig() {}
    public UploadSchedulerConfig(Object... args) {}
}
