package app.net;

/** Stand-in for the Firebase Analytics / measurement SDK internals (ConfigState); plain: no network, no stored data of its own. */
public class ConfigState {
    public app.net.ConfigState config; // gen
    public android.content.SharedPreferences prefs; // gen
    public boolean hasBeenOpened; // gen
    public com.google.android.gms.internal.ads.mn healthMonitor; // gen
    public prefs.StringPreference adIdPref; // gen
    public prefs.StringPreference appInstanceIdPref; // gen
    public prefs.StringPreference rolloutsPref; // gen
    public measurement.LongPreference firstOpen; // gen
    public measurement.LongPreference sessionId; // gen
    public Object owner; // gen
    public boolean initialized; // gen
    public Snapshot consentSnapshot; // gen
    public Flag launchFlag; // gen
    public Storage storage; // gen
    public android.content.SharedPreferences getPrefs() { return prefs; } // gen
    public android.content.SharedPreferences getDefaultPrefs() { return prefs; } // gen
    public measurement.ConsentSettings getConsent() { return new measurement.ConsentSettings(); } // gen
    public boolean isSessionExpired(long now) { return false; } // gen
    public void checkOnWorker() {} // gen
    public void setDeferredCollection(boolean deferred) {} // gen
    public static class Snapshot { public android.os.Bundle read() { return null; } } // gen
    public static class Flag { public boolean value; public void setValue(boolean v) { value = v; } } // gen
    public static class Storage { public android.os.Bundle saved; public void save(android.os.Bundle b) { saved = b; } } // gen
    public android.util.SparseArray<Long> getUriSources() { return new android.util.SparseArray<>(); } // gen
    public ConfigState() {} // gen
    public ConfigState(Object... args) {} // gen
}
