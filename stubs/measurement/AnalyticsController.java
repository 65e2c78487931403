package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AnalyticsController); plain: no network, no stored data of its own. */
public class AnalyticsController {
    public Object appInstanceId; // gen
    public measurement.ConsentDiagnostics diagnostics; // gen
    public app.net.TriggerRegistry owner; // gen
    public boolean registeringTrigger; // gen
    public Object tcfListener; // gen
    public Object tcfTask; // gen
    public Object triggerFetchTask; // gen
    public int triggerStatus; // gen
    public <T> T applyConsent(Object... args) { return null; } // gen
    public <T> T checkOnWorker(Object... args) { return null; } // gen
    public <T> T fetchNextTrigger(Object... args) { return null; } // gen
    public <T> T refreshTcf(Object... args) { return null; } // gen
    public <T> T setCollectionEnabled(Object... args) { return null; } // gen
    public <T> T setConsent(Object... args) { return null; } // gen
    public <T> T setDmaConsent(Object... args) { return null; } // gen
    public <T> T startCollection(Object... args) { return null; } // gen
    public AnalyticsController() {} // gen
    public AnalyticsController(Object... args) {} // gen
}
