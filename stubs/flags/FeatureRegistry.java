/* Stand-in for the Google Mobile Ads SDK's internal FeatureRegistry (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package flags;

public class FeatureRegistry {
    public static final FeatureRegistry dispatcher = new FeatureRegistry();

    public void dispatch(Object request, Object callback) {
    }
}
