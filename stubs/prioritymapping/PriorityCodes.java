package prioritymapping;

/** Stand-in for the Firebase datatransport / encoders internals (PriorityCodes); plain: no network, no stored data of its own. */
public class PriorityCodes {
    public PriorityCodes() {}
    public PriorityCodes(Object... args) {}
}
