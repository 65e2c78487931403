/*
 * Fetches lists from the server off the UI thread and hands them to one of three screens, with the
 * constructor used fixing the mode: the photo slideshow screen gives mode 0, the video slideshow
 * screen mode 1 and the music screen mode 2. Modes 0 and 1 POST a style value, collect each row's
 * "type_art" string in the background, then add one tab or chip per non-empty string in
 * onPostExecute. Mode 2 GETs the online music list and delivers each row to the music screen
 * through publishProgress and onProgressUpdate.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import app.net.HttpClient;
import app.slideshow.LinkInfo;
import app.storage.AppDefaults;
import app.storage.StoragePaths;
import app.storage2.AppUtils;
import app.video.VideoDefaults;

import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.ListMusicActivity;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadDataTask extends AsyncTask {
    // 0: photo categories, 1: video categories, 2: online music
    public final int mode;
    public final Activity activity;
    public final Object api;
    /**
     * In modes 0 and 1 this is an ArrayList of category strings filled in the background; in mode
     * 2 it holds the second constructor argument, an Activity used as the Context.
     */
    public final Object items;
    /**
     * Holds the last JSON array read; it is written and read only on the worker thread.
     */
    public JSONArray response;
    public final String url;

    /**
     * Chosen when the caller is the ListDesignSlideshowActivity in the video templates package;
     * this overload and the PHOTO one differ only in the parameter's class.
     */
    public LoadDataTask(ListDesignSlideshowActivity activity) {
        this.mode = 1;
        this.activity = activity;
        this.api = new HttpClient(18);
        this.response = null;
        this.items = new ArrayList();
        String appPackage = VideoDefaults.appPackage;
        this.url = AppDefaults.serverUrl2 + "get_all_video_super_type.php";
    }

    /**
     * The first argument is the screen whose list and adapter onProgressUpdate updates; the second
     * is stored in items and used as the Context in the background step.
     */
    public LoadDataTask(ListMusicActivity activity, Activity act) {
        this.mode = 2;
        this.activity = activity;
        this.api = new HttpClient(18);
        this.response = null;
        this.items = act;
        String appPackage = VideoDefaults.appPackage;
        this.url = AppDefaults.serverUrl2 + "get_data_music_online.php";
    }

    public LoadDataTask(com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity activity) {
        this.mode = 0;
        this.activity = activity;
        this.api = new HttpClient(20);
        this.response = null;
        this.items = new ArrayList();
        String baseDir = StoragePaths.baseDir;
        int i = AppDefaults.initialState;
        this.url = AppDefaults.serverUrl + "get_all_sprial_type_art.php";
    }

    @Override
    public Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                String[] args = (String[]) params;
                String str = "";
                new ArrayList();
                try {
                    ArrayList params2 = new ArrayList();
                    // The label held in AppDefaults is sent as the "style" field; for example a
                    // label of "1" posts style=1.
                    params2.add(new BasicNameValuePair("style", "" + AppDefaults.initialLabel));
                    HttpClient httpClient = (HttpClient) this.api;
                    httpClient.getClass();
                    JSONObject jSONObject = HttpClient.requestJson(this.url, "POST", params2);
                    // Without a JSON response the task returns "" and leaves items empty, so no
                    // tabs are added; a JSONException instead returns null but keeps any strings
                    // already added.
                    if (jSONObject == null) {
                        return str;
                    }
                    Log.d("All Products: ", jSONObject.toString());
                    // Any "success" value other than 1 leaves items empty without raising an
                    // error.
                    if (jSONObject.getInt("success") == 1) {
                        this.response = jSONObject.getJSONArray("table_spiral");
                        for (int i2 = 0; i2 < this.response.length(); i2++) {
                            String string = this.response.getJSONObject(i2).getString("type_art");
                            ((ArrayList) this.items).add(string);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 1: {
                String[] args = (String[]) params;
                String str = "";
                new ArrayList();
                try {
                    ArrayList params2 = new ArrayList();
                    // Same request as mode 0, but the style comes from VideoDefaults and the rows
                    // come from a different table.
                    params2.add(new BasicNameValuePair("style", "" + VideoDefaults.styleId));
                    HttpClient apiClient = (HttpClient) this.api;
                    apiClient.getClass();
                    JSONObject jSONObject = HttpClient.requestJson(this.url, "POST", params2);
                    if (jSONObject == null) {
                        return str;
                    }
                    Log.d("All Products: ", jSONObject.toString());
                    if (jSONObject.getInt("success") == 1) {
                        this.response = jSONObject.getJSONArray("table_biugo_magic_super");
                        for (int i2 = 0; i2 < this.response.length(); i2++) {
                            String string = this.response.getJSONObject(i2).getString("type_art");
                            ((ArrayList) this.items).add(string);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
            default: {
                String[] args = (String[]) params;
                Context context = (Activity) this.items;
                new ArrayList();
                ArrayList params2 = new ArrayList();
                ((HttpClient) this.api).getClass();
                // Mode 2 sends no parameters; requestJson sits outside the try, so only JSON
                // parsing errors are caught below.
                JSONObject jSONObject = HttpClient.requestJson(this.url, "GET", params2);
                if (jSONObject == null) {
                    return "";
                }
                Log.d("All Products: ", jSONObject.toString());
                try {
                    if (jSONObject.getInt("success") == 1) {
                        this.response = jSONObject.getJSONArray("data_music_online");
                        String packageName = context.getPackageName();
                        String path = Environment.getExternalStorageDirectory().getPath();
                        context.getPackageName();
                        for (int i = 0; i < this.response.length(); i++) {
                            JSONObject row = this.response.getJSONObject(i);
                            String id = row.getString("id");
                            String name = row.getString("name");
                            String link = row.getString("link");
                            String author = row.getString("author");
                            String duration = row.getString("duration");
                            String icon = row.getString("icon");
                            AppUtils.createDirectories();
                            // Each row is published as soon as it is parsed, so the music list
                            // fills on the UI thread while later rows are still being read;
                            // LinkInfo takes name, link, duration and author in that order.
                            publishProgress(new Object[]{new LinkInfo(name, link, duration, author)});
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        switch (mode) {
            case 0: {
                // obj is "" or null here and is not used; only items decides which tabs are added.
                String str = (String) obj;
                ArrayList arrayList = (ArrayList) this.items;
                try {
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Empty strings are skipped so no blank tab appears; an exception from
                        // addTab ends the loop silently and leaves the earlier tabs in place.
                        if (!((String) arrayList.get(i)).equals("")) {
                            ((com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity) this.activity).addTab((String) arrayList.get(i));
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 1: {
                String str = (String) obj;
                ArrayList arrayList = (ArrayList) this.items;
                try {
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (!((String) arrayList.get(i)).equals("")) {
                            ((ListDesignSlideshowActivity) this.activity).addCategoryChip((String) arrayList.get(i));
                        }
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            // Mode 2 has nothing left to do here because every row was already delivered through
            // onProgressUpdate.
            default: {
                String str = (String) obj;
                return;
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0:
                super.onPreExecute();
                return;
            case 1:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        switch (mode) {
            // Runs on the UI thread once per published row: the row is appended to the static
            // musicList, the loading view is hidden and the adapter is redrawn, so the list
            // appears as soon as the first row arrives.
            case 2: {
                super.onProgressUpdate(values);
                for (Object value : values) {
                    ListMusicActivity.musicList.add((LinkInfo) value);
                }
                ListMusicActivity listMusicActivity = (ListMusicActivity) this.activity;
                listMusicActivity.loadingLayout.setVisibility(View.INVISIBLE);
                listMusicActivity.adapter.notifyDataSetChanged();
                return;
            }
            default:
                super.onProgressUpdate(values);
                return;
        }
    }
}
