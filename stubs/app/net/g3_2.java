package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (g3_2); plain: no network, no stored data of its own. */
public class g3_2 {
    public <T> T C(Object... args) { return null; } // gen
    public <T> T F(Object... args) { return null; } // gen
    public <T> T H(Object... args) { return null; } // gen
    public <T> T r(Object... args) { return null; } // gen
    public <T> T s(Object... args) { return null; } // gen
    public <T> T y(Object... args) { return null; } // gen
    public Object u; // gen
    public g3_2() {} // gen
    public g3_2(Object... args) {} // gen
}
