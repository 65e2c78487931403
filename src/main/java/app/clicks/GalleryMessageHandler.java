/*
 * Drives the gallery views from messages sent by the loader threads and the activity. Mode 0
 * serves the photo grid, and any other mode serves the album list. In both modes, 1001 restarts
 * the matching MediaLoader thread, 2001 hides the list while it loads, 2005 hides the progress
 * bar, and 2002 shows the loaded data. The first 2002 builds the adapter, may auto-select, and
 * sets the grid columns. Later 2002 messages only notify the existing adapter, whose list the
 * loader refills in place. Unknown codes go to the base Handler.
 */
package app.clicks;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;

import adapters.GridAdapter;
import adapters.ThumbnailAdapter;
import app.net.ActionRunnable;

/**
 * Receives the loading progress of the photo grid (mode 0) or the album list (other modes).
 */
public final class GalleryMessageHandler extends Handler {

    public final GalleryActivity_CutOut activity;

    /**
     * 0 handles the photo grid; any other value handles the album list.
     */
    public final int mode;

    public GalleryMessageHandler(GalleryActivity_CutOut activity, int mode) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be created on a thread that has one, such as the UI thread.
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {

        switch (mode) {
            case 0:
                switch (message.what) {
                    case 1001: {
                        // Start loading photos in a new thread
                        int state = GalleryActivity_CutOut.screenWidth;
                        // MediaLoader mode 1 takes its photo branch. stopInternalThread runs before
                        // internalLoadThread is replaced by the new thread.
                        MediaLoader internalLoader = new MediaLoader(activity, 1);
                        activity.stopInternalThread();
                        (activity.internalLoadThread = new Thread(internalLoader)).start();
                        break;
                    }
                    case 2005:
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        break;
                    // In photo mode, 2001 only hides the grid and leaves the progress bar as it
                    // is, unlike the album branch, which also shows it.
                    case 2001:
                        activity.photoGridView.setVisibility(View.INVISIBLE);
                        break;
                    case 2002:
                        // The photo list has been loaded
                        if (activity.thumbnailLoader == null) {
                            int screenWidth = ListDesignSlideshowActivity.screenWidth;
                            activity.thumbnailLoader = new GridAdapter(activity.getApplicationContext(), activity.photoList);
                            activity.photoGridView.setAdapter(activity.thumbnailLoader);
                            // Auto-selection runs only on a first load with at least one photo and
                            // an empty selection. A null selectedItems also skips it.
                            if (activity.shouldAutoSelect() &&
                                    activity.photoList != null && !activity.photoList.isEmpty() &&
                                    GalleryActivity_CutOut.selectedItems != null && GalleryActivity_CutOut.selectedItems.isEmpty()) {
                                // A limitNumber of 0 or less still selects one photo. For example,
                                // limit 3 with 2 photos gives count 2, so positions 0 and 1 are
                                // clicked.
                                final int limitSelect = (activity.limitNumber > 0) ? activity.limitNumber : 1;
                                final int count = Math.min(limitSelect, activity.photoList.size());
                                // Posted so the clicks run after the grid has taken its new
                                // adapter. Each performItemClick reaches the grid's item click
                                // listener as if the item were tapped.
                                activity.photoGridView.post(() -> {
                                    for (int p = 0; p < count; p++) activity.photoGridView.performItemClick(null, p, 0L);
                                });
                            }

                            activity.progressBar.setVisibility(View.INVISIBLE);
                            activity.photoGridView.setVisibility(View.VISIBLE);
                            // Columns are set from the current orientation only once, on the first
                            // load, after the grid is made visible.
                            activity.updateGridColumns(activity.getResources().getConfiguration().orientation);
                        } else {
                            activity.thumbnailLoader.notifyDataSetChanged();
                            activity.photoGridView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        super.handleMessage(message);
                }
                break;

            default:
                switch (message.what) {
                    case 1001: {
                        // Start loading albums in a new thread
                        int state = GalleryActivity_CutOut.screenWidth;
                        // MediaLoader mode 0 loads albums. The running album thread is stopped
                        // before externalLoadThread is replaced.
                        MediaLoader externalLoader = new MediaLoader(activity, 0);
                        activity.stopExternalThread();
                        (activity.externalLoadThread = new Thread(externalLoader)).start();
                        break;
                    }
                    case 2005:
                        activity.progressBar.setVisibility(View.INVISIBLE);
                        break;
                    // Album loading shows the progress bar and hides the list until 2002 arrives.
                    case 2001:
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.albumListView.setVisibility(View.INVISIBLE);
                        break;
                    case 2002:
                        // The album list has been loaded
                        if (activity.albumAdapter == null) {
                            // 80 dp converted to pixels and rounded. For example, density 2.0
                            // gives 80 * 2.0 + 0.5 = 160.5, which the cast truncates to 160.
                            int thumnailSize = (int) (80 * activity.getResources().getDisplayMetrics().density + 0.5f);

                            activity.albumAdapter = new ThumbnailAdapter(
                                    activity.getApplicationContext(),
                                    activity.albumList,
                                    thumnailSize
                            );

                            activity.albumListView.setAdapter(activity.albumAdapter);
                            // Only when auto-select is on and there is exactly one album is an
                            // ActionRunnable posted to the list, so it runs after the list has its
                            // adapter.
                            if (activity.shouldAutoSelect() &&
                                    activity.albumList != null && activity.albumList.size() == 1) {
                                activity.albumListView.post(new ActionRunnable(19, this));
                            }
                            activity.progressBar.setVisibility(View.INVISIBLE);
                            activity.albumListView.setVisibility(View.VISIBLE);
                            activity.updateGridColumns(activity.getResources().getConfiguration().orientation);
                        } else {
                            // On later loads the adapter already holds albumList, which the loader
                            // refills in place, so a notify is enough.
                            activity.albumAdapter.notifyDataSetChanged();
                            activity.progressBar.setVisibility(View.INVISIBLE);
                            activity.albumListView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        super.handleMessage(message);
                }
                break;
        }
    }

}
