package provider;

/** Stand-in for a library initializer/provider whose get() yields the value. */
public interface Initializer {
    Object get();
}
