package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (m3_2); plain: no network, no stored data of its own. */
public class m3_2 {
    public <T> T c(Object... args) { return null; }
    public m3_2() {}
    public m3_2(Object... args) {}
}
