/*
 * Loads slideshow entries for the photo list screen. The background step POSTs
 * AppDefaults.initialLabel either as "style" to styleUrl in mode 0 or as "type_art" to spiralUrl
 * in any other mode, and turns each row of "table_spiral" into a map of seven string fields.
 * onPostExecute dismisses the progress dialog, shows the empty view when no rows came back, and
 * otherwise writes each map as a SlideshowItem into the screen's list, filling "color"
 * placeholders first and inserting blank items at fixed spacing. Callers set activity, api, list,
 * emptyView, loaded and the static URL for their mode before execute.
 */
package app.ads;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.feed.SlideshowItem;
import app.net.HttpClient;
import app.storage.AppDefaults;
import app.storage.StoragePaths;
import app.storage2.AppUtils;

import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadSpiralTask extends AsyncTask {
    /**
     * Both URLs are static and shared by all instances; mode 0 reads styleUrl and every other mode
     * reads spiralUrl.
     */
    public static String spiralUrl;
    public static String styleUrl;
    public ListDesignSlideshowActivity activity;
    public HttpClient api;
    /**
     * Replaced by a new list at the start of each background run, so an instance holds only the
     * rows from its own request.
     */
    public ArrayList items;
    /**
     * Only when true does onPostExecute copy rows into list; when false and rows exist, nothing
     * changes on screen except the dismissed dialog.
     */
    public boolean loaded;
    /**
     * The screen's own list, shared with its adapter; onPostExecute edits it in place on the UI
     * thread.
     */
    public ArrayList list;
    /**
     * Shown when a request yields no rows, and hidden once rows are written.
     */
    public FrameLayout emptyView;
    public JSONArray response;
    // 0: query by style, otherwise by art type
    public final int mode;

    public LoadSpiralTask(int mode) {
        this.mode = mode;
    }

    @Override
    public Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                String[] args = (String[]) params;
                String str = "";
                this.items = new ArrayList();
                try {
                    ArrayList params2 = new ArrayList();
                    params2.add(new BasicNameValuePair("style", "" + AppDefaults.initialLabel));
                    HttpClient httpClient = this.api;
                    httpClient.getClass();
                    JSONObject jSONObject = HttpClient.requestJson(styleUrl, "POST", params2);
                    // Without a JSON response the task returns "" with items empty, so
                    // onPostExecute shows the empty view.
                    if (jSONObject == null) {
                        return str;
                    }
                    Log.d("All Products: ", jSONObject.toString());
                    // Rows are read only when "success" is 1, and any other value also ends with
                    // the empty view shown; a JSONException keeps the rows parsed before it.
                    if (jSONObject.getInt("success") == 1) {
                        this.response = jSONObject.getJSONArray("table_spiral");
                        String packageName = this.activity.getPackageName();
                        Environment.getExternalStorageDirectory().getPath();
                        for (int i2 = 0; i2 < this.response.length(); i2++) {
                            JSONObject jSONObject2 = this.response.getJSONObject(i2);
                            String id = jSONObject2.getString("id");
                            String icon = jSONObject2.getString("icon");
                            String link = jSONObject2.getString("link");
                            String string4 = jSONObject2.getString("lock1");
                            String style = jSONObject2.getString("style");
                            String textName = jSONObject2.getString("text_name");
                            String downloadCount = jSONObject2.getString("download_count");
                            StoragePaths.createFolders();
                            // The map keys match the JSON names so onPostExecute can read each
                            // value back by the same string.
                            HashMap hashMap = new HashMap();
                            hashMap.put("id", id);
                            hashMap.put("icon", icon);
                            hashMap.put("link", link);
                            hashMap.put("lock1", string4);
                            hashMap.put("text_name", textName);
                            hashMap.put("download_count", downloadCount);
                            hashMap.put("style", style);
                            this.items.add(hashMap);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
            default: {
                String[] args = (String[]) params;
                String str = "";
                this.items = new ArrayList();
                try {
                    ArrayList params2 = new ArrayList();
                    // This is the label FilterTabClickListener takes from the clicked tab, sent
                    // under "type_art" instead of "style".
                    params2.add(new BasicNameValuePair("type_art", "" + AppDefaults.initialLabel));
                    HttpClient httpClient = this.api;
                    httpClient.getClass();
                    JSONObject jSONObject = HttpClient.requestJson(spiralUrl, "POST", params2);
                    if (jSONObject == null) {
                        return str;
                    }
                    Log.d("All Products: ", jSONObject.toString());
                    if (jSONObject.getInt("success") == 1) {
                        this.response = jSONObject.getJSONArray("table_spiral");
                        String packageName = this.activity.getPackageName();
                        String path = Environment.getExternalStorageDirectory().getPath();
                        for (int i = 0; i < this.response.length(); i++) {
                            JSONObject jSONObject2 = this.response.getJSONObject(i);
                            String id = jSONObject2.getString("id");
                            String icon = jSONObject2.getString("icon");
                            String link = jSONObject2.getString("link");
                            String string4 = jSONObject2.getString("lock1");
                            String style = jSONObject2.getString("style");
                            String textName = jSONObject2.getString("text_name");
                            String downloadCount = jSONObject2.getString("download_count");
                            StoragePaths.createFolders();
                            HashMap hashMap = new HashMap();
                            hashMap.put("id", id);
                            hashMap.put("icon", icon);
                            hashMap.put("link", link);
                            hashMap.put("lock1", string4);
                            hashMap.put("text_name", textName);
                            hashMap.put("download_count", downloadCount);
                            hashMap.put("style", style);
                            this.items.add(hashMap);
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
                String str = (String) obj;
                FrameLayout frameLayout = this.emptyView;
                ListDesignSlideshowActivity listDesignSlideshowActivity = this.activity;
                ArrayList arrayList = this.list;
                try {
                    AppUtils.dismissProgressDialog();
                    // items is empty whenever no row was parsed, whatever the cause.
                    if (this.items.size() == 0) {
                        frameLayout.setVisibility(View.VISIBLE);
                    } else if (this.loaded) {
                        frameLayout.setVisibility(View.INVISIBLE);
                        // Rows are written in server order; refreshList runs after each row and
                        // once more after the loop.
                        for (int i = 0; i < this.items.size(); i++) {
                            String link = (String) ((HashMap) this.items.get(i)).get("link");
                            String icon = (String) ((HashMap) this.items.get(i)).get("icon");
                            String str4 = (String) ((HashMap) this.items.get(i)).get("lock1");
                            String textName = (String) ((HashMap) this.items.get(i)).get("text_name");
                            String downloadCount = (String) ((HashMap) this.items.get(i)).get("download_count");
                            String style = (String) ((HashMap) this.items.get(i)).get("style");
                            // fill the first "color" placeholder, or append when none is left
                            int slot = 0;
                            while (true) {
                                if (slot >= arrayList.size()) {
                                    arrayList.add(new SlideshowItem(link, icon, str4, style, textName, downloadCount));
                                    // After an append, a blank entry follows when the size is
                                    // exactly 6 or any multiple of 7 above 6, such as 14 or 21.
                                    if (arrayList.size() == 6 || (arrayList.size() % 7 == 0 && arrayList.size() > 6)) {
                                        arrayList.add(new SlideshowItem());
                                    }
                                    break;
                                }
                                // The scan reads link on every entry, so an entry with a null link
                                // throws and the catch below ends the whole update silently.
                                if (!((SlideshowItem) arrayList.get(slot)).link.equals("color")) {
                                    slot++;
                                    continue;
                                }
                                arrayList.set(slot, new SlideshowItem(link, icon, str4, style, textName, downloadCount));
                                // When the filled slot is 7, 14, 21 and so on, a blank
                                // SlideshowItem is inserted at that index, which pushes the row
                                // just written one place later.
                                if (slot == 7 || (slot % 7 == 0 && slot > 7)) {
                                    arrayList.add(slot, new SlideshowItem());
                                }
                                // break leaves the scan after one placement, so each row takes at
                                // most one slot.
                                listDesignSlideshowActivity.refreshList();
                                break;
                            }
                            listDesignSlideshowActivity.refreshList();
                        }
                        listDesignSlideshowActivity.refreshList();
                    }
                } catch (Exception e) {
                }
                return;
            }
            default: {
                String str = (String) obj;
                FrameLayout frameLayout = this.emptyView;
                ListDesignSlideshowActivity listDesignSlideshowActivity = this.activity;
                ArrayList arrayList = this.list;
                try {
                    AppUtils.dismissProgressDialog();
                    if (this.items.size() == 0) {
                        frameLayout.setVisibility(View.VISIBLE);
                    } else if (this.loaded) {
                        frameLayout.setVisibility(View.INVISIBLE);
                        for (int i = 0; i < this.items.size(); i++) {
                            String link = (String) ((HashMap) this.items.get(i)).get("link");
                            String icon = (String) ((HashMap) this.items.get(i)).get("icon");
                            String str4 = (String) ((HashMap) this.items.get(i)).get("lock1");
                            String textName = (String) ((HashMap) this.items.get(i)).get("text_name");
                            String downloadCount = (String) ((HashMap) this.items.get(i)).get("download_count");
                            String style = (String) ((HashMap) this.items.get(i)).get("style");
                            // fill the first "color" placeholder, or append when none is left
                            int slot = 0;
                            while (true) {
                                if (slot >= arrayList.size()) {
                                    arrayList.add(new SlideshowItem(link, icon, str4, style, textName, downloadCount));
                                    // Here the spacing is 5: a blank follows an append when the
                                    // size is exactly 6 or a multiple of 5 above 6, such as 10 or
                                    // 15.
                                    if (arrayList.size() == 6 || (arrayList.size() % 5 == 0 && arrayList.size() > 6)) {
                                        arrayList.add(new SlideshowItem());
                                    }
                                    break;
                                }
                                if (!((SlideshowItem) arrayList.get(slot)).link.equals("color")) {
                                    slot++;
                                    continue;
                                }
                                arrayList.set(slot, new SlideshowItem(link, icon, str4, style, textName, downloadCount));
                                // Filled slots 5, 10, 15 and so on get a blank inserted at their
                                // index, which moves the row just written one place later.
                                if (slot == 5 || (slot % 5 == 0 && slot > 5)) {
                                    arrayList.add(slot, new SlideshowItem());
                                }
                                listDesignSlideshowActivity.refreshList();
                                break;
                            }
                            listDesignSlideshowActivity.refreshList();
                        }
                        listDesignSlideshowActivity.refreshList();
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }

    /**
     * Both modes behave alike here; only the base call runs before the background step.
     */
    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
        super.onPreExecute();
    }
}
