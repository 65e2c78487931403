/* Stand-in for the Google Mobile Ads SDK's internal r_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package g5;

public class r_2 {
    public void a(Object value) {
    }
}
