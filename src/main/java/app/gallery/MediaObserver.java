/*
 * Restarts a media scan when the observed content changes. Kind 0 restarts the photo scan
 * (MediaLoader kind 1) from the one-argument onChange, and kind 1 restarts the album scan
 * (MediaLoader kind 0) from the Uri form. ContentObserver forwards the Uri form to the
 * one-argument form by default, so kind 0 also reacts to Uri notifications. The Handler given to
 * the constructor decides which thread runs these callbacks.
 */
package app.gallery;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.video.fxsuper.addface.GalleryActivityFace;

public final class MediaObserver extends ContentObserver {
    public final GalleryActivityFace face;
    public final int kind;

    public MediaObserver(GalleryActivityFace face, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.face = face;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                GalleryActivityFace activity = this.face;
                Thread scanThread = new Thread(new MediaLoader(activity, 1));
                // The old thread is stopped before its field is replaced, while it can still be
                // reached.
                activity.stopScanThread();
                activity.scanThread = scanThread;
                scanThread.start();
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            case 1:
                GalleryActivityFace activity = this.face;
                Thread loaderThread = new Thread(new MediaLoader(activity, 0));
                activity.stopLoaderThread();
                activity.loaderThread = loaderThread;
                loaderThread.start();
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }
}
