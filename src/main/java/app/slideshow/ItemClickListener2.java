/*
 * Handles clicks for music rows and slideshow rows, choosing the behaviour by the mode fixed at
 * construction. On a music row, MusicAdapter wires mode 0 to the use icon, which checks the
 * track's duration and opens TrimMusicActicity. It wires mode 1 to the whole row, which collapses
 * every row, then plays the track from its own path or its downloaded copy. If neither file
 * exists, mode 1 downloads the track with FileDownloadTask and hands off to
 * DownloadDismissListener. Playback always goes through the adapter's one shared MediaPlayer, and
 * PreparedListener starts it. Any other mode toggles a like on a slideshow item, keeping the flag
 * in SharedPreferences and the count in the item.
 */
package app.slideshow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.VideoEncodeTask;
import app.config.AdConfig;
import app.download.FileDownloadTask;
import app.feed.SlideshowAdapter;
import app.feed.SlideshowItem;
import app.feed.SlideshowViewHolder;
import app.files.AppHelpers;
import app.listeners.AppState;
import app.spinner.SpinnerView;
import app.storage2.AppUtils;
import com.bumptech.glide.Glide;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.TrimMusicActicity;

import java.util.ArrayList;

public final class ItemClickListener2 implements View.OnClickListener {

    /**
     * Declared with general types and cast per mode: modes 0 and 1 need a MusicViewHolder and
     * MusicAdapter, the like mode needs a SlideshowViewHolder and SlideshowAdapter. A wrong
     * pairing throws ClassCastException on click.
     */
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    /**
     * The adapter position passed in at bind time, used as the index into the adapter's items
     * list.
     */
    public final int position;
    public final int mode;

    /**
     * Always mode 1; MusicAdapter attaches this form to the row's whole layout.
     */
    public ItemClickListener2(MusicAdapter adapter, MusicViewHolder viewHolder, int position) {
        mode = 1;
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
    }

