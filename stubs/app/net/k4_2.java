package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (k4_2); plain: no network, no stored data of its own. */
public class k4_2 {
    public k4_2() {}
    public k4_2(Object... args) {}
}
