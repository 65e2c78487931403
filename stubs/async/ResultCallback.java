/* Stand-in for the Google Mobile Ads SDK's internal ResultCallback (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package async;

public class ResultCallback {
    public void deliver(Object result) {
    }
}
