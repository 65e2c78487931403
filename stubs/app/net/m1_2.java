package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (m1_2); plain: no network, no stored data of its own. */
public class m1_2 {
    public m1_2() {}
    public m1_2(Object... args) {}
}
