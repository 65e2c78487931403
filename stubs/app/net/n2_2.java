package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (n2_2); plain: no network, no stored data of its own. */
public class n2_2 {
    public Object u;
    public <T> T r(Object... args) { return null; }
    public <T> T s(Object... args) { return null; }
    public n2_2() {}
    public n2_2(Object... args) {}
}
