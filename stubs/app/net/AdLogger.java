package app.net;

/** Stand-in for the Play services base/basement/tasks internals (AdLogger); plain: no network, no stored data of its own. */
public class AdLogger extends LogMessages {
    public com.google.android.gms.internal.ads.vo log;
    public AdLogger() {}
    public AdLogger(Object... args) {}
}
