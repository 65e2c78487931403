package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (g_2); plain: no network, no stored data of its own. */
public class g_2 {
    public g_2() {}
    public g_2(Object... args) {}
}
