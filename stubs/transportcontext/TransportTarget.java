package transportcontext;

/** Stand-in for the Firebase datatransport / encoders internals (TransportTarget); plain: no network, no stored data of its own. */
public class TransportTarget {
    public TransportTarget() {}
    public TransportTarget(Object... args) {}
}
