/*
 * Handles loader messages for the gallery on its Looper's thread. Kind 0 drives the photo grid and
 * any other kind drives the album list. Code 1001 restarts a GalleryLoader, 2001 hides the target
 * view, 2002 delivers loaded data, and 2005 hides the progress bar. On the first 2002 the adapter
 * is created and bound, the view is shown and the columns are set for the current orientation.
 * Later 2002s only notify the existing adapter.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;
import app.net.ActionRunnable;

import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

public final class GalleryHandler extends Handler {
	public final int kind;
	public final GalleryActivity gallery;

	public GalleryHandler(GalleryActivity gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (kind) {
			case 0:
				switch (msg.what) {
					case 1001:
						int screenWidth = GalleryActivity.screenWidth;
						GalleryLoader newLoader = new GalleryLoader(gallery, 1);
						gallery.stopSecondLoadThread();
						gallery.t = new Thread(newLoader);
						gallery.t.start();
						return;
					case 2001:
						gallery.gridView.setVisibility(View.INVISIBLE);
						return;
					case 2002:
						// A null adapter marks the first load. The adapter is kept on the
						// activity, so later loads reuse it.
						if (gallery.albumItemAdapter == null) {
							int width = ListDesignSlideshowActivity.screenWidth;
							GridAdapter adapter2 = new GridAdapter(gallery.getApplicationContext(), gallery.imagePaths);
							gallery.albumItemAdapter = adapter2;
							gallery.gridView.setAdapter(adapter2);
							GalleryActivity activity2 = gallery;
							// Auto-select runs only when there are images and nothing is selected
							// yet.
							if (activity2.shouldAutoSelect()
									&& (activity2.imagePaths != null && !activity2.imagePaths.isEmpty())
									&& (GalleryActivity.selectedPaths != null && GalleryActivity.selectedPaths.isEmpty())) {
								// A limit of zero or less counts as 1. Example: a limit of 3 with
								// 2 images clicks positions 0 and 1.
								int limit = activity2.limitNumber > 0 ? activity2.limitNumber : 1;
								final int count = Math.min(limit, activity2.imagePaths.size());
								// The clicks are posted so they run after the grid has its
								// adapter; each one goes through the grid's item click listener.
								activity2.gridView.post(() -> {
									for (int p = 0; p < count; p++) activity2.gridView.performItemClick(null, p, 0L);
								});
							}
							gallery.progressBar.setVisibility(View.INVISIBLE);
							gallery.gridView.setVisibility(View.VISIBLE);
							gallery.updateGridColumns(gallery.getResources().getConfiguration().orientation);
							return;
						}
						gallery.albumItemAdapter.notifyDataSetChanged();
						return;
					case 2005:
						gallery.progressBar.setVisibility(View.INVISIBLE);
						return;
					default:
						// Unknown codes go to Handler's default handling.
						super.handleMessage(msg);
						return;
				}
			default:
				switch (msg.what) {
					case 1001:
						int i = GalleryActivity.screenWidth;
						GalleryLoader loadTask = new GalleryLoader(gallery, 0);
						gallery.stopLoadThread();
						gallery.secondThread = new Thread(loadTask);
						gallery.secondThread.start();
						return;
					case 2001:
						// For the album list, 2001 shows the progress bar as well as hiding the
						// list.
						gallery.progressBar.setVisibility(View.VISIBLE);
						gallery.albumListView.setVisibility(View.INVISIBLE);
						return;
					case 2002:
						if (gallery.imageGridAdapter == null) {
							ThumbnailAdapter adapter = new ThumbnailAdapter(gallery.getApplicationContext(), gallery.items,
									(int) (80.0f * gallery.getResources().getDisplayMetrics().density + 0.5f));
							gallery.imageGridAdapter = adapter;
							gallery.albumListView.setAdapter(adapter);
							GalleryActivity activity = gallery;
							// With exactly one album and auto-select on, an ActionRunnable of kind
							// 2 is posted to the list.
							if (activity.shouldAutoSelect() && activity.items != null && activity.items.size() == 1) {
								activity.albumListView.post(new ActionRunnable(2, this));
							}
							gallery.progressBar.setVisibility(View.INVISIBLE);
							gallery.albumListView.setVisibility(View.VISIBLE);
							gallery.updateGridColumns(gallery.getResources().getConfiguration().orientation);
							return;
						}
						gallery.imageGridAdapter.notifyDataSetChanged();
						return;
					case 2005:
						gallery.progressBar.setVisibility(View.INVISIBLE);
						return;
					default:
						super.handleMessage(msg);
						return;
				}
		}
	}
}
