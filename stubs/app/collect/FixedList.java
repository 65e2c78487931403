package app.collect;

/** Stand-in for the Firebase Analytics / measurement SDK internals (FixedList); plain: no network, no stored data of its own. */
public class FixedList {
    public int length; // gen
    public <T> T get(Object... args) { return null; } // gen
    public FixedList() {} // gen
    public FixedList(Object... args) {} // gen
}
