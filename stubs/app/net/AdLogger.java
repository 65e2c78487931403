package app.net;

/** Stand-in for the Play services base/basement/tasks internals (AdLogger); plain: no network, no stored data of its own. */
public class AdLogger extends LogMessages {
    public com.google.android.gms.internal.ads.vo log; // gen
    public AdLogger() {} // gen
    public AdLogger(Object... args) {} // gen
}
