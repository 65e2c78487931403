/*
 * In the background, POSTs a "link" field to an update script on the server. The response's
 * success value is read and then dropped, and any failure is ignored.
 */
package app.listeners;

import android.os.AsyncTask;

import app.config.AdConfig;
import app.net.HttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class UpdateDownloadTask extends AsyncTask<String, String, String> {
	public String link;
	public HttpClient api;

	public static final String UPDATE_URL;

	static {
		String baseUrl = AdConfig.baseUrl;
		// The URL is built once when the class loads, from AppDefaults.serverUrl, so that value
		// must be set by then.
		UPDATE_URL = app.storage.AppDefaults.serverUrl + "update_download_biugo.php";
	}


	@Override
	public final String doInBackground(String[] strings) {
		try {
			ArrayList<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("link", link));
            api.getClass();
			// getInt throws when the key is missing, and that exception is swallowed just like
			// network errors.
			HttpClient.requestJson(UPDATE_URL, "POST", pairs).getInt("success");

		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public final void onPostExecute(String str) {
	}

	@Override
	public final void onPreExecute() {
		super.onPreExecute();
	}
}
