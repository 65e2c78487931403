package measurement;

/** Stand-in for the Firebase Analytics / measurement SDK internals (TcfPreferenceListener); plain: no network, no stored data of its own. */
public class TcfPreferenceListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    @Override public void onSharedPreferenceChanged(android.content.SharedPreferences prefs, String key) {}
    public TcfPreferenceListener() {}
    public TcfPreferenceListener(Object... args) {}
}
