package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (c0_2); plain: no network, no stored data of its own. */
public class c0_2 {
    public static app.net.b0_2 v0;
    public static Object E;
    public static Object N0;
    public c0_2() {}
    public c0_2(Object... args) {}
}
