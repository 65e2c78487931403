package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentDiagnostics); plain: no network, no stored data of its own. */
public class ConsentDiagnostics {
    public app.net.ConfigState owner; // gen
    public <T> T isEnabled(Object... args) { return null; } // gen
    public <T> T isPending(Object... args) { return null; } // gen
    public ConsentDiagnostics() {} // gen
    public ConsentDiagnostics(Object... args) {} // gen
}
