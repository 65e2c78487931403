package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AnalyticsController); plain: no network, no stored data of its own. */
public class AnalyticsController {
    public <T> T applyConsent(Object... args) { return null; }
    public <T> T checkOnWorker(Object... args) { return null; }
    public <T> T fetchNextTrigger(Object... args) { return null; }
    public <T> T refreshTcf(Object... args) { return null; }
    public <T> T setCollectionEnabled(Object... args) { return null; }
    public <T> T setConsent(Object... args) { return null; }
    public <T> T setDmaConsent(Object... args) { return null; }
    public <T> T startCollection(Object... args) { return null; }
    public measurement.TcfPreferenceListener tcfListener;
    public java.util.concurrent.atomic.AtomicReference<String> appInstanceId = new java.util.concurrent.atomic.AtomicReference<>();
    public app.net.RetryTask triggerFetchTask;
    public app.net.RetryTask tcfTask;
    public boolean registeringTrigger;
    public int triggerStatus;
    public Object owner;
    public measurement.ConsentDiagnostics diagnostics;
    public AnalyticsController() {}
    public AnalyticsController(Object... args) {}
}
