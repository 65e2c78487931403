package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConditionalProperty); plain: no network, no stored data of its own. */
public class ConditionalProperty {
    public String appId; // gen
    public Object userProperty; // gen
    public ConditionalProperty() {} // gen
    public ConditionalProperty(Object... args) {} // gen
}
