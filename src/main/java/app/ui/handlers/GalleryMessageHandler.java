/*
 * Drives the gallery screen from messages, with mode 0 serving the photo grid and any other mode
 * the album list. Both modes react to the same codes: 1001 restarts their MediaLoaderTask on a new
 * thread, 2001 marks loading by hiding the list, 2002 shows loaded results, 2005 hides the
 * progress bar, and any other code goes to Handler. MediaLoaderTask sends 2001 and 2002 through
 * the gallery's albumHandler and photoHandler, and 2002 reads the lists that task has just swapped
 * in on the main thread.
 */
package app.ui.handlers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;

import java.util.ArrayList;

import app.net.ActionRunnable;

public final class GalleryMessageHandler extends Handler {
    public final int mode;
    public final GalleryActivity_MULTI_BODY gallery;

    public GalleryMessageHandler(GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY, int i) {
        // A Handler built without a looper binds to the constructing thread's Looper, so this has
        // to be created on the UI thread for the view calls below to run there.
        super();
        this.mode = i;
        this.gallery = galleryActivity_MULTI_BODY;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = this.mode;
        GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY = this.gallery;
        switch (i) {
            case 0:
                switch (message.what) {
                    case 1001: {
                        int state = GalleryActivity_MULTI_BODY.screenWidth;
                        MediaLoaderTask task = new MediaLoaderTask(galleryActivity_MULTI_BODY, 1);
                        // The running loader is stopped before photoLoadThread is overwritten;
                        // MediaLoaderTask polls Thread.interrupted() on each row, so an old load
                        // that gets interrupted returns without posting stale rows.
                        galleryActivity_MULTI_BODY.stopPhotoLoader();
                        (galleryActivity_MULTI_BODY.photoLoadThread = new Thread(task)).start();
                        return;
                    }
                    case 2001:
                        galleryActivity_MULTI_BODY.photoGrid.setVisibility(View.INVISIBLE);
                        return;
                    case 2002: {
                        // The first delivery creates and attaches the adapter and reveals the
                        // grid; later deliveries notify the existing adapter and reveal it again.
                        GridAdapter gridAdapter = galleryActivity_MULTI_BODY.thumbnailAdapter;
                        if (gridAdapter == null) {
                            Context context = galleryActivity_MULTI_BODY.getApplicationContext();
                            ArrayList arrayList = galleryActivity_MULTI_BODY.items;
                            int i2 = ListDesignSlideshowActivity.screenWidth;
                            galleryActivity_MULTI_BODY.thumbnailAdapter = new GridAdapter(context, arrayList);
                            galleryActivity_MULTI_BODY.photoGrid.setAdapter(galleryActivity_MULTI_BODY.thumbnailAdapter);
                            // Auto-select runs only on the first 2002, when the adapter is new,
                            // and only while nothing has been selected yet.
                            if (galleryActivity_MULTI_BODY.shouldAutoSelect()) {
                                ArrayList arrayList2 = galleryActivity_MULTI_BODY.items;
                                if (arrayList2 != null && !arrayList2.isEmpty()) {
                                    ArrayList arrayList3 = GalleryActivity_MULTI_BODY.pendingPaths;
                                    if (arrayList3 != null && arrayList3.isEmpty()) {
                                        // At most limitNumber photos are picked, falling back to 1
                                        // when limitNumber is not positive, and never more than
                                        // exist. Example: limitNumber 0 with 5 photos picks 1;
                                        // limitNumber 4 with 2 photos picks 2.
                                        final int count = Math.min(galleryActivity_MULTI_BODY.limitNumber > 0 ? galleryActivity_MULTI_BODY.limitNumber : 1, arrayList2.size());
                                        // The clicks are posted so they run after this message
                                        // finishes and the new adapter is attached;
                                        // performItemClick fires the grid's item click listener
                                        // for positions 0 to count-1 in order, as if each were
                                        // tapped.
                                        galleryActivity_MULTI_BODY.photoGrid.post(() -> {
                                            for (int p = 0; p < count; p++) galleryActivity_MULTI_BODY.photoGrid.performItemClick(null, p, 0L);
                                        });
                                    }
                                }
                            }
                            galleryActivity_MULTI_BODY.progressBar.setVisibility(View.INVISIBLE);
                            galleryActivity_MULTI_BODY.photoGrid.setVisibility(View.VISIBLE);
                            // Column count is fitted to the current orientation here, when the
                            // adapter is first attached.
                            galleryActivity_MULTI_BODY.updateGridColumns(galleryActivity_MULTI_BODY.getResources().getConfiguration().orientation);
                        } else {
                            gridAdapter.notifyDataSetChanged();
                            galleryActivity_MULTI_BODY.photoGrid.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    case 2005:
                        galleryActivity_MULTI_BODY.progressBar.setVisibility(View.INVISIBLE);
                        return;
                    default:
                        super.handleMessage(message);
                        return;
                }
            default:
                switch (message.what) {
                    case 1001: {
                        int state = GalleryActivity_MULTI_BODY.screenWidth;
                        MediaLoaderTask task = new MediaLoaderTask(galleryActivity_MULTI_BODY, 0);
                        // Same restart pattern as the photo mode, using the album loader and
                        // albumLoadThread.
                        galleryActivity_MULTI_BODY.stopAlbumLoader();
                        (galleryActivity_MULTI_BODY.albumLoadThread = new Thread(task)).start();
                        return;
                    }
                    case 2001:
                        galleryActivity_MULTI_BODY.progressBar.setVisibility(View.VISIBLE);
                        galleryActivity_MULTI_BODY.albumList.setVisibility(View.INVISIBLE);
                        return;
                    case 2002: {
                        ThumbnailAdapter thumbnailAdapter = galleryActivity_MULTI_BODY.albumAdapter;
                        // A later 2002 only refreshes the existing adapter; a failed album load
                        // also sends 2002, which still takes the list out of its loading state.
                        if (thumbnailAdapter != null) {
                            thumbnailAdapter.notifyDataSetChanged();
                            galleryActivity_MULTI_BODY.progressBar.setVisibility(View.INVISIBLE);
                            galleryActivity_MULTI_BODY.albumList.setVisibility(View.VISIBLE);
                        } else {
                            Context context = galleryActivity_MULTI_BODY.getApplicationContext();
                            ArrayList arrayList4 = galleryActivity_MULTI_BODY.albums;
                            // Thumbnail size is 80 dp in pixels, rounded to nearest by adding 0.5
                            // before truncation. Example: density 2.75 gives 220.5, stored as 220.
                            int dimension = (int) (80.0f * galleryActivity_MULTI_BODY.getResources().getDisplayMetrics().density + 0.5f);
                            galleryActivity_MULTI_BODY.albumAdapter = new ThumbnailAdapter(context, arrayList4, dimension);
                            galleryActivity_MULTI_BODY.albumList.setAdapter(galleryActivity_MULTI_BODY.albumAdapter);
                            if (galleryActivity_MULTI_BODY.shouldAutoSelect()) {
                                ArrayList arrayList5 = galleryActivity_MULTI_BODY.albums;
                                // Only a single album triggers the posted ActionRunnable, which is
                                // built with this handler; with none or several albums the list
                                // waits for a tap.
                                if (arrayList5 != null && arrayList5.size() == 1) {
                                    galleryActivity_MULTI_BODY.albumList.post(new ActionRunnable(26, this));
                                }
                            }
                            galleryActivity_MULTI_BODY.progressBar.setVisibility(View.INVISIBLE);
                            galleryActivity_MULTI_BODY.albumList.setVisibility(View.VISIBLE);
                            galleryActivity_MULTI_BODY.updateGridColumns(galleryActivity_MULTI_BODY.getResources().getConfiguration().orientation);
                        }
                        return;
                    }
                    case 2005:
                        galleryActivity_MULTI_BODY.progressBar.setVisibility(View.INVISIBLE);
                        return;
                    default:
                        super.handleMessage(message);
                        return;
                }
        }
    }
}
