package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (n2_2); plain: no network, no stored data of its own. */
public class n2_2 {
    public Object u; // gen
    public <T> T r(Object... args) { return null; } // gen
    public <T> T s(Object... args) { return null; } // gen
    public n2_2() {} // gen
    public n2_2(Object... args) {} // gen
}
