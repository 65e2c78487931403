package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (f3_2); plain: no network, no stored data of its own. */
public class f3_2 {
    public app.net.g3_2 w;
    public f3_2() {}
    public f3_2(Object... args) {}
}
