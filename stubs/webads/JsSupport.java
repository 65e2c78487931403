/* Stand-in for the Google Mobile Ads SDK's internal JsSupport (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package webads;

public class JsSupport {
    public static Boolean evaluateSupported;
}
