package app.storage;

import java.util.ArrayList;

/**
 * Mutable shared defaults; getAdsPath appends fileSuffix to the ads folder path.
 */
public abstract class AppDefaults {
	public static String fileSuffix  = "";
	public static String initialLabel = "1";
	public static String emptyText      = "";
	public static String emptyValue = "";
	public static int    initialState = 1;
	/**
	 * Content server base (lists, thumbnails, archives, music, ads). The system property
	 * "fxsuper.server" (e.g. http://127.0.0.1:8080) points both addresses at one local server.
	 */
	public static String serverUrl  = System.getProperty("fxsuper.server", "http://203.0.113.10") + "/public_html/android_ads/";
	public static String serverUrl2 = System.getProperty("fxsuper.server", "http://203.0.113.20") + "/public_html/android_ads/";

	static {
		new ArrayList<>();
	}
}
