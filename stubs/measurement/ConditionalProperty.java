package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConditionalProperty); plain: no network, no stored data of its own. */
public class ConditionalProperty {
    public UserProperty userProperty; // gen
    public String appId; // gen
    public static class UserProperty { public Object value; public Object getValue() { return value; } } // gen
    public ConditionalProperty() {} // gen
    public ConditionalProperty(Object... args) {} // gen
}
