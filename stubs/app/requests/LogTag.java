/* Stand-in for the Google Mobile Ads SDK's internal LogTag (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.requests;

public class LogTag {
}
