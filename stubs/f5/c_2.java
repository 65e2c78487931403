/* Stand-in for the Google Mobile Ads SDK's internal c_2 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package f5;

public class c_2 {
    /** Overlay delegate callback; the stand-in shows no overlay, so there is nothing to do. */
    public void c4() {
    }
}
