package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (m1_2); plain: no network, no stored data of its own. */
public class m1_2 {
    public static <T> T j(Object... args) { return null; } // gen
    public static <T> T k(Object... args) { return null; } // gen
    public static <T> T l(Object... args) { return null; } // gen
    public <T> T o(Object... args) { return null; } // gen
    public static <T> T i(Object... args) { return null; } // gen
    public android.content.Context u; // gen
    public app.net.j1_2 A; // gen
    public app.net.r0_2 z; // gen
    public app.net.a1_2 y; // gen
    public app.net.g_2 x; // gen
    public app.net.n2_2 G; // gen
    public app.net.i4_2 C; // gen
    public Uploader O; // gen
    public Object E; // gen
    public static class Uploader { public void v(long delayMillis) {} } // gen
    public m1_2() {} // gen
    public m1_2(Object... args) {} // gen
}
