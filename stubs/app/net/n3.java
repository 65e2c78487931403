package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (n3); plain: no network, no stored data of its own. */
public class n3 {
    public Object u; // gen
    public boolean x; // gen
    public Object z; // gen
    public <T> T r(Object... args) { return null; } // gen
    public n3() {} // gen
    public n3(Object... args) {} // gen
}
