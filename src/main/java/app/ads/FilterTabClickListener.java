/*
 * Handles a click on one category tab of the slideshow list screen: it resets every tab to white,
 * marks the clicked one red, empties the screen's item list and starts a new load. "All" and
 * "Trending" only store a state code and the label "1" in AppDefaults and call the activity's
 * loadThemes. Any other label becomes the query value, the list is rebuilt with placeholders, and
 * a LoadSpiralTask fetches matching entries into those slots.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.feed.SlideshowItem;
import app.net.HttpClient;
import app.storage.AppDefaults;
import app.storage.StoragePaths;

import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

import java.util.ArrayList;

public final class FilterTabClickListener implements View.OnClickListener {
    public final ListDesignSlideshowActivity activity;
    public final String label;
    public final TextView tab;

    public FilterTabClickListener(ListDesignSlideshowActivity activity, String label, TextView t) {
        this.activity = activity;
        this.label = label;
        this.tab = t;
    }

    @Override
    public final void onClick(View v) {
        ListDesignSlideshowActivity activity = this.activity;
        ArrayList list = activity.items;
        for (int i = 0; i < activity.textViews.size(); i++) {
            TextView other = (TextView) activity.textViews.get(i);
            // every tab turns back to the unselected white; the clicked one is marked below
            activity.runOnUiThread(() -> other.setTextColor(Color.parseColor("#ffffff")));
        }
        // onClick runs on the UI thread, so runOnUiThread runs each reset at once; the red colour
        // set below therefore comes after all resets and is not overwritten.
        String str = this.label;
        if (str.equals("All")) {
            this.tab.setTextColor(Color.parseColor("#fa384f"));
            list.clear();
            activity.refreshList();
            activity.adapter.notifyDataSetChanged();
            AppDefaults.initialState = 1;
            AppDefaults.initialLabel = "1";
            activity.loadThemes();
        } else if (str.equals("Trending")) {
            this.tab.setTextColor(Color.parseColor("#fa384f"));
            list.clear();
            activity.refreshList();
            activity.adapter.notifyDataSetChanged();
            AppDefaults.initialState = 2;
            AppDefaults.initialLabel = "1";
            activity.loadThemes();
        } else {
            this.tab.setTextColor(Color.parseColor("#fa384f"));
            list.clear();
            activity.refreshList();
            activity.adapter.notifyDataSetChanged();
            AppDefaults.initialLabel = str;
            if (list != null) {
                list.clear();
            }
            ListDesignSlideshowActivity.themeItems.clear();
            // One "my_ad" entry plus five "color" entries gives six slots; LoadSpiralTask replaces
            // each "color" entry with a fetched item before it starts appending.
            list.add(new SlideshowItem("my_ad", "my_add", "", "", "", ""));
            EncodeTask task = new EncodeTask(activity, 0);
            task.execute(new String[0]);
            for (int i2 = 0; i2 <= 4; i2++) {
                list.add(new SlideshowItem("color", "color", "", "", "", ""));
            }
            activity.refreshList();
            FrameLayout layout = activity.noInternetLayout;
            // The task is configured field by field, so every field it reads must be assigned
            // before execute; loaded set to true is what lets onPostExecute write into the list.
            LoadSpiralTask task2 = new LoadSpiralTask(1);
            task2.api = new HttpClient(20);
            task2.response = null;
            task2.activity = activity;
            task2.emptyView = layout;
            task2.loaded = true;
            task2.list = list;
            String baseDir = StoragePaths.baseDir;
            int initialState = AppDefaults.initialState;
            // spiralUrl is static, so this assignment applies to every LoadSpiralTask instance,
            // including ones already queued.
            LoadSpiralTask.spiralUrl = AppDefaults.serverUrl + "get_all_spiral_filter_type.php";
            task2.execute(new String[0]);
            activity.refreshList();
        }
    }
}
