package p6;

/** Stand-in for the ? (d4_2); plain: no network, no stored data of its own. */
public class d4_2 {
    public <T> T N(Object... args) { return null; }
    public <T> T f(Object... args) { return null; }
    public app.net.v0_2 B;
    public app.net.i3_2 C;
    public app.net.c1_2 E;
    public java.util.concurrent.atomic.AtomicBoolean G = new java.util.concurrent.atomic.AtomicBoolean();
    public int L;
    public int M;
    public app.net.f1_2 u;
    public p6.m_2 w;
    public app.net.x0_2 x;
    public app.net.s3_2 y;
    public p6.c_2 z;
    public app.net.r0_2 a() { return new app.net.r0_2(); }
    public app.net.j1_2 b() { return new app.net.j1_2(); }
    public app.net.g_2 d0() { return new app.net.g_2(); }
    public static void T(Object component) {}
    public d4_2() {}
    public d4_2(Object... args) {}
}
