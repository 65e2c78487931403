package providers;

/** Stand-in for the Firebase datatransport / encoders internals (InstanceProvider); plain: no network, no stored data of its own. */
public class InstanceProvider {
    public InstanceProvider() {}
    public InstanceProvider(Object... args) {}
}
