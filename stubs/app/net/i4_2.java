package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (i4_2); plain: no network, no stored data of its own. */
public class i4_2 {
    public int W() { return 0; }
    public boolean Q(String packageName, Object flag) { return false; }
    public i4_2() {}
    public i4_2(Object... args) {}
}
