package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (g3_2); plain: no network, no stored data of its own. */
public class g3_2 {
    public <T> T C(Object... args) { return null; }
    public <T> T F(Object... args) { return null; }
    public <T> T H(Object... args) { return null; }
    public <T> T r(Object... args) { return null; }
    public <T> T s(Object... args) { return null; }
    public <T> T y(Object... args) { return null; }
    public Object u;
    public g3_2() {}
    public g3_2(Object... args) {}
}
