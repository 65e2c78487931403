package factories;

/** Stand-in for the Firebase datatransport / encoders internals (InstanceFactory); plain: no network, no stored data of its own. */
public class InstanceFactory {
    public InstanceFactory() {}
    public InstanceFactory(Object... args) {}
}
