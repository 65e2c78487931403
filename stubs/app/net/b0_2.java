package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (b0_2); plain: no network, no stored data of its own. */
public class b0_2 {
    public <T> T a(Object... args) { return null; }
    public b0_2() {}
    public b0_2(Object... args) {}
}
