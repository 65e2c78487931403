package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (r0_2); plain: no network, no stored data of its own. */
public class r0_2 {
    public r0_2() {}
    public r0_2(Object... args) {}
}
