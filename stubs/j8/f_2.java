package j8;

/** Stand-in for the Firebase Crashlytics SDK internals (f_2); plain: no network, no stored data of its own. */
public class f_2 {
    public f_2() {}
    public f_2(Object... args) {}
}
