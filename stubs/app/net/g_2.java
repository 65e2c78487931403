package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (g_2); plain: no network, no stored data of its own. */
public class g_2 {
    public Object w; // gen
    public Object x; // gen
    public boolean F() { return false; } // gen
    public long y(String packageName, Object flag) { return 0L; } // gen
    public boolean B(String packageName, Object flag) { return false; } // gen
    public g_2() {} // gen
    public g_2(Object... args) {} // gen
}
