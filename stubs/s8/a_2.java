package s8;

/** Stand-in for the Firebase Crashlytics SDK internals (a_2); plain: no network, no stored data of its own. */
public interface a_2 {
    StackTraceElement[] j(StackTraceElement[] trace);
}
