/*
 * Adapter for the music list of ListMusicActivity. Each row's views are built in code, bound to
 * one LinkInfo from items, and given two ItemClickListener2 handlers. Besides the item list, it
 * keeps one shared MediaPlayer for previews. It also keeps three index-aligned lists of every
 * created row's layout, use icon and spinner, so click handlers can collapse all rows at once.
 * Thumbnails are album art looked up in the MediaStore for the track path or its downloaded copy.
 * Rows fall back to a placeholder when no art is found.
 */
package app.slideshow;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.AppHelpers;
import app.spinner.SpinnerView;
import app.sprite.SpinnerDrawable;
import app.storage2.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.ListMusicActivity;

import java.util.ArrayList;

public final class MusicAdapter extends RecyclerView.Adapter {

    /**
     * Used as the context for views, Glide requests and media-store queries.
     */
    public ListMusicActivity activity;
    /**
     * The single preview player shared by all rows. It is null when nothing is loaded, and click
     * handlers replace it on each play.
     */
    public MediaPlayer player;
    /**
     * Must be set before the adapter is attached, since getItemCount reads its size.
     */
    public ArrayList<LinkInfo> items;
    /**
     * This list and the two below are appended in onCreateViewHolder, one entry per created holder
     * rather than per item. They are never trimmed here.
     */
    public ArrayList<FrameLayout> itemLayouts;
    public ArrayList<ImageView> iconViews;
    public ArrayList<SpinnerView> spinners;

