package app.analyticsrules;

/** Stand-in for the Firebase Analytics / measurement SDK internals (EventRules); plain: no network, no stored data of its own. */
public class EventRules {
    public static java.util.Set<String> blockedOrigins = new java.util.HashSet<>();
    public static java.util.Set<String> blockedEvents = new java.util.HashSet<>();
    public static app.collect.FixedList blockedParams = new app.collect.FixedList();
    public EventRules() {}
    public EventRules(Object... args) {}
}
