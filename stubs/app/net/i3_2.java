package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (i3_2); plain: no network, no stored data of its own. */
public class i3_2 {
    public <T> T t(Object... args) { return null; }
    public app.net.z0_2 B;
    public i3_2() {}
    public i3_2(Object... args) {}
}