    // Looks up the album art of an audio file in the media store
    public static Uri getAlbumArtUri(Context context, String file) {
        try {
            Uri ART_CONTENT_URI = Uri.parse("content://media/external/audio/albumart");
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {BaseColumns._ID, "album_id"};

            // The DATA column is matched exactly against file, so only a track indexed by the
            // media store at that very path yields a URI.
            String selection = MediaStore.Audio.Media.DATA + "=? ";
            String[] selectionArgs = { file };
            Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int albumIndex = cursor.getColumnIndex("album_id");
                    long albumId = cursor.getLong(albumIndex);
                    Uri uri2 = ContentUris.withAppendedId(ART_CONTENT_URI, albumId);
                    cursor.close();
                    return uri2;
                }
                cursor.close();
            } else {
                return null;
            }
        } catch (Exception exception) {

        }
        // Reached when no row matches or the query throws; a null cursor returns null above.
        return null;
    }

    public final void stopPlayer() {
        // Stop and release are guarded separately, so an error from stop, such as a player that
        // never started, does not skip release.
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {

            }
            try {
                player.release();
                // The field is cleared only after a successful release; callers then create a
                // fresh player for the next preview.
                player = null;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // All rows share one layout, so a single view type is reported.
        return 0;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder mh = (MusicViewHolder) holder;

        ListMusicActivity activity = this.activity;
        View useIcon = mh.useIcon;
        TextView titleView = mh.titleView;
        ImageView image = mh.thumbnail;

        // Fresh listeners are made on every bind so they carry the position of the item now shown
        // in this recycled holder.
        ItemClickListener2 useIconClick = new ItemClickListener2(MusicAdapter.this, position , mh, 0);
        useIcon.setOnClickListener(useIconClick);
        mh.itemLayout.setOnClickListener(new ItemClickListener2(MusicAdapter.this, mh, position));

        new com.bumptech.glide.request.RequestOptions().centerInside();

        // The title comes from sourceLink. Names over 35 characters are passed to gf1.k with 0, 35
        // and "..". A null or empty name shows fixed text.
        if (items.get(position).sourceLink != null && !items.get(position).sourceLink.equals("")) {
            String title = items.get(position).sourceLink;
            if (title.length() > 35) {
                StringBuilder sb1 = new StringBuilder();
                int i = 0;
                int j = 35;
                String a = "..";
                titleView.setText("" + gf1.k(i, j, title, a, sb1));
            } else {
                titleView.setText("" + title);
            }
        } else {
            titleView.setText("#unny Video");
        }

        // durationView shows the item's title field and artistView shows lockFlag, each blank when
        // missing.
        if (items.get(position).title != null) {
            mh.durationView.setText(items.get(position).title);
        } else {
            mh.durationView.setText("");
        }
        if (items.get(position).lockFlag != null && !items.get(position).lockFlag.equals("")) {
            String lockFlag = items.get(position).lockFlag;
            mh.artistView.setText(lockFlag);
        } else {
            mh.artistView.setText("");
        }

        if (position < 0 && position > items.size() - 1) {
            RequestManager requestManager = Glide.with(activity);
            ImageView viewTarget = image;
            requestManager.clear(viewTarget);
        } else {
            // The old bitmap is cleared first, so a recycled row does not show the previous
            // track's art while the new load runs.
            image.setImageBitmap(null);

            // These options (automatic disk caching, high priority, no memory cache) are applied
            // only to the downloaded-copy branch below.
            com.bumptech.glide.request.BaseRequestOptions mRequestOptions = new com.bumptech.glide.request.RequestOptions();
            mRequestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
            mRequestOptions.priority(com.bumptech.glide.Priority.HIGH);
            mRequestOptions.skipMemoryCache(true);

            // Track on the device: load album art for its own path, with no options or
            // placeholder.
            if (AppHelpers.fileExists(items.get(position).iconLink)) {
                Uri albumArtUri = MusicAdapter.getAlbumArtUri(activity, items.get(position).iconLink);
                RequestBuilder loadRequest = Glide.with(activity).load(albumArtUri);
                RequestBuilder requestBuilder = (RequestBuilder) loadRequest.dontAnimate();
                requestBuilder.into(image);
            } else {
                Uri albumArtUri = MusicAdapter.getAlbumArtUri(activity, AppUtils.getMusicOnlinePath(items.get(position).iconLink));
                // Otherwise look up art for the downloaded copy at the online-music path.
                if (albumArtUri != null) {
                    RequestBuilder loadRequest = Glide.with(activity).load(albumArtUri);
                    RequestBuilder requestBuilder = (RequestBuilder) loadRequest.apply(mRequestOptions);
                    RequestBuilder requestBuilder2 = (RequestBuilder) requestBuilder.dontAnimate();
                    requestBuilder2.into(image);
                } else {
                    // No art found: the null URI is loaded with logo_music as the placeholder.
                    RequestBuilder loadRequest = Glide.with(activity).load(albumArtUri);
                    RequestBuilder requestBuilder3 = (RequestBuilder) loadRequest.apply(mRequestOptions);
                    RequestBuilder requestBuilder4 = (RequestBuilder) requestBuilder3.placeholder(R.drawable.logo_music);
                    requestBuilder4.into(image);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the outer item_frame1 layout comes from XML; all child views are created below and
        // added into its layout_item frame.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame1, parent, false);
        MusicViewHolder mViewHolder = new MusicViewHolder(mView);

        FrameLayout layout = (FrameLayout) mView.findViewById(R.id.layout_item);
        mViewHolder.itemLayout = layout;
        // This list, spinners and iconViews each gain exactly one entry per holder, which keeps
        // the same index pointing at the same row in all three.
        itemLayouts.add(layout);
        layout.getLayoutParams().width = (int) (ListDesignSlideshowActivity.P * 0.95);
        // Rows start collapsed at 0.13 of Q; click handlers raise the active row to 0.2. With a Q
        // of 1000 that is 130 against 200 pixels.
        layout.getLayoutParams().height = (int) (ListDesignSlideshowActivity.Q * 0.13);

        FrameLayout thumbContainer = new FrameLayout(activity);
        mViewHolder.thumbContainer = thumbContainer;
        FrameLayout.LayoutParams thumbContainerParams = new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.P * 0.95), FrameLayout.LayoutParams.MATCH_PARENT);
        thumbContainerParams.gravity = Gravity.CENTER;
        thumbContainer.setLayoutParams(thumbContainerParams);
        layout.addView(thumbContainer);

        TextView titleText = new TextView(activity);
        mViewHolder.titleView = titleText;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The text column starts at 0.11 of Q, just right of the 0.09-of-Q square thumbnail. The
        // title, duration and artist lines are stacked at top margins of 0.02, 0.055 and 0.085 of
        // Q.
        titleParams.leftMargin = (int) (ListDesignSlideshowActivity.Q * 0.11);
        titleParams.topMargin = (int) (ListDesignSlideshowActivity.Q * 0.02);
        titleText.setLayoutParams(titleParams);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        titleText.setTextColor(Color.parseColor("#000000"));
        thumbContainer.addView(titleText);
        titleText.setText("Loading...");

        FrameLayout thumbFrame = new FrameLayout(activity);
        mViewHolder.thumbFrame = thumbFrame;
        FrameLayout.LayoutParams thumbFrameParams = new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.Q * 0.09f), (int) (ListDesignSlideshowActivity.Q * 0.09f));
        thumbFrameParams.leftMargin = (int) (ListDesignSlideshowActivity.P * 0.02);
        thumbFrameParams.topMargin = (int) (ListDesignSlideshowActivity.Q * 0.02);
        thumbFrameParams.gravity = Gravity.TOP | Gravity.LEFT;
        thumbFrame.setLayoutParams(thumbFrameParams);
        thumbContainer.addView(thumbFrame);

        ImageView iciconImage = new ImageView(activity);
        mViewHolder.thumbnail = iciconImage;
        FrameLayout.LayoutParams icIconParams = new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.Q * 0.09f), (int) (ListDesignSlideshowActivity.Q * 0.09f));
        icIconParams.gravity = Gravity.CENTER;
        iciconImage.setLayoutParams(icIconParams);
        thumbFrame.addView(iciconImage);

        // The spinner sits centred over the thumbnail and stays hidden until a click starts
        // preparing playback.
        SpinnerView loadingSpinner = new SpinnerView(activity);
        mViewHolder.loadingSpinner = loadingSpinner;
        FrameLayout.LayoutParams spinnerParams1 = new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.P * 0.09), (int) (ListDesignSlideshowActivity.P * 0.09));
        spinnerParams1.gravity = Gravity.CENTER;
        SpinnerDrawable spinnerDrawable = new SpinnerDrawable(2);
        loadingSpinner.setIndeterminateDrawable(spinnerDrawable);
        loadingSpinner.setLayoutParams(spinnerParams1);
        thumbFrame.addView(loadingSpinner);
        spinners.add(loadingSpinner);
        loadingSpinner.setVisibility(View.GONE);

        ImageView tickIcon = new ImageView(activity);
        mViewHolder.useIcon = tickIcon;
        // The use icon is 0.9 of P wide and one sixth of that tall, so a P of 1080 gives 972 by
        // 162 pixels. It is hidden until its row is expanded.
        FrameLayout.LayoutParams tickParams = new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.P * 0.9), (int) (ListDesignSlideshowActivity.P * 0.9 / 6.0));
        tickParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        tickIcon.setLayoutParams(tickParams);
        thumbContainer.addView(tickIcon);
        tickIcon.setVisibility(View.GONE);

        iconViews.add(tickIcon);

        // The icon image is loaded from the app's assets through the application context.
        Uri tickUri = Uri.parse("file:///android_asset/icon/icon_use.png");
        Context appContext = activity.getApplicationContext();
        Glide.with(appContext).load(tickUri)
                .into(tickIcon);

        TextView artistText = new TextView(activity);
        mViewHolder.artistView = artistText;
        FrameLayout.LayoutParams artistParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        artistParams.gravity = Gravity.TOP | Gravity.LEFT;
        artistParams.leftMargin = (int) (ListDesignSlideshowActivity.Q * 0.11);
        artistParams.topMargin = (int) (ListDesignSlideshowActivity.Q * 0.085);
        artistText.setLayoutParams(artistParams);
        artistText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        artistText.setTextColor(Color.parseColor("#d7d7d7"));
        thumbContainer.addView(artistText);
        artistText.setText("Loading...");

        TextView durationText = new TextView(activity);
        mViewHolder.durationView = durationText;
        FrameLayout.LayoutParams durationParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        durationParams.gravity = Gravity.TOP | Gravity.LEFT;
        durationParams.leftMargin = (int) (ListDesignSlideshowActivity.Q * 0.11);
        durationParams.topMargin = (int) (ListDesignSlideshowActivity.Q * 0.055);
        durationText.setLayoutParams(durationParams);
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        durationText.setTextColor(Color.parseColor("#d7d7d7"));
        thumbContainer.addView(durationText);
        return mViewHolder;
    }
}
