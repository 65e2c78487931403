package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerRegistry); plain: no network, no stored data of its own. */
public class TriggerRegistry {
    public static <T> T applyConfig(Object... args) { return null; }
    public static <T> T checkLogger(Object... args) { return null; }
    public static <T> T checkSession(Object... args) { return null; }
    public static <T> T checkState(Object... args) { return null; }
    public static <T> T ensureActive(Object... args) { return null; }
    public static <T> T ensureInitialized(Object... args) { return null; }
    public static <T> T ensureNotNull(Object... args) { return null; }
    public static <T> T prepareLogs(Object... args) { return null; }
    public app.net.TriggerRegistry registry;
    public static <T> T ensurePresent(Object... args) { return null; }
    public static <T> T resetScheduler(Object... args) { return null; }
    public app.net.AdLogger logger;
    public app.net.LogMessages logMessages;
    public app.net.LogMessages logs;
    public app.net.ConfigState config;
    public app.net.ConfigState configState;
    public measurement.TriggerState state;
    public app.net.TriggerState triggerState;
    public measurement.SlideshowViewHolder settings;
    public measurement.AppIdentity identity;
    public measurement.Scheduler worker;
    public measurement.Scheduler scheduler;
    public measurement.JobComponent jobComponent;
    public measurement.ServiceLink serviceLink;
    public measurement.LocalStore localStore;
    public measurement.DeviceInfo deviceInfo;
    public measurement.SessionTracker sessionTracker;
    public measurement.AnalyticsController controller;
    public android.content.Context context;
    public java.util.concurrent.atomic.AtomicInteger readyCount = new java.util.concurrent.atomic.AtomicInteger();
    public Object clock;
    public int componentCount;
    public long firstOpenTime;
    public app.net.AdSession adSession;
    public app.net.ConfigReader configReader;
    public String resourcePackage;
    public boolean initialized;
    public measurement.AppIdentity getIdentity() { return identity; }
    public boolean canUpload() { return false; }
    public boolean isEnabled() { return false; }
    public int getCollectionState() { return 0; }
    public p6.m_2 store() { return new p6.m_2(); }
    public measurement.ServiceLink link() { return serviceLink; }
    public measurement.AppIdentity getAppInfo() { return identity; }
    public TriggerRegistry() {}
    public TriggerRegistry(Object... args) {}
}
