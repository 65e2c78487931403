/*
 * Posts a link to a fixed server endpoint on a background thread and discards the reply. The link
 * and client fields must be set before execute. Any exception, such as one from a null client or a
 * missing success key, is caught and ignored, and doInBackground always returns null.
 */
package app.ads;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.net.HttpClient;
import app.storage.AppDefaults;

public final class StatsUploadTask extends AsyncTask {
    public static final String UPLOAD_URL;

    static {
        int state = AppDefaults.initialState;
        // The URL is built once when the class loads, so later changes to serverUrl do not reach
        // it.
        UPLOAD_URL = AppDefaults.serverUrl + "update_download_spiral.php";
    }

    public String link;
    public HttpClient client;

    @Override
    public final Object doInBackground(Object[] urls) {
        // DownloadTask runs this with execute() (an Object[]): no String[] cast, nothing reads it
        Object[] args = urls;
        try {
            // Construct the request to update the download count
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("link", link));
            client.requestJson(UPLOAD_URL, "POST", params).getInt("success");
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object value) {
        String result = (String) value;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
