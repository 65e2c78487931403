/* Stand-in for the Google Mobile Ads SDK's internal AdPreferences (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package adutil;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.vt;

import org.json.JSONObject;

import java.util.Set;

/** The SDK's shared-preference values, loaded by the app's merged task. */
public class AdPreferences {
    public final Object lock = new Object();
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut;
    public String contentUrlHashes = "";
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public String contentVerticalHashes = "";
    public int versionCode = -1;
    public vt appSettings;
    public long lastBackgroundTime;
    public int requestInSessionCount = -1;
    public long firstAdRequestTime;
    public Set<String> neverPoolSlots;
    public String displayCutout = "";
    public int appMeasurementNpa = -1;
    public int sdAppMeasureNpa = -1;
    public long longSetting;
    public String inspectorInfo = "";
    public boolean linkedDevice;
    public String linkedAdUnit = "";
    public String inspectorUiStorage = "{}";
    public String stringSetting = "";
    public int hasConsentForCookies = -1;
    public JSONObject nativeAdvancedSettings = new JSONObject();

    public void notifyListeners() {
    }
}
