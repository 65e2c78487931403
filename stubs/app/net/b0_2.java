package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (b0_2); plain: no network, no stored data of its own. */
public class b0_2 {
    public <T> T a(Object... args) { return null; } // gen
    public b0_2() {} // gen
    public b0_2(Object... args) {} // gen
}
