/* Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (minified). Nothing is fetched and no ad is ever shown. */
package w4;

/** a() = onAdDismissedFullScreenContent, c() = onAdFailedToShowFullScreenContent. */
public abstract class t_2 {
    public void a() {
    }

    public void c() {
    }
}
