package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (i4_2); plain: no network, no stored data of its own. */
public class i4_2 {
    public int W() { return 0; } // gen
    public boolean Q(String packageName, Object flag) { return false; } // gen
    public i4_2() {} // gen
    public i4_2(Object... args) {} // gen
}
