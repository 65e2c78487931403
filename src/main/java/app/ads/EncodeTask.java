package app.ads;

import android.app.Activity;
import android.os.AsyncTask;

import app.net.ActionRunnable;
import app.slideshow.SlideItem;

import com.video.fxsuper.MyVideoActivity2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Background loads of the home and My videos lists. With a folder (My videos) it lists the saved
 * files there with the suffix (videos .mp4, or the photo home's exported .png), newest first, into the screen's fileList as items carrying the file path, then
 * refreshes the screen's list. With a kind (PHOTO home, kind 0) it is the load of the in-house
 * "my_ad" cell's settings; no in-house ad is configured (AdConfig and AppDefaults hold none), so
 * it leaves them as they are and the cell stays empty.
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
        ArrayList items = new ArrayList();
        File[] files = folder == null ? null : folder.listFiles();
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
        }
    }
}
