package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (InitParams); plain: no network, no stored data of its own. */
public class InitParams {
    public com.google.android.gms.internal.measurement.t0_2 launchParams; // gen
    public long clientVersion; // gen
    public InitParams() {} // gen
    public InitParams(Object... args) {} // gen
}
