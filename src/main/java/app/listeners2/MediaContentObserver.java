/*
 * Restarts a loader thread whenever the media store reports a change, on the handler given to the
 * constructor. Kind 0 reacts in onChange(boolean) and kind 1 in onChange(boolean, Uri); the base
 * onChange(boolean, Uri) forwards to onChange(boolean), so kind 0 reacts to either form while kind
 * 1 ignores the Uri-less one.
 */
package app.listeners2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;

/**
 * Media-store observer of the keep-background gallery. Kind 0 reloads the photos of the open
 * album, kind 1 reloads the album list; each restarts its loader thread.
 */
public final class MediaContentObserver extends ContentObserver {
	public final int kind;
	public final GalleryActivity_CutOut_Keep_Bg gallery;

	public MediaContentObserver(GalleryActivity_CutOut_Keep_Bg gallery, Handler handler, int kind) {
		super(handler);
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public void onChange(boolean selfChange) {
		switch (kind) {
			case 0:
				GalleryLoader task = new GalleryLoader(gallery, 1);
				// The old thread is stopped before its field is replaced.
				gallery.stopSecondLoaderThread();
				gallery.secondLoaderThread = new Thread(task);
				gallery.secondLoaderThread.start();
				return;
			default:
				super.onChange(selfChange);
				return;
		}
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		switch (kind) {
			case 1:
				GalleryLoader task = new GalleryLoader(gallery, 0);
				gallery.stopFirstLoaderThread();
				gallery.firstLoaderThread = new Thread(task);
				gallery.firstLoaderThread.start();
				return;
			default:
				super.onChange(selfChange, uri);
				return;
		}
	}
}
