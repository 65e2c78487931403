/*
 * Must run on the main looper, since it changes views. 1001 swaps in a new loader thread; 2001 and
 * 2002 switch a list between loading and shown, and the first 2002 for a list creates and binds
 * its adapter while later ones only notify it.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;
import app.net.ActionRunnable;

/**
 * Loading progress of the keep-background gallery: kind 0 drives the photo grid, any other kind
 * the album list. Codes: 1001 reload, 2001 load started, 2002 list ready, 2005 hide progress.
 */
public final class MediaHandler extends Handler {
	public final int kind;
	public final GalleryActivity_CutOut_Keep_Bg gallery;

	public MediaHandler(GalleryActivity_CutOut_Keep_Bg gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void handleMessage(Message msg) {
		GalleryActivity_CutOut_Keep_Bg activity = gallery;
		switch (msg.what) {
			case 1001:
				if (kind == 0) {
					// Kind 0 reloads photos through mode 1 on the second thread, any other kind
					// the albums through mode 0 on the first; each old thread is stopped before
					// its field is replaced.
					GalleryLoader loader = new GalleryLoader(activity, 1);
					activity.stopSecondLoaderThread();
					activity.secondLoaderThread = new Thread(loader);
					activity.secondLoaderThread.start();
				} else {
					GalleryLoader loader = new GalleryLoader(activity, 0);
					activity.stopFirstLoaderThread();
					activity.firstLoaderThread = new Thread(loader);
					activity.firstLoaderThread.start();
				}
				return;
			case 2001:
				if (kind == 0) {
					activity.gridView.setVisibility(View.INVISIBLE);
				} else {
					activity.pb_gallery_select.setVisibility(View.VISIBLE);
					activity.listViewAlbum.setVisibility(View.INVISIBLE);
				}
				return;
			case 2002:
				if (kind == 0) {
					// A notify is enough only while activity.imageItems stays the list the adapter
					// was built on.
					if (activity.gridAdapter != null) {
						activity.gridAdapter.notifyDataSetChanged();
						activity.gridView.setVisibility(View.VISIBLE);
						return;
					}
					activity.gridAdapter = new GridAdapter(activity.getApplicationContext(), activity.imageItems);
					activity.gridView.setAdapter(activity.gridAdapter);
					// Photos handed over by the system picker are selected up to the limit.
					if (activity.shouldAutoSelect() && activity.imageItems != null && !activity.imageItems.isEmpty()
							&& GalleryActivity_CutOut_Keep_Bg.selectedBitmaps.isEmpty()) {
						// Example: limitedimg 4 with 9 photos clicks positions 0 to 3; limitedimg
						// 0 clicks one; 4 with 2 photos clicks both.
						final int count = Math.min(activity.limitedimg > 0 ? activity.limitedimg : 1, activity.imageItems.size());
						// Posted so the clicks run after this message, with the adapter already
						// set.
						activity.gridView.post(() -> {
							for (int p = 0; p < count; p++) {
								activity.gridView.performItemClick(null, p, 0L);
							}
						});
					}
					activity.pb_gallery_select.setVisibility(View.INVISIBLE);
					activity.gridView.setVisibility(View.VISIBLE);
				} else {
					if (activity.thumbnailAdapter != null) {
						activity.thumbnailAdapter.notifyDataSetChanged();
						activity.pb_gallery_select.setVisibility(View.INVISIBLE);
						activity.listViewAlbum.setVisibility(View.VISIBLE);
						return;
					}
					// 80 dp as pixels rounded to nearest: density 3.0 gives 240.5, cut to 240.
					activity.thumbnailAdapter = new ThumbnailAdapter(activity.getApplicationContext(), activity.albumItems,
							(int) (80.0f * activity.getResources().getDisplayMetrics().density + 0.5f));
					activity.listViewAlbum.setAdapter(activity.thumbnailAdapter);
					// Only when exactly one album exists, and posted so it runs after the list has
					// its adapter.
					if (activity.shouldAutoSelect() && activity.albumItems != null && activity.albumItems.size() == 1) {
						activity.listViewAlbum.post(new ActionRunnable(17, (Object) this));
					}
					activity.pb_gallery_select.setVisibility(View.INVISIBLE);
					activity.listViewAlbum.setVisibility(View.VISIBLE);
				}
				// Reached only on a first load; the notify branches return before it.
				activity.adjustGridColumns(activity.getResources().getConfiguration().orientation);
				return;
			case 2005:
				activity.pb_gallery_select.setVisibility(View.INVISIBLE);
				return;
			default:
				super.handleMessage(msg);
		}
	}
}
