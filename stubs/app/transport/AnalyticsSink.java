package app.transport;

/** Stand-in for the Firebase datatransport / encoders internals (AnalyticsSink); plain: no network, no stored data of its own. */
public class AnalyticsSink {
    public AnalyticsSink() {}
    public AnalyticsSink(Object... args) {}
}
