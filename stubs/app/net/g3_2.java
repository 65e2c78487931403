package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (g3_2); plain: no network, no stored data of its own. */
public class g3_2 {
    public g3_2() {}
    public g3_2(Object... args) {}
}
