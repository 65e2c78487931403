package app.core;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ComponentBase); plain: no network, no stored data of its own. */
public class ComponentBase {
    public Object host;
    public ComponentBase() {}
    public ComponentBase(Object... args) {}
}
