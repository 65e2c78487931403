package app.core;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ComponentBase); plain: no network, no stored data of its own. */
public class ComponentBase {
    public Object host; // gen
    public ComponentBase() {} // gen
    public ComponentBase(Object... args) {} // gen
}
