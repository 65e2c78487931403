/* Stand-in for the Google Mobile Ads SDK's internal q2_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package d5;

public class q2_2 {
    public y_2 u;
}
