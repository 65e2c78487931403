package app.collect;

/** Stand-in for the Firebase Analytics / measurement SDK internals (FixedList); plain: no network, no stored data of its own. */
public class FixedList {
    public Object[] items = new Object[0];
    public int length;
    public Object get(int i) { return items[i]; }
    public FixedList() {}
    public FixedList(Object... args) {}
}
