/* Stand-in for the Google Mobile Ads SDK's internal DiskCachingManager (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package signals;

public class DiskCachingManager {
    public SignalStore store = new SignalStore();

    public boolean isDisabled() {
        return true;
    }
}
