package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (l3_2); plain: no network, no stored data of its own. */
public class l3_2 {
    public app.net.i2_2 w;
    public long u;
    public long v;
    public l3_2() {}
    public l3_2(Object... args) {}
}
