package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (JobComponent); plain: no network, no stored data of its own. */
public class JobComponent {
    public boolean initialized; // gen
    public Object jobScheduler; // gen
    public Object owner; // gen
    public <T> T register(Object... args) { return null; } // gen
    public <T> T getUploadMode(Object... args) { return null; } // gen
    public <T> T scheduleTriggerFetch(Object... args) { return null; } // gen
    public JobComponent() {} // gen
    public JobComponent(Object... args) {} // gen
}
