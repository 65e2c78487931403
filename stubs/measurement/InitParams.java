package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (InitParams); plain: no network, no stored data of its own. */
public class InitParams {
    public long clientVersion; // gen
    public Object launchParams; // gen
    public InitParams() {} // gen
    public InitParams(Object... args) {} // gen
}
