/* Stand-in for the Google Mobile Ads SDK's internal a_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package f5;

public class a_2 {
}
