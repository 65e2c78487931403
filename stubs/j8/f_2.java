package j8;

/** Stand-in for the Firebase Crashlytics SDK internals (f_2); plain: no network, no stored data of its own. */
public class f_2 {
    public static int d(android.content.Context context, String name, String type) { return context.getResources().getIdentifier(name, type, context.getPackageName()); }
    public f_2() {}
    public f_2(Object... args) {}
}
