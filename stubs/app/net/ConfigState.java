package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConfigState); plain: no network, no stored data of its own. */
public class ConfigState {
    public app.net.ConfigState config;
    public android.content.SharedPreferences prefs;
    public boolean hasBeenOpened;
    public com.google.android.gms.internal.ads.mn healthMonitor;
    public prefs.StringPreference adIdPref;
    public prefs.StringPreference appInstanceIdPref;
    public prefs.StringPreference rolloutsPref;
    public measurement.LongPreference firstOpen;
    public measurement.LongPreference sessionId;
    public Object owner;
    public boolean initialized;
    public Snapshot consentSnapshot;
    public Flag launchFlag;
    public Storage storage;
    public android.content.SharedPreferences getPrefs() { return prefs; }
    public android.content.SharedPreferences getDefaultPrefs() { return prefs; }
    public measurement.ConsentSettings getConsent() { return new measurement.ConsentSettings(); }
    public boolean isSessionExpired(long now) { return false; }
    public void checkOnWorker() {}
    public void setDeferredCollection(boolean deferred) {}
    public static class Snapshot { public android.os.Bundle read() { return null; } }
    public static class Flag { public boolean value; public void setValue(boolean v) { value = v; } }
    public static class Storage { public android.os.Bundle saved; public void save(android.os.Bundle b) { saved = b; } }
    public android.util.SparseArray<Long> getUriSources() { return new android.util.SparseArray<>(); }
    public ConfigState() {}
    public ConfigState(Object... args) {}
}
