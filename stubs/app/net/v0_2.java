package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (v0_2); plain: no network, no stored data of its own. */
public class v0_2 {
    public <T> T t(Object... args) { return null; }
    public v0_2() {}
    public v0_2(Object... args) {}
}
