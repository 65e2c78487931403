package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (x0_2); plain: no network, no stored data of its own. */
public class x0_2 {
    public Action a;
    public static class Action { public void N() {} }
    public x0_2() {}
    public x0_2(Object... args) {}
}
