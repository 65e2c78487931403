package app.video;

/**
 * The promoted app of the preview ad screen (none unless the server names one) and the style id
 * sent with template list requests.
 */
public final class VideoDefaults {
    public static String appPackage;
    public static int styleId = 0;

    private VideoDefaults() {
    }
}
