package p6;

/** Stand-in for the ? (d4_2); plain: no network, no stored data of its own. */
public class d4_2 {
    public <T> T N(Object... args) { return null; } // gen
    public <T> T f(Object... args) { return null; } // gen
    public app.net.v0_2 B; // gen
    public app.net.i3_2 C; // gen
    public app.net.c1_2 E; // gen
    public java.util.concurrent.atomic.AtomicBoolean G = new java.util.concurrent.atomic.AtomicBoolean(); // gen
    public int L; // gen
    public int M; // gen
    public app.net.f1_2 u; // gen
    public p6.m_2 w; // gen
    public app.net.x0_2 x; // gen
    public app.net.s3_2 y; // gen
    public p6.c_2 z; // gen
    public app.net.r0_2 a() { return new app.net.r0_2(); } // gen
    public app.net.j1_2 b() { return new app.net.j1_2(); } // gen
    public app.net.g_2 d0() { return new app.net.g_2(); } // gen
    public static void T(Object component) {} // gen
    public d4_2() {}
    public d4_2(Object... args) {}
}
