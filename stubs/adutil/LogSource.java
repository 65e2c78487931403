/* Stand-in for the Google Mobile Ads SDK's internal LogSource (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package adutil;

public class LogSource {
    public static String format(String value, String suffix) {
        return value + suffix;
    }
}
