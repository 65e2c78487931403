/*
 * Restarts one of the gallery's two loader threads whenever the media store reports a change. Kind
 * 0 builds a GalleryLoader in mode 1 on internalLoader, and kind 1 builds one in mode 0 on
 * externalLoader, each after calling the gallery's matching stop method so the field then holds
 * only the new thread.
 */
package app.gallery2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;

/**
 * Media-store observer of the ECHO gallery. Kind 0 reloads the photos of the open album, kind 1
 * reloads the album list; each restarts its loader thread.
 */
public final class GalleryContentObserver extends ContentObserver {
	public final int kind;
	public final GalleryActivity_ECHO_BODY gallery;

	public GalleryContentObserver(GalleryActivity_ECHO_BODY gallery, Handler handler, int kind) {
		super(handler);
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public void onChange(boolean selfChange) {
		switch (kind) {
			case 0:
				GalleryLoader task = new GalleryLoader(gallery, 1);
				gallery.stopInternalLoader();
				gallery.internalLoader = new Thread(task);
				gallery.internalLoader.start();
				return;
			default:
				// Kind 1 does nothing here; its work sits in the Uri overload.
				super.onChange(selfChange);
				return;
		}
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		switch (kind) {
			case 1:
				GalleryLoader task = new GalleryLoader(gallery, 0);
				gallery.stopExternalLoader();
				gallery.externalLoader = new Thread(task);
				gallery.externalLoader.start();
				return;
			default:
				// For kind 0 the framework default passes this call on to onChange(boolean), so
				// both callback forms reach case 0 above.
				super.onChange(selfChange, uri);
				return;
		}
	}
}
