package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (b3_2); plain: no network, no stored data of its own. */
public class b3_2 {
    public b3_2() {}
    public b3_2(Object... args) {}
}
