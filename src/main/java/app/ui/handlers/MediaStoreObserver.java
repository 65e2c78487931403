/*
 * Restarts a gallery loader when the observed content changes, with the mode picking which one.
 * Mode 0 answers the one-argument onChange by reloading photos, mode 1 answers the two-argument
 * onChange by reloading albums, and every other pairing falls through to ContentObserver. Since
 * ContentObserver's own onChange(boolean, Uri) forwards to onChange(boolean), each change reaches
 * a mode's reload once.
 */
package app.ui.handlers;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;

public final class MediaStoreObserver extends ContentObserver {
    public final int mode;
    public final GalleryActivity_MULTI_BODY gallery;

    public MediaStoreObserver(GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY, Handler handler, int i) {
        // The handler given to super decides which thread onChange runs on; the load itself always
        // runs on the newly started thread.
        super(handler);
        this.mode = i;
        this.gallery = galleryActivity_MULTI_BODY;
    }

    @Override
    public void onChange(boolean z) {
        switch (this.mode) {
            case 0: {
                int state = GalleryActivity_MULTI_BODY.screenWidth;
                GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY = this.gallery;
                MediaLoaderTask task = new MediaLoaderTask(galleryActivity_MULTI_BODY, 1);
                galleryActivity_MULTI_BODY.stopPhotoLoader();
                (galleryActivity_MULTI_BODY.photoLoadThread = new Thread(task)).start();
                return;
            }
            default:
                super.onChange(z);
                return;
        }
    }

    @Override
    public void onChange(boolean z, Uri uri) {
        switch (this.mode) {
            case 1: {
                int state = GalleryActivity_MULTI_BODY.screenWidth;
                GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY = this.gallery;
                MediaLoaderTask task = new MediaLoaderTask(galleryActivity_MULTI_BODY, 0);
                galleryActivity_MULTI_BODY.stopAlbumLoader();
                (galleryActivity_MULTI_BODY.albumLoadThread = new Thread(task)).start();
                return;
            }
            default:
                super.onChange(z, uri);
                return;
        }
    }
}
