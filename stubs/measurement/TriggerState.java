package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TriggerState); plain: no network, no stored data of its own. */
public class TriggerState {
    public TriggerState() {}
    public TriggerState(Object... args) {}
}
