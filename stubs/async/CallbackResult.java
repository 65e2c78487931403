/* Stand-in for the Google Mobile Ads SDK's internal CallbackResult (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package async;

public class CallbackResult {
}
