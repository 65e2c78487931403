/*
 * Watches content changes for the gallery and restarts a GalleryLoader on a new thread, stopping a
 * running load first. Kind 0 reacts only to the one-argument onChange and starts a mode-1 loader.
 * Kind 1 reacts only to the two-argument form and starts a mode-0 loader. Every other pairing
 * falls back to ContentObserver's own handling.
 */
package app.listeners;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.video.fxsuper.templates.GalleryActivity;

public final class GalleryContentObserver extends ContentObserver {
	public final int kind;
	public final GalleryActivity gallery;

	public GalleryContentObserver(GalleryActivity gallery, Handler handler, int kind) {
		// Change callbacks are delivered on this handler's thread.
		super(handler);
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public void onChange(boolean selfChange) {
		switch (kind) {
			case 0:
				int i = GalleryActivity.screenWidth;
				GalleryLoader task = new GalleryLoader(gallery, 1);
				gallery.stopSecondLoadThread();
				gallery.t = new Thread(task);
				gallery.t.start();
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
				int i = GalleryActivity.screenWidth;
				GalleryLoader task = new GalleryLoader(gallery, 0);
				gallery.stopLoadThread();
				gallery.secondThread = new Thread(task);
				gallery.secondThread.start();
				return;
			default:
				super.onChange(selfChange, uri);
				return;
		}
	}
}
