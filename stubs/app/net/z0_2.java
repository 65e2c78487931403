package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (z0_2); plain: no network, no stored data of its own. */
public class z0_2 {
    public <T> T b(Object... args) { return null; }
    public long a() { return 0L; }
    public z0_2() {}
    public z0_2(Object... args) {}
}
