package app.config;

/**
 * App-wide flags and constants: whether a video is being made (the save screens set it, their
 * buttons refuse to act while it is set), the ad server base, the promoted app and ad files (the
 * homes' EncodeTask kind 0 loads them from the server) and the ad unit ids (empty: ads never fill).
 */
public final class AdConfig {
    /** True while a save screen is making its video. */
    public static boolean isCreating = false;

    public static final String baseUrl = app.storage.AppDefaults.serverUrl;
    public static final String serverUrl = baseUrl;
    public static final String adFolder = "SUPER_FX";

    /** Promoted app and its ad files: none until EncodeTask kind 0 loads them. */
    public static String packageName = "";
    public static String packageId = "";
    public static String promotedPackage = "";
    public static String adType = "";
    public static String value = "";
    public static String fileName = "";
    public static String adName = "";
    public static String adVideoName = "";
    public static String bannerFile = "";
    /** Cached promotion video under AppUtils.getVideoAdsDir(). */
    public static String fileName_VformatMp4 = "";

    /** Ad unit ids. */
    public static final String adUnitId = "";
    public static final String bannerUnitId = "";
    public static final String bannerId = "";
    public static final String bannerAdUnitId = "";
    public static final String banner = "";

    private AdConfig() {
    }
}
