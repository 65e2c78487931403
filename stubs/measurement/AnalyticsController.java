package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AnalyticsController); plain: no network, no stored data of its own. */
public class AnalyticsController {
    public <T> T applyConsent(Object... args) { return null; } // gen
    public <T> T checkOnWorker(Object... args) { return null; } // gen
    public <T> T fetchNextTrigger(Object... args) { return null; } // gen
    public <T> T refreshTcf(Object... args) { return null; } // gen
    public <T> T setCollectionEnabled(Object... args) { return null; } // gen
    public <T> T setConsent(Object... args) { return null; } // gen
    public <T> T setDmaConsent(Object... args) { return null; } // gen
    public <T> T startCollection(Object... args) { return null; } // gen
    public measurement.TcfPreferenceListener tcfListener; // gen
    public java.util.concurrent.atomic.AtomicReference<String> appInstanceId = new java.util.concurrent.atomic.AtomicReference<>(); // gen
    public app.net.RetryTask triggerFetchTask; // gen
    public app.net.RetryTask tcfTask; // gen
    public boolean registeringTrigger; // gen
    public int triggerStatus; // gen
    public Object owner; // gen
    public measurement.ConsentDiagnostics diagnostics; // gen
    public AnalyticsController() {} // gen
    public AnalyticsController(Object... args) {} // gen
}
