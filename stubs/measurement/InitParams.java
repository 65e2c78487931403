package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (InitParams); plain: no network, no stored data of its own. */
public class InitParams {
    public com.google.android.gms.internal.measurement.t0_2 launchParams;
    public long clientVersion;
    public InitParams() {}
    public InitParams(Object... args) {}
}
