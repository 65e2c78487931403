package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (g_2); plain: no network, no stored data of its own. */
public class g_2 {
    public Object w; // gen
    public Object x; // gen
    public <T> T B(Object... args) { return null; } // gen
    public <T> T F(Object... args) { return null; } // gen
    public g_2() {} // gen
    public g_2(Object... args) {} // gen
}
