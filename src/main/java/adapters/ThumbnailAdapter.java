package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.ImageItem;

/**
 * Album list of the galleries: each row shows the album's cover photo and its name.
 */
public class ThumbnailAdapter extends BaseAdapter {
    public ArrayList<ImageItem> items;
    public Context context;
    public LayoutInflater inflater;
    /** Side of the cover thumbnail in px. */
    public int thumbSize;
    /** Width of an album item, a quarter of the screen; set by the screen on layout changes. */
    public int itemWidth;

    /** Fields are set by the caller. */
    public ThumbnailAdapter() {
    }

    public ThumbnailAdapter(Context context, ArrayList<ImageItem> items, int thumbSize) {
        this.context = context;
        this.items = items;
        this.thumbSize = thumbSize;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(-1, thumbSize));
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(thumbSize, thumbSize));
            TextView name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setPadding(thumbSize / 4, 0, 0, 0);
            row.addView(name, new LinearLayout.LayoutParams(-1, -2));
        }
        ImageItem item = items.get(position);
        Glide.with(context).load(item.path).centerCrop().into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(item.name);
        return row;
    }

    /** Drops the list and the context so the finished screen can be collected. */
    public void release() {
        items = null;
        context = null;
        inflater = null;
    }
}
