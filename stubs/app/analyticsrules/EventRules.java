package app.analyticsrules;

/** Stand-in for the Firebase Analytics / measurement SDK internals (EventRules); plain: no network, no stored data of its own. */
public class EventRules {
    public EventRules() {}
    public EventRules(Object... args) {}
}
