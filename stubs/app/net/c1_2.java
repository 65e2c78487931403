package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (c1_2); plain: no network, no stored data of its own. */
public class c1_2 {
    public c1_2() {}
    public c1_2(Object... args) {}
}
