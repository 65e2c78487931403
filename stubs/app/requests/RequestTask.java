/* Stand-in for the Google Mobile Ads SDK's internal RequestTask (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package app.requests;

import android.content.Context;

/** A logging request: nothing is sent, execute() does no work. */
public class RequestTask {
    public final Context context;
    public final String url;
    public final String data;

    public RequestTask(Context context, String url, String data, Object extra) {
        this.context = context;
        this.url = url;
        this.data = data;
    }

    public void execute() {
    }
}
