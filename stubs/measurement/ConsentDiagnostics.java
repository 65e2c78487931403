package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentDiagnostics); plain: no network, no stored data of its own. */
public class ConsentDiagnostics {
    public ConsentDiagnostics() {}
    public ConsentDiagnostics(Object... args) {}
}
