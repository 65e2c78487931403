package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConsentValue); plain: no network, no stored data of its own. */
public enum ConsentValue {
    UNINITIALIZED;
}
