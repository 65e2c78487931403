/*
 * Backs a photo grid with a list of SelectedImage, where each cell shows the photo's path loaded
 * by Glide with a translucent blue layer on top that appears only while the item's selected flag
 * is set. Cells are built once and then recycled, so getView only rebinds the photo and the
 * layer's visibility. release nulls the list and context, after which getCount reports zero.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.SelectedImage;

/**
 * Photo grid of the galleries: one square thumbnail per photo, tinted when the user has picked it.
 */
public class GridAdapter extends BaseAdapter {
    public ArrayList<SelectedImage> items;
    public Context context;
    public LayoutInflater inflater;

    /** Fields are set by the caller. */
    public GridAdapter(int kind) {
    }

    public GridAdapter(Context context, ArrayList<SelectedImage> items) {
        this.context = context;
        this.items = items;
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
        // A recycled cell is always a FrameLayout built below, so the cast holds as long as this
        // adapter feeds the grid alone.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            // Before the parent is measured its width is 0 and rows wrap their content; once
            // measured a 1080 px wide grid gives 360 px tall cells, one third of the width.
            int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
            cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, side));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The photo must be child 0 and the layer child 1, because the rebinding code below
            // finds them only by index.
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            View mark = new View(context);
            // Alpha 110 of 255 lets the photo show through the blue; adding the layer after the
            // image draws it on top.
            mark.setBackgroundColor(Color.argb(110, 0, 150, 255));
            cell.addView(mark, new FrameLayout.LayoutParams(-1, -1));
        }
        SelectedImage item = items.get(position);
        Glide.with(context).load(item.path).centerCrop().into((ImageView) cell.getChildAt(0));
        // INVISIBLE rather than GONE keeps the layer's size, so toggling selection never changes
        // the cell's layout.
        cell.getChildAt(1).setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        return cell;
    }

    /** Drops the list and the context so the finished screen can be collected. */
    public void release() {
        items = null;
        context = null;
        inflater = null;
    }
}
