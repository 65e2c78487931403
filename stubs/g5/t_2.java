/* Stand-in for the Google Mobile Ads SDK's internal t_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package g5;

public class t_2 {
}
