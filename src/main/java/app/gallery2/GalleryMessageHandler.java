/*
 * Runs on the looper it was created with, which must be the main one since it changes views. 1001
 * replaces a loader thread; 2001 and 2002 from the loader switch a list between loading and shown,
 * and the first 2002 for a list creates and binds its adapter while later ones only notify it.
 */
package app.gallery2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;
import app.net.ActionRunnable;

/**
 * Loading progress of the ECHO gallery: kind 0 drives the photo grid, any other kind the album
 * list. Codes: 1001 reload, 2001 load started, 2002 list ready, 2005 hide progress.
 */
public final class GalleryMessageHandler extends Handler {
	public final int kind;
	public final GalleryActivity_ECHO_BODY gallery;

	public GalleryMessageHandler(GalleryActivity_ECHO_BODY gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void handleMessage(Message msg) {
		GalleryActivity_ECHO_BODY activity = gallery;
		switch (msg.what) {
			case 1001:
				if (kind == 0) {
					// Kind 0 restarts the photo loader (mode 1); the old thread is stopped before
					// its field is overwritten.
					GalleryLoader loader = new GalleryLoader(activity, 1);
					activity.stopInternalLoader();
					activity.internalLoader = new Thread(loader);
					activity.internalLoader.start();
				} else {
					GalleryLoader loader = new GalleryLoader(activity, 0);
					activity.stopExternalLoader();
					activity.externalLoader = new Thread(loader);
					activity.externalLoader.start();
				}
				return;
			case 2001:
				if (kind == 0) {
					activity.gridView.setVisibility(View.INVISIBLE);
				} else {
					activity.progressBar.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.INVISIBLE);
				}
				return;
			case 2002:
				if (kind == 0) {
					// Notifying is enough because the loader refills the very list the adapter was
					// built on; assigning a new list to activity.cachedItems would leave the
					// adapter on the old one.
					if (activity.albumAdapter != null) {
						activity.albumAdapter.notifyDataSetChanged();
						activity.gridView.setVisibility(View.VISIBLE);
						return;
					}
					activity.albumAdapter = new GridAdapter(activity.getApplicationContext(), activity.cachedItems);
					activity.gridView.setAdapter(activity.albumAdapter);
					// Photos handed over by the system picker are selected up to the limit.
					if (activity.shouldAutoSelect() && activity.cachedItems != null && !activity.cachedItems.isEmpty()
							&& GalleryActivity_ECHO_BODY.selectedPaths.isEmpty()) {
						// Example: limit 3 with 10 photos clicks positions 0 to 2; limit 0 clicks
						// one; limit 5 with 2 photos clicks both.
						final int count = Math.min(activity.limitNumber > 0 ? activity.limitNumber : 1, activity.cachedItems.size());
						// Posted so the clicks run after this message returns, once the grid holds
						// its new adapter.
						activity.gridView.post(() -> {
							for (int p = 0; p < count; p++) {
								activity.gridView.performItemClick(null, p, 0L);
							}
						});
					}
					activity.progressBar.setVisibility(View.INVISIBLE);
					activity.gridView.setVisibility(View.VISIBLE);
				} else {
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
						activity.progressBar.setVisibility(View.INVISIBLE);
						activity.listView.setVisibility(View.VISIBLE);
						return;
					}
					// 80 dp in pixels, rounded: density 2.0 gives 160.5, cut to 160.
					activity.adapter = new ThumbnailAdapter(activity.getApplicationContext(), activity.items,
							(int) (80.0f * activity.getResources().getDisplayMetrics().density + 0.5f));
					activity.listView.setAdapter(activity.adapter);
					if (activity.shouldAutoSelect() && activity.items != null && activity.items.size() == 1) {
						activity.listView.post(new ActionRunnable(20, (Object) this));
					}
					activity.progressBar.setVisibility(View.INVISIBLE);
					activity.listView.setVisibility(View.VISIBLE);
				}
				// Only the first-load path gets here; the notify branches return earlier.
				activity.updateColumns(activity.getResources().getConfiguration().orientation);
				return;
			case 2005:
				activity.progressBar.setVisibility(View.INVISIBLE);
				return;
			default:
				super.handleMessage(msg);
		}
	}
}
