package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (j1_2); plain: no network, no stored data of its own. */
public class j1_2 {
    public <T> T A(Object... args) { return null; }
    public void r() {}
    public j1_2() {}
    public j1_2(Object... args) {}
}
