package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import app.download.ProductsLoadTask;

/**
 * Product grid click (kind 1: AllProductsActivity): opens the clicked product's store page, in the
 * browser when no store app is installed.
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Activity activity;

    public GridItemClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String link = (String) ((HashMap) ProductsLoadTask.productList.get(position)).get("link");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
        }
    }
}
