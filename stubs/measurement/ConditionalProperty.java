package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConditionalProperty); plain: no network, no stored data of its own. */
public class ConditionalProperty {
    public UserProperty userProperty;
    public String appId;
    public static class UserProperty { public Object value; public Object getValue() { return value; } }
    public ConditionalProperty() {}
    public ConditionalProperty(Object... args) {}
}
