/* Stand-in for the Google Mobile Ads SDK's internal SignalCacheEntry (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package signals;

public class SignalCacheEntry {
    public DiskCachingManager cacheManager;
    public String cacheKey;
}
