package factories;

/** Stand-in for the Firebase datatransport / encoders internals (InstanceFactory); plain: no network, no stored data of its own. */
public interface InstanceFactory {
    Object get();
    Object getCachedValue();
    void reset();
}
