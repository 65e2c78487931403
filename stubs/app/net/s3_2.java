package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (s3_2); plain: no network, no stored data of its own. */
public class s3_2 {
    public <T> T t(Object... args) { return null; }
    public s3_2() {}
    public s3_2(Object... args) {}
}
