/*
 * Backs a product grid from two caller-set parallel arrays, titles and imageUrls, read at the same
 * position. Each cell is a vertical LinearLayout built once and then recycled, holding a square
 * ImageView that Glide fills from the URL, with a one-line centred title below it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Product grid of AllProductsActivity: each cell shows a product's icon and its name.
 */
public class GridAdapter extends BaseAdapter {
    public static LayoutInflater inflater;
    public Context context;
    public String[] imageUrls;
    public String[] titles;

    /** Fields are set by the caller. */
    public GridAdapter(int kind) {
    }

    @Override
    public int getCount() {
        // Only titles sets the count, so imageUrls must be at least as long as titles or getView
        // fails at the last positions.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // With a measured 900 px parent the icon is 300 px square with 37 px padding above and
            // below (300 / 8); before measuring it falls back to 200 px.
            int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : 200;
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, side / 8, 0, side / 8);
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(side, side));
            TextView name = new TextView(context);
            name.setTextColor(Color.parseColor("#494949"));
            name.setGravity(Gravity.CENTER);
            // One line keeps every cell the same height however long the name is.
            name.setMaxLines(1);
            cell.addView(name, new LinearLayout.LayoutParams(-2, -2));
        }
        Glide.with(context).load(imageUrls[position]).into((ImageView) cell.getChildAt(0));
        ((TextView) cell.getChildAt(1)).setText(titles[position]);
        return cell;
    }
}
