package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerRegistry); plain: no network, no stored data of its own. */
public class TriggerRegistry {
    public static <T> T applyConfig(Object... args) { return null; } // gen
    public static <T> T checkLogger(Object... args) { return null; } // gen
    public static <T> T checkSession(Object... args) { return null; } // gen
    public static <T> T checkState(Object... args) { return null; } // gen
    public static <T> T ensureActive(Object... args) { return null; } // gen
    public static <T> T ensureInitialized(Object... args) { return null; } // gen
    public static <T> T ensureNotNull(Object... args) { return null; } // gen
    public static <T> T prepareLogs(Object... args) { return null; } // gen
    public app.net.TriggerRegistry registry; // gen
    public static <T> T ensurePresent(Object... args) { return null; } // gen
    public static <T> T resetScheduler(Object... args) { return null; } // gen
    public app.net.AdLogger logger; // gen
    public app.net.LogMessages logMessages; // gen
    public app.net.LogMessages logs; // gen
    public app.net.ConfigState config; // gen
    public app.net.ConfigState configState; // gen
    public measurement.TriggerState state; // gen
    public app.net.TriggerState triggerState; // gen
    public measurement.SlideshowViewHolder settings; // gen
    public measurement.AppIdentity identity; // gen
    public measurement.Scheduler worker; // gen
    public measurement.Scheduler scheduler; // gen
    public measurement.JobComponent jobComponent; // gen
    public measurement.ServiceLink serviceLink; // gen
    public measurement.LocalStore localStore; // gen
    public measurement.DeviceInfo deviceInfo; // gen
    public measurement.SessionTracker sessionTracker; // gen
    public measurement.AnalyticsController controller; // gen
    public android.content.Context context; // gen
    public java.util.concurrent.atomic.AtomicInteger readyCount = new java.util.concurrent.atomic.AtomicInteger(); // gen
    public Object clock; // gen
    public int componentCount; // gen
    public long firstOpenTime; // gen
    public app.net.AdSession adSession; // gen
    public app.net.ConfigReader configReader; // gen
    public String resourcePackage; // gen
    public boolean initialized; // gen
    public measurement.AppIdentity getIdentity() { return identity; } // gen
    public boolean canUpload() { return false; } // gen
    public boolean isEnabled() { return false; } // gen
    public int getCollectionState() { return 0; } // gen
    public p6.m_2 store() { return new p6.m_2(); } // gen
    public measurement.ServiceLink link() { return serviceLink; } // gen
    public measurement.AppIdentity getAppInfo() { return identity; } // gen
    public TriggerRegistry() {} // gen
    public TriggerRegistry(Object... args) {} // gen
}
