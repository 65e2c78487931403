package app.collect;

/** Stand-in for the Firebase Analytics / measurement SDK internals (FixedList); plain: no network, no stored data of its own. */
public class FixedList {
    public FixedList() {}
    public FixedList(Object... args) {}
}
