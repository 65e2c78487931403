package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (m1_2); plain: no network, no stored data of its own. */
public class m1_2 {
    public static <T> T j(Object... args) { return null; }
    public static <T> T k(Object... args) { return null; }
    public static <T> T l(Object... args) { return null; }
    public <T> T o(Object... args) { return null; }
    public static <T> T i(Object... args) { return null; }
    public android.content.Context u;
    public app.net.j1_2 A;
    public app.net.r0_2 z;
    public app.net.a1_2 y;
    public app.net.g_2 x;
    public app.net.n2_2 G;
    public app.net.i4_2 C;
    public Uploader O;
    public Object E;
    public static class Uploader { public void v(long delayMillis) {} }
    public m1_2() {}
    public m1_2(Object... args) {}
}
