package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (f1_2); plain: no network, no stored data of its own. */
public class f1_2 {
    public f1_2() {}
    public f1_2(Object... args) {}
}
