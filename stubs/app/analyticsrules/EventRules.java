package app.analyticsrules;

/** Stand-in for the Firebase Analytics / measurement SDK internals (EventRules); plain: no network, no stored data of its own. */
public class EventRules {
    public static Object blockedEvents; // gen
    public static Object blockedOrigins; // gen
    public static app.collect.FixedList blockedParams; // gen
    public EventRules() {} // gen
    public EventRules(Object... args) {} // gen
}
