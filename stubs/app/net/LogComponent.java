package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (LogComponent); plain: no network, no stored data of its own. */
public class LogComponent extends app.core.ComponentBase {
    public LogComponent() {}
    public LogComponent(Object... args) {}
}
