package app.ads;

import android.app.Activity;
import android.os.AsyncTask;

import app.config.AdConfig;
import app.net.ActionRunnable;
import app.net.HttpClient;
import app.slideshow.SlideItem;
import app.storage.AppDefaults;
import app.video.VideoDefaults;

import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background loads of the home and My videos lists. With a folder (My videos) it lists the saved
 * files there with the suffix (videos .mp4, or the photo home's exported .png), newest first,
 * into the screen's fileList as items carrying the file path, then refreshes the screen's list.
 * With a kind (both homes, kind 0) it is the load of the in-house "my_ad" cell's settings: the
 * first of the publisher's apps (get_all_ads.php) that is not this one, with its banner, ad video
 * and ad type ("video" opens the ad preview), then the home's list is refreshed. When only this
 * app is listed it stays promoted and the cells collapse.
 */
public final class EncodeTask extends AsyncTask {
    public final Activity activity;
    public final File folder;
    public final int kind;
    /** Only the folder's files whose names end so are listed (all when empty). */
    public String suffix = "";

    public EncodeTask(MyVideoActivity2 activity, File folder) {
        this.activity = activity;
        this.folder = folder;
        this.kind = -1;
    }

    public EncodeTask(Activity activity, int kind) {
        this.activity = activity;
        this.folder = null;
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if (folder == null) {
            JSONObject promoted = null;
            try {
                JSONArray apps = HttpClient.requestJson(AppDefaults.serverUrl + "get_all_ads.php", "GET", new ArrayList()).getJSONArray("table_ads");
                for (int i = 0; i < apps.length() && (promoted == null || promoted.getString("link").equals(activity.getPackageName())); i++) {
                    promoted = apps.getJSONObject(i);
                }
            } catch (Exception e) {
            }
            return promoted;
        }
        ArrayList items = new ArrayList();
        File[] files = folder.listFiles();
        if (files == null) {
            return items;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(suffix)) {
                SlideItem item = new SlideItem(file.getAbsolutePath());
                item.path = file.getAbsolutePath();
                item.code = file.getName();
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (folder != null) {
            MyVideoActivity2 videoActivity = (MyVideoActivity2) activity;
            videoActivity.fileList.addAll((ArrayList) result);
            new ActionRunnable(4, videoActivity).run();
        } else if (result != null) {
            JSONObject app = (JSONObject) result;
            AdConfig.packageName = AdConfig.packageId = AdConfig.promotedPackage = VideoDefaults.appPackage = app.optString("link");
            AdConfig.adName = app.optString("name");
            AppDefaults.emptyText = AdConfig.bannerFile = app.optString("banner");
            AppDefaults.emptyValue = AdConfig.adType = app.optString("ad_type");
            AppDefaults.fileSuffix = AdConfig.fileName = AdConfig.fileName_VformatMp4 = AdConfig.adVideoName = app.optString("video");
            if (activity instanceof ListDesignSlideshowActivity) {
                ((ListDesignSlideshowActivity) activity).refreshList();
            } else {
                ((com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity) activity).refreshList();
            }
        }
    }
}
