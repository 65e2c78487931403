/*
 * Runs on a Handler and turns loader messages into UI changes for one of the gallery's two panes:
 * kind 0 drives the photo grid and any other kind drives the album list. Message 1001 restarts the
 * matching MediaLoader thread, and 2001 marks the start of loading. Message 2002 attaches or
 * refreshes the adapter, after MediaLoader has posted its refill of the item list ahead of it, and
 * 2005 only hides the progress bar. The first 2002 may also auto-select items when the activity
 * asks for it.
 */
package app.gallery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;
import com.video.fxsuper.addface.GalleryActivityFace;
import tasks.DispatchRunnable;

public final class GalleryHandler extends Handler {
    public final GalleryActivityFace face;
    public final int kind;

    public GalleryHandler(GalleryActivityFace face, int kind) {
        this.kind = kind;
        this.face = face;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (this.kind) {
            case 0:
                switch (msg.what) {
                    // restart the loader thread
                    case 1001:
                        GalleryActivityFace activity = this.face;
                        Thread scanThread = new Thread(new MediaLoader(activity, 1));
                        // The running scan is stopped before its field is overwritten, while the
                        // old thread is still reachable; kind 0 restarts MediaLoader kind 1, the
                        // image scan that fills gridItems.
                        activity.stopScanThread();
                        activity.scanThread = scanThread;
                        scanThread.start();
                        return;
                    // loading started
                    case 2001:
                        // The grid stays hidden until 2002 has attached its adapter.
                        this.face.gridView.setVisibility(View.INVISIBLE);
                        return;
                    // loading finished
                    case 2002:
                        // A null adapter means this is the first load. The adapter is built over
                        // the shared list, so later loads only need notifyDataSetChanged.
                        if (this.face.gridAdapter == null) {
                            this.face.gridAdapter = new GridAdapter(this.face.getApplicationContext(), this.face.gridItems);
                            this.face.gridView.setAdapter(this.face.gridAdapter);
                            if (this.face.shouldAutoSelect() && this.face.gridItems != null && !this.face.gridItems.isEmpty() && GalleryActivityFace.selectedImages != null && GalleryActivityFace.selectedImages.isEmpty()) {
                                // Selects up to limitNumber items, or one when the limit is 0 or
                                // less, and never more than the grid holds. Example: a limit of 3
                                // with 2 photos gives count 2 and clicks positions 0 and 1. This
                                // runs only while nothing is selected yet.
                                final int toSelect = this.face.limitNumber > 0 ? this.face.limitNumber : 1;
                                final int count = Math.min(toSelect, this.face.gridItems.size());
                                // Posted so the clicks happen after the grid has taken its new
                                // adapter; each performItemClick goes to the grid's item click
                                // listener.
                                this.face.gridView.post(() -> {
                                    for (int p = 0; p < count; p++) this.face.gridView.performItemClick(null, p, 0L);
                                });
                            }
                            this.face.progressBar.setVisibility(View.INVISIBLE);
                            this.face.gridView.setVisibility(View.VISIBLE);
                            this.face.applyColumnLayout(this.face.getResources().getConfiguration().orientation);
                        } else {
                            this.face.gridAdapter.notifyDataSetChanged();
                            this.face.gridView.setVisibility(View.VISIBLE);
                        }
                        return;
                    case 2005:
                        this.face.progressBar.setVisibility(View.INVISIBLE);
                        return;
                    default:
                        super.handleMessage(msg);
                        return;
                }
            default:
                switch (msg.what) {
                    // restart the loader thread
                    case 1001:
                        GalleryActivityFace activity = this.face;
                        // This kind restarts MediaLoader kind 0, the album scan that fills
                        // albumItems, with the same stop-then-replace order.
                        Thread loaderThread = new Thread(new MediaLoader(activity, 0));
                        activity.stopLoaderThread();
                        activity.loaderThread = loaderThread;
                        loaderThread.start();
                        return;
                    // loading started
                    case 2001:
                        this.face.progressBar.setVisibility(View.VISIBLE);
                        this.face.albumListView.setVisibility(View.INVISIBLE);
                        return;
                    // loading finished
                    case 2002:
                        if (this.face.albumAdapter == null) {
                            // Thumbnail size is 80 dp converted to pixels and rounded: at density
                            // 2.0, 80 × 2 + 0.5 = 160.5, which the cast turns into 160.
                            this.face.albumAdapter = new ThumbnailAdapter(this.face.getApplicationContext(), this.face.albumItems,
                                    (int) ((80.0f * this.face.getResources().getDisplayMetrics().density) + 0.5f));
                            this.face.albumListView.setAdapter(this.face.albumAdapter);
                            // Only a list of exactly one album posts the DispatchRunnable, and
                            // only when the activity allows auto-selection.
                            if (this.face.shouldAutoSelect() && this.face.albumItems != null && this.face.albumItems.size() == 1) {
                                this.face.albumListView.post(new DispatchRunnable(18, this));
                            }
                            this.face.progressBar.setVisibility(View.INVISIBLE);
                            this.face.albumListView.setVisibility(View.VISIBLE);
                            this.face.applyColumnLayout(this.face.getResources().getConfiguration().orientation);
                        } else {
                            this.face.albumAdapter.notifyDataSetChanged();
                            this.face.progressBar.setVisibility(View.INVISIBLE);
                            this.face.albumListView.setVisibility(View.VISIBLE);
                        }
                        return;
                    case 2005:
                        this.face.progressBar.setVisibility(View.INVISIBLE);
                        return;
                    default:
                        super.handleMessage(msg);
                        return;
                }
        }
    }
}
