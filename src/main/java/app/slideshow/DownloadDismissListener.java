/*
 * Handles the closing of a music download's progress dialog. If the download has not finished,
 * closing the dialog cancels it. If it has finished, the downloaded copy plays in the row that
 * started it. The row's expanded look and the adapter's shared MediaPlayer are handled the same
 * way ItemClickListener2 handles them in mode 1.
 */
package app.slideshow;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import app.ads.PreparedDispatcher;
import app.download.FileDownloadTask;
import app.files.AppHelpers;
import app.storage2.AppUtils;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

public final class DownloadDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Supplies the row position, view holder and adapter of the click that started the download.
     */
    public final ItemClickListener2 clickListener;
    public final FileDownloadTask downloadTask;

    @Override
    public final void onDismiss(DialogInterface d) {
        ItemClickListener2 cl1 = clickListener;

        int index1 = cl1.position;
        MusicViewHolder viewHolder = (MusicViewHolder) cl1.holder;
        MusicAdapter adapter = (MusicAdapter) cl1.adapter;
        FileDownloadTask downloadTask = this.downloadTask;

        // The done flag is the only way the outcome is read here. Closing the dialog before the
        // task sets done is treated as a user cancel: the task's cancelled flag is set and nothing
        // plays.
        if (!downloadTask.done) {
            downloadTask.cancelled = true;
            Toast.makeText(adapter.activity, "Download is canceled", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Playback starts only if the file now exists at the online-music path derived from
            // iconLink. Any exception in this block, such as a stale index, shows "Download
            // failed!" instead.
            if (AppHelpers.fileExists(AppUtils.getMusicOnlinePath(adapter.items.get(index1).iconLink))) {
                // Every created row is collapsed first, then this row is expanded with its spinner
                // and use icon, so only one row looks active.
                for (int i = 0; i < adapter.iconViews.size(); i++) {
                    adapter.iconViews.get(i).setVisibility(View.GONE);
                }

                for (int i = 0; i < adapter.iconViews.size(); i++) {
                    adapter.itemLayouts.get(i).getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);
                    adapter.spinners.get(i).setVisibility(View.GONE);
                }
                viewHolder.loadingSpinner.setVisibility(View.VISIBLE);
                viewHolder.itemLayout.getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.2);
                viewHolder.useIcon.setVisibility(View.VISIBLE);

                // The previous player is released before it is replaced, so the adapter holds one
                // native player at a time.
                if (adapter.player != null) {
                    adapter.player.release();
                }
                adapter.player = null;
                adapter.player = new MediaPlayer();
                try {
                    adapter.player.setDataSource(AppUtils.getMusicOnlinePath(adapter.items.get(index1).iconLink));
                    adapter.player.prepare();
                    adapter.player.setOnPreparedListener(new PreparedDispatcher(13, DownloadDismissListener.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.loadingSpinner.setVisibility(View.GONE);
                    Toast.makeText(adapter.activity, "Cannot play this music", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            Toast.makeText(adapter.activity, "Download failed!", Toast.LENGTH_SHORT).show();
        }

    }

    public DownloadDismissListener(ItemClickListener2 clickListener, FileDownloadTask downloadTask) {
        this.clickListener = clickListener;
        this.downloadTask = downloadTask;
    }
}
