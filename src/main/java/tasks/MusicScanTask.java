package tasks;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.addface.GalleryActivityFace;
import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.ListMusicActivity;

import java.io.File;
import java.util.ArrayList;

import app.ads.AppState;
import app.slideshow.LinkInfo;

/**
 * Background jobs by kind. 7: scans the device's music (MediaStore) into ListMusicActivity's list
 * and refreshes it, hiding its spinner; 3 (PHOTO home, once storage may be read) fills the same list ahead.
 * 1, 4, 5: hand the photos picked in GalleryActivityCutBody, GalleryActivityFace or GalleryActivity
 * on (1: into AppState.historyList, 4: into GalleryActivityFace.bucketList, 5: into
 * app.listeners.AppState.queueList, cacheMap and historyList) and close the gallery
 * with RESULT_OK. 2: decodes the picked photo (AppState.historyList[0]) for the photo editor into
 * AppState.cacheList and closes ProcessingCutActivity with RESULT_OK.
 */
public final class MusicScanTask extends AsyncTask<Void, Void, Void> {
    public final int kind;
    public final Activity activity;
    private final ArrayList<LinkInfo> found = new ArrayList<>();
    private final ArrayList<Bitmap> photos = new ArrayList<>();
    private boolean scanFailed;

    public MusicScanTask(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        switch (kind) {
            case 3, 7 -> {
                String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST};
                try (Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(1);
                        if (path != null && new File(path).exists()) {
                            // LinkInfo(source = shown title, icon = file path, lock = duration, title = artist)
                            found.add(new LinkInfo(cursor.getString(0), path, String.valueOf(cursor.getLong(2) / 1000), cursor.getString(3)));
                        }
                    }
                } catch (Exception e) {
                    scanFailed = true;
                    Log.e("MusicScanTask", "Music scan failed", e);
                }
            }
            case 2 -> {
                Bitmap photo = BitmapFactory.decodeFile((String) AppState.historyList.get(0));
                AppState.cacheList.clear();
                if (photo != null) {
                    AppState.cacheList.add(photo);
                }
            }
            case 5 -> {
                for (String path : GalleryActivity.selectedPaths) photos.add(BitmapFactory.decodeFile(path));
            }
            default -> {
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        switch (kind) {
            case 3, 7 -> {
                if (!scanFailed) {
                    ListMusicActivity.musicList.clear();
                    ListMusicActivity.musicList.addAll(found);
                }
                if (kind == 7) {
                    ((ListMusicActivity) activity).adapter.notifyDataSetChanged();
                    ((ListMusicActivity) activity).loadingLayout.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 1 -> {
                AppState.historyList.clear();
                AppState.historyList.addAll(GalleryActivityCutBody.selectedPaths);
            }
            case 4 -> {
                GalleryActivityFace.bucketList.clear();
                GalleryActivityFace.bucketList.addAll(GalleryActivityFace.selectedImages);
                // one slot per photo too, which each face crop replaces with its bitmap
                GalleryActivityFace.albumPaths.clear();
                GalleryActivityFace.albumPaths.addAll(GalleryActivityFace.selectedImages);
            }
            case 5 -> {
                // the editors (types 1, 5, 7) show AppState.queueList and cacheMap after request 256
                app.listeners.AppState.queueList.clear();
                app.listeners.AppState.queueList.addAll(GalleryActivity.selectedPaths);
                app.listeners.AppState.cacheMap.clear();
                app.listeners.AppState.cacheMap.addAll(photos);
                // the encode's renderer draws each slot's photo from historyList
                app.listeners.AppState.historyList.clear();
                app.listeners.AppState.historyList.addAll(photos);
            }
            default -> {
            }
        }
        activity.setResult(Activity.RESULT_OK, new android.content.Intent());
        activity.finish();
    }
}
