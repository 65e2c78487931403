package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (JobComponent); plain: no network, no stored data of its own. */
public class JobComponent {
    public boolean initialized;
    public Object jobScheduler;
    public Object owner;
    public <T> T register(Object... args) { return null; }
    public <T> T getUploadMode(Object... args) { return null; }
    public <T> T scheduleTriggerFetch(Object... args) { return null; }
    public JobComponent() {}
    public JobComponent(Object... args) {}
}
