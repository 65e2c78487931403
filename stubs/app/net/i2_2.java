package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (i2_2); plain: no network, no stored data of its own. */
public class i2_2 {
    public Object w;
    public i2_2() {}
    public i2_2(Object... args) {}
}
