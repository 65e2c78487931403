/*
 * requestJson builds a form string from the pairs, sends it as query or body over
 * HttpURLConnection, reads the whole answer into memory and parses it; an opened connection is
 * disconnected on both success and failure.
 */
package app.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * The app's JSON client for the content server: sends the form parameters by GET (as a query)
 * or POST (url-encoded body) and parses the answer as a JSON object. Any failure gives null.
 */
public final class HttpClient {
    public final int kind;

    public HttpClient(int kind) {
        this.kind = kind;
    }

    public static JSONObject requestJson(String url, String method, List<? extends NameValuePair> params) {
        StringBuilder form = new StringBuilder();
        HttpURLConnection connection = null;
        try {
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Names and values are form-encoded as UTF-8, so a space becomes '+'; a pair with
                // a null value is sent as "name=".
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            // Only the exact string "POST" posts; "post", null or any other method is sent as GET.
            boolean post = "POST".equals(method);
            if (!post && form.length() > 0) {
                // Example: "api?x=1" with a=b becomes "api?x=1&a=b", while "api" becomes
                // "api?a=b".
                url = url + (url.contains("?") ? "&" : "?") + form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                byte[] body = form.toString().getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // getInputStream throws for HTTP error statuses, so a 4xx or 5xx answer also returns
            // null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // An answer that is not a JSON object throws JSONException and yields null.
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("HttpClient", "request failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
