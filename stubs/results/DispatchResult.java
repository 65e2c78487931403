/* Stand-in for the Google Mobile Ads SDK's internal DispatchResult (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package results;

public class DispatchResult {
}
