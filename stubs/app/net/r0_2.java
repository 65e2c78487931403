package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (r0_2); plain: no network, no stored data of its own. */
public class r0_2 {
    public Object F; // gen
    public Object G; // gen
    public Object H; // gen
    public r0_2() {} // gen
    public r0_2(Object... args) {} // gen
}
