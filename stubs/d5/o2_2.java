/* Stand-in for the Google Mobile Ads SDK's internal o2_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package d5;

public class o2_2 {
    public q2_2 u;
}
