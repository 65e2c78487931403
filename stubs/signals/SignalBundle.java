/* Stand-in for the Google Mobile Ads SDK's internal SignalBundle (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package signals;

public class SignalBundle {
    public Object params;
    public Object signals;
    public String flags;
}
