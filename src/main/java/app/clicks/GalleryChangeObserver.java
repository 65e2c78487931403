/*
 * Restarts one of the gallery's background loaders whenever the media store reports a change. Mode
 * 0 reloads photos and mode 1 reloads albums. Each restart stops the previously stored thread
 * before a new MediaLoader thread is stored and started.
 */
package app.clicks;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;

/**
 * Handles content change events within the MediaStore, delegating the loading operation to a thread.
 */
public final class GalleryChangeObserver extends ContentObserver {
    /**
     * Selects which callback restarts a loader: 0 for the photo loader, 1 for the album loader.
     */
    public final int mMode;
    public final GalleryActivity_CutOut activity;

    public GalleryChangeObserver(GalleryActivity_CutOut activity, Handler handler, int mode) {
        super(handler);
        mMode = mode;
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (mMode) {
            case 0: {
                int state = GalleryActivity_CutOut.screenWidth;
                // The old thread is stopped before the field is overwritten; otherwise the only
                // reference to the running loader would be lost.
                MediaLoader internalLoader = new MediaLoader(activity, 1);
                // Restart the loading thread
                activity.stopInternalThread();
                (activity.internalLoadThread = new Thread(internalLoader)).start();
                break;
            }
            default: {
                super.onChange(selfChange);
            }
        }
    }

    /**
     * In mode 0 this callback falls to the ContentObserver default, which forwards to
     * onChange(boolean), so both notification forms reach the photo reload.
     */
    @Override
    public void onChange(boolean z, Uri uri) {
        switch (mMode) {
            case 1: {
                int state = GalleryActivity_CutOut.screenWidth;
                // MediaLoader mode 0 loads albums and reports through the activity's external
                // handler.
                MediaLoader externalLoader = new MediaLoader(activity, 0);
                // Restart the loading thread
                activity.stopExternalThread();
                (activity.externalLoadThread = new Thread(externalLoader)).start();
                break;
            }
            default: {
                super.onChange(z, uri);
            }
        }
    }

}
