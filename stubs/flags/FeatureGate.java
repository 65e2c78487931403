/* Stand-in for the Google Mobile Ads SDK's internal FeatureGate (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package flags;

public class FeatureGate {
    public static final FeatureGate flag = new FeatureGate();

    public boolean isEnabled() {
        return false;
    }
}
