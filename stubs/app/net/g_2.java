package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (g_2); plain: no network, no stored data of its own. */
public class g_2 {
    public Object w;
    public Object x;
    public boolean F() { return false; }
    public long y(String packageName, Object flag) { return 0L; }
    public boolean B(String packageName, Object flag) { return false; }
    public g_2() {}
    public g_2(Object... args) {}
}
