package p6;

/** Stand-in for the Firebase Crashlytics SDK internals (a0_2); plain: no network, no stored data of its own. */
public class a0_2 {
    public a0_2() {}
    public a0_2(Object... args) {}
}
