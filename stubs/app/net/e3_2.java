package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (e3_2); plain: no network, no stored data of its own. */
public class e3_2 {
    public e3_2() {}
    public e3_2(Object... args) {}
}