    // mode 0: use the music (open trimming), mode 1: play or download the music, otherwise: toggle a like
    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0: {
                final MusicViewHolder viewHolder = (MusicViewHolder) holder;
                final MusicAdapter musicAdapter = (MusicAdapter) adapter;

                final Activity activity = musicAdapter.activity;
                final ArrayList<LinkInfo> items = musicAdapter.items;

                // First check: iconLink used directly as a file path, for tracks already on the
                // device.
                if (AppHelpers.fileExists(items.get(position).iconLink)) {
                    viewHolder.useIcon.setVisibility(View.GONE);

                    viewHolder.itemLayout.getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);

                    // The retriever reports duration in milliseconds as a string. If anything
                    // fails (bad path, missing metadata, null parse), d stays 0 and the duration
                    // check below decides with 0.
                    int d = 0;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        String audioPathOrUrl = items.get(position).iconLink;
                        retriever.setDataSource(audioPathOrUrl);
                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        d = Integer.parseInt(time);
                    } catch (Exception e) {
                    } finally {
                        // Release runs in finally so the retriever is freed on both paths; an
                        // error from release itself is ignored.
                        try {
                            retriever.release();
                        } catch (Exception e) {
                        }
                    }
                    // Tracks shorter than AppState.doneCount are refused. For example, a duration
                    // of 12000 with a threshold of 15000 shows "Music too short".
                    if (d >= AppState.doneCount) {
                        // The shared preview player is stopped before the trimming screen opens.
                        musicAdapter.stopPlayer();
                        Intent intent = new Intent(activity, TrimMusicActicity.class);
                        intent.putExtra("link_music", items.get(position).iconLink);
                        intent.putExtra("name_music", items.get(position).sourceLink);
                        // The chosen path goes in "link_music" and the display name (sourceLink)
                        // in "name_music"; the result comes back to the activity under request
                        // code 16.
                        activity.startActivityForResult(intent, 16);
                    } else {
                        Toast.makeText(activity, "Music too short", Toast.LENGTH_LONG).show();
                    }
                }

                // Second check: the downloaded copy kept under the online-music path derived from
                // iconLink.
                if (AppHelpers.fileExists(AppUtils.getMusicOnlinePath(items.get(position).iconLink))) {
                    viewHolder.useIcon.setVisibility(View.GONE);
                    viewHolder.itemLayout.getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);
                    int d = 0;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        String audioPathOrUrl = AppUtils.getMusicOnlinePath(items.get(position).iconLink);
                        retriever.setDataSource(audioPathOrUrl);
                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        d = Integer.parseInt(time);
                    } catch (Exception e) {
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                        }
                    }

                    if (d >= AppState.doneCount) {
                        musicAdapter.stopPlayer();
                        Intent intent = new Intent(activity, TrimMusicActicity.class);
                        intent.putExtra("link_music", AppUtils.getMusicOnlinePath(items.get(position).iconLink));
                        intent.putExtra("name_music", items.get(position).sourceLink);
                        activity.startActivityForResult(intent, 16);
                    } else {
                        Toast.makeText(activity, "Music too short", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }

            case 1: {
                final MusicViewHolder viewHolder = (MusicViewHolder) holder;
                final MusicAdapter musicAdapter = (MusicAdapter) adapter;

                final ListMusicActivity activity = musicAdapter.activity;
                final ArrayList<FrameLayout> itemLayouts = musicAdapter.itemLayouts;
                final ArrayList<LinkInfo> items = musicAdapter.items;
                final ArrayList<ImageView> iconViews = musicAdapter.iconViews;
                final ArrayList<SpinnerView> spinners = musicAdapter.spinners;

                // Every exception in the play/download path is swallowed, leaving the rows as they
                // were at that point.
                try {

                    ImageView useIcon = viewHolder.useIcon;
                    View itemLayout = viewHolder.itemLayout;
                    View loadingSpinner1 = viewHolder.loadingSpinner;

                    // A visible use icon marks this row as the active, expanded one, so a second
                    // tap acts as a stop: all rows collapse and the player is released.
                    if (useIcon.getVisibility() == View.VISIBLE) {
                        // iconViews, itemLayouts and spinners get one entry each per created
                        // holder, so the size of iconViews also bounds the other two lists. The
                        // loops reset every created row, not only those on screen.
                        for (int i1 = 0; i1 < iconViews.size(); i1++) {
                            iconViews.get(i1).setVisibility(View.GONE);
                        }
                        for (int i1 = 0; i1 < iconViews.size(); i1++) {
                            itemLayouts.get(i1).getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);
                            spinners.get(i1).setVisibility(View.GONE);
                        }
                        musicAdapter.stopPlayer();
                    } else if (AppHelpers.fileExists(items.get(position).iconLink)) {
                        for (int i1 = 0; i1 < iconViews.size(); i1++) {
                            iconViews.get(i1).setVisibility(View.GONE);
                        }
                        for (int i1 = 0; i1 < iconViews.size(); i1++) {
                            itemLayouts.get(i1).getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);
                            spinners.get(i1).setVisibility(View.GONE);
                        }
                        loadingSpinner1.setVisibility(View.VISIBLE);
                        // The expanded height is 0.2 of ListDesignSlideshowActivity.Q, against
                        // 0.13 when collapsed.
                        itemLayout.getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.2);
                        useIcon.setVisibility(View.VISIBLE);

                        // The old player is released before it is replaced, so only one preview
                        // holds native resources.
                        if (musicAdapter.player != null) {
                            musicAdapter.player.release();
                        }
                        musicAdapter.player = null;
                        musicAdapter.player = new MediaPlayer();
                        try {
                            musicAdapter.player.setDataSource(items.get(position).iconLink);
                            // prepare() blocks until the source is readable and throws if it is
                            // not. The catch then puts the row back to its collapsed state and
                            // shows a toast.
                            musicAdapter.player.prepare();

                            // PreparedListener mode 0 marks a local-path source; its onPrepared
                            // starts the adapter's player and hides this row's spinner.
                            musicAdapter.player.setOnPreparedListener(new PreparedListener(ItemClickListener2.this, 0));

                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingSpinner1.setVisibility(View.GONE);
                            useIcon.setVisibility(View.GONE);
                            itemLayout.getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);
                            Toast.makeText(activity, "Cannot play this music", Toast.LENGTH_LONG).show();
                        }
                    } else if (AppHelpers.fileExists(AppUtils.getMusicOnlinePath(items.get(position).iconLink))) {
                        for (int i1 = 0; i1 < iconViews.size(); i1++) {
                            iconViews.get(i1).setVisibility(View.GONE);
                        }
                        for (int i1 = 0; i1 < iconViews.size(); i1++) {
                            itemLayouts.get(i1).getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);
                            spinners.get(i1).setVisibility(View.GONE);
                        }

                        loadingSpinner1.setVisibility(View.VISIBLE);
                        itemLayout.getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.2);
                        useIcon.setVisibility(View.VISIBLE);

                        if (musicAdapter.player != null) {
                            musicAdapter.player.release();
                        }
                        musicAdapter.player = null;
                        musicAdapter.player = new MediaPlayer();
                        try {
                            musicAdapter.player.setDataSource(AppUtils.getMusicOnlinePath(items.get(position).iconLink));
                            musicAdapter.player.prepare();
                            musicAdapter.player.setOnPreparedListener(new PreparedListener(ItemClickListener2.this, 1));

                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingSpinner1.setVisibility(View.GONE);
                            useIcon.setVisibility(View.GONE);
                            itemLayout.getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);
                            Toast.makeText(activity, "Cannot play this music", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // Neither file exists, so the track is downloaded behind a horizontal
                        // progress dialog (0 to 100). The dialog can be cancelled, which lets the
                        // user close it mid-download.
                        final ProgressDialog progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage("Downloading file. Please wait...");
                        progressDialog.setIndeterminate(false);
                        progressDialog.setMax(100);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(true);
                        String audioLink = items.get(position).iconLink;
                        String baseUrl = AdConfig.baseUrl;
                        // The download URL is the server URL plus "data_music_online/" plus
                        // iconLink. Only spaces are encoded: "my song.mp3" becomes
                        // ".../data_music_online/my%20song.mp3".
                        String urlPat = app.storage.AppDefaults.serverUrl + "data_music_online/" + audioLink;

                        final String url = urlPat.replace(" ", "%20");
                        // The task receives the raw iconLink as destPath. DownloadDismissListener
                        // later looks for the result at getMusicOnlinePath(iconLink).
                        String destPath = items.get(position).iconLink;
                        final FileDownloadTask downloadTask = new FileDownloadTask();
                        downloadTask.success = true;
                        downloadTask.progressDialog = progressDialog;
                        downloadTask.url = url;
                        downloadTask.context = activity;
                        downloadTask.destPath = destPath;

                        // The storage folders are created before the task starts writing.
                        AppUtils.createDirectories();
                        downloadTask.execute();
                        // The dismiss listener receives this click listener, so it can reach the
                        // same row, position and adapter once the dialog closes.
                        progressDialog.setOnDismissListener(new DownloadDismissListener(ItemClickListener2.this, downloadTask));
                    }
                } catch (Exception e) {
                }
                return;
            }

            // Slideshow like toggle. The SharedPreferences "MyPref" store, keyed by the item's
            // link, holds true once the item is liked.
            default: {
                final SlideshowViewHolder viewHolder = (SlideshowViewHolder) holder;
                final SlideshowAdapter slideshowadapter = (SlideshowAdapter) adapter;

                final com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity activity = (com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity) slideshowadapter.activity;
                final ArrayList<SlideshowItem> items = slideshowadapter.items;
                // The item's link is both the preferences key and the value handed to
                // VideoEncodeTask.
                String likeChoseLink_ = items.get(position).link;
                SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("MyPref", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                boolean likeChoseLink = sharedPreferences.getBoolean(likeChoseLink_, false);
                editor.commit();

                // Not yet liked: add one like.
                if (!likeChoseLink) {
                    try {
                        SlideshowItem item = items.get(position);
                        String likeLink = item.likes;
                        // likes is stored as text, so "41" becomes "42". If it is null or not
                        // numeric, the count is left as it was, but the icon, flag and task below
                        // still go ahead.
                        int a = Integer.parseInt(likeLink);

                        a++;
                        String a2 = "" + a;

                        item.likes = a2;
                        items.set(position, item);
                    } catch (Exception e) {
                    }

                    Uri P = Uri.parse("file:///android_asset/menu_new/love_press.png");
                    // The icon is swapped at once; notifyItemChanged below also rebinds the row.
                    Glide.with(activity).load(P).into(viewHolder.icon);

                    String likeChoseLink1 = items.get(position).link;
                    SharedPreferences sharedPreferences1 = activity.getApplicationContext().getSharedPreferences("MyPref", 0);
                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                    // commit writes synchronously, so the new flag is stored before the task
                    // starts.
                    editor1.putBoolean(likeChoseLink1, true);
                    editor1.commit();

                    String a = items.get(position).link;
                    // VideoEncodeTask is run with the link and +1 for a like.
                    VideoEncodeTask m = new VideoEncodeTask(a, 1);
                    m.execute();

                    slideshowadapter.notifyItemChanged(position);
                } else {
                    try {
                        SlideshowItem item = items.get(position);
                        String likeLink = item.likes;
                        int a = Integer.parseInt(likeLink);
                        // Unliking never goes below zero: "0" becomes -1 and is clamped back to 0.
                        a--;
                        if (a < 0) {
                            a = 0;
                        }
                        String a2 = "" + a;
                        item.likes = a2;
                        items.set(position, item);
                    } catch (Exception e) {
                    }
                    Uri P = Uri.parse("file:///android_asset/menu_new/love.png");
                    Glide.with(activity).load(P).into(viewHolder.icon);

                    String likeChoseLink1 = items.get(position).link;
                    SharedPreferences sharedPreferences1 = activity.getApplicationContext().getSharedPreferences("MyPref", 0);
                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                    editor1.putBoolean(likeChoseLink1, false);
                    editor1.commit();

                    String a = items.get(position).link;
                    // The same task is run with -1 for an unlike.
                    VideoEncodeTask m = new VideoEncodeTask(a, -1);
                    m.execute();

                    slideshowadapter.notifyItemChanged(position);
                }

                return;
            }
        }
    }

    /**
     * Takes any mode; note the argument order differs from the mode-1 constructor. MusicAdapter
     * uses this form with mode 0 for the use icon.
     */
    public ItemClickListener2(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
