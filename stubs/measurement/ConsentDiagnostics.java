package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentDiagnostics); plain: no network, no stored data of its own. */
public class ConsentDiagnostics {
    public app.net.TriggerRegistry owner;
    public boolean isEnabled() { return false; }
    public boolean isPending() { return false; }
    public ConsentDiagnostics() {}
    public ConsentDiagnostics(Object... args) {}
}
