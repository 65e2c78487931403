/*
 * Restarts the gallery's background work when the content it watches changes. kind 1 answers
 * onChange(boolean, Uri) by starting a fresh scan thread running GalleryLoadTask mode 0, and kind
 * 0 answers onChange(boolean) by starting a fresh load thread running mode 1; any other pairing
 * falls through to ContentObserver's default.
 */
package app.download2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;

public final class ContentChangeObserver extends ContentObserver {
    public final int kind;
    public final GalleryActivityCutBody activity;

    public ContentChangeObserver(GalleryActivityCutBody activity, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChange(boolean z, Uri uri) {
        // The default onChange(boolean, Uri) forwards to onChange(boolean), so a kind 0 observer
        // also reacts to notifications that carry a Uri.
        switch(kind) {
            case 1:
                int screenWidth = GalleryActivityCutBody.screenWidth;
                GalleryLoadTask runnable = new GalleryLoadTask(activity, 0);
                // This is called while scanThread still refers to the previous thread, before the
                // field is overwritten.
                activity.stopScanThread();
                activity.scanThread = new Thread(runnable);
                activity.scanThread.start();
                break;
            default:
                super.onChange(z, uri);
        }
    }

    @Override
    public void onChange(boolean z) {
        switch(kind) {
            case 0:
                int screenWidth = GalleryActivityCutBody.screenWidth;
                GalleryLoadTask runnable = new GalleryLoadTask(activity, 1);
                activity.stopLoadThread();
                activity.loadThread = new Thread(runnable);
                activity.loadThread.start();
                break;
            default:
                super.onChange(z);
        }
    }
}
