/* Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (minified). Nothing is fetched and no ad is ever shown. */
package b5;

/** a() = onInitializationComplete. */
public interface b {
    void a();
}
