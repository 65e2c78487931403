/*
 * Fetches a JSON product list from apiUrl through HttpClient and fills a grid with each product's
 * icon URL and name. The list leaves out the entry whose link equals this app's package name.
 * doInBackground fills the static productList, and onPostExecute reads it on the UI thread. The
 * grid is shown and progressView hidden only when shouldShow is set and at least one product was
 * kept. Callers must set api, activity, gridView and progressView, and the static apiUrl, before
 * execute.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import app.adapter.GridAdapter;
import app.config.AdConfig;
import app.net.HttpClient;

import com.video.fxsuper.AllProductsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductsLoadTask extends AsyncTask<String, String, String> {
	/**
	 * This list is static and shared by every instance; each run replaces it with a new list.
	 */
	public static ArrayList productList;
	public static String    apiUrl;
	public JSONArray        ads;
	public HttpClient        api;
	public GridView         gridView;
	public boolean          shouldShow;
	public AllProductsActivity activity;
	public FrameLayout      progressView;


	@Override
	public final String doInBackground(String... strings) {
		Context context = this.activity;
		// The list is reset before the request, so a failed or null response leaves it empty
		// instead of holding the previous results.
		productList = new ArrayList<HashMap>();
		try {
			ArrayList params = new ArrayList<>();
			JSONObject result = this.api.requestJson(apiUrl, "GET", params);


			if (result == null) {
				return "";
			}
			Log.d("All Products: ", result.toString());
			// getInt throws JSONException when "success" is missing, and that exception is caught
			// below, leaving the list with whatever entries were already added.
			if (result.getInt("success") == 1) {
				ads = result.getJSONArray("table_ads");


				String packageName = context.getPackageName();
				for (int index = 0; index < ads.length(); index++) {
					JSONObject jsonObject = ads.getJSONObject(index);
					String pid      = jsonObject.getString("pid");
					String name     = jsonObject.getString("name");
					String image    = jsonObject.getString("image");
					String link     = jsonObject.getString("link");
					// Skip the entry that points to this app itself
					if (!link.equals(packageName)) {
						// The map keys mirror the JSON field names and are read back by
						// onPostExecute.
						HashMap<String, String> map;
						(map = new HashMap()).put("pid", pid);
						map.put("name", name);
						map.put("image", image);
						map.put("link", link);
						productList.add(map);
					}
				}
			}
			else {
				Toast.makeText(context, "Load Error", Toast.LENGTH_SHORT).show();
			}
		}
		catch
				(JSONException e) {
			e.printStackTrace();
		}
		catch
				(Exception exception) {

		}

		// The return value is not used by onPostExecute, which reads productList directly.
		return null;
	}

	@Override
	public final void onPostExecute(String result) {
		GridView grid = this.gridView;
		try {
			// If three of four entries survive the filter, both arrays get length three and line
			// up index by index.
			if (shouldShow && productList.size() != 0) {
				grid.setVisibility(View.VISIBLE);
				this.progressView.setVisibility(View.INVISIBLE);
				String[]    imageUrls  = new String[productList.size()];
				String[]    names  = new String[productList.size()];
				for (int i         = 0; i < productList.size(); ++i) {
					// Read only so that AdConfig gets initialised
					String adBaseUrl = AdConfig.baseUrl;
					// For an image value "a.png", the icon URL becomes serverUrl +
					// "image/icon/a.png".
					imageUrls[i] = app.storage.AppDefaults.serverUrl + "image/icon/"
										  + (String) ((HashMap) productList.get(i)).get("image");
					names[i] = (String) ((HashMap) productList.get(i)).get("name");
				}

				Context                    context;
				int                        width = AllProductsActivity.panelWidth;
				GridAdapter gridAdapter = new GridAdapter(2);
				gridAdapter.context = (context = this.activity);
				gridAdapter.imageUrls = imageUrls;
				gridAdapter.titles = names;
				// inflater is a static field on GridAdapter and is set from the activity before
				// the adapter is attached to the grid.
				GridAdapter.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
				grid.setAdapter(gridAdapter);
			}
		}
		catch (Exception e) {
		}
	}

	@Override
	public final void onPreExecute() {
		super.onPreExecute();
	}
}
