package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentDiagnostics); plain: no network, no stored data of its own. */
public class ConsentDiagnostics {
    public app.net.TriggerRegistry owner; // gen
    public boolean isEnabled() { return false; } // gen
    public boolean isPending() { return false; } // gen
    public ConsentDiagnostics() {} // gen
    public ConsentDiagnostics(Object... args) {} // gen
}
