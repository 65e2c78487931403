package p8;

/** Stand-in for the Firebase Crashlytics SDK internals (c_2); plain: no network, no stored data of its own. */
public class c_2 {
    public Object w;
    public c_2() {}
    public c_2(Object... args) {}
}
