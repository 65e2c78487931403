package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (m1_2); plain: no network, no stored data of its own. */
public class m1_2 {
    public Object A; // gen
    public Object C; // gen
    public Object E; // gen
    public Object G; // gen
    public Object O; // gen
    public Object u; // gen
    public Object x; // gen
    public Object y; // gen
    public Object z; // gen
    public static <T> T j(Object... args) { return null; } // gen
    public static <T> T k(Object... args) { return null; } // gen
    public static <T> T l(Object... args) { return null; } // gen
    public <T> T o(Object... args) { return null; } // gen
    public static <T> T i(Object... args) { return null; } // gen
    public m1_2() {} // gen
    public m1_2(Object... args) {} // gen
}
