package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (AnalyticsController); plain: no network, no stored data of its own. */
public class AnalyticsController {
    public AnalyticsController() {}
    public AnalyticsController(Object... args) {}
}
