/*
 * Handles two buttons of GalleryActivityCutBody, chosen by kind. kind 0 is a back button that
 * leaves the image grid for the folder list or, when the list is already showing, falls back to
 * the activity's normal back handling. Any other kind clears the whole selection and its
 * thumbnails.
 */
package app.download2;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;

import java.util.ArrayList;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final GalleryActivityCutBody activity;

    public ViewClickListener(GalleryActivityCutBody activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            case 0:
                // A null listLayer is treated as the list already showing, so the click goes
                // straight to superBackPressed.
                if(activity.listLayer != null && activity.listLayer.getVisibility() == View.INVISIBLE) {
                    activity.listLayer.setVisibility(View.VISIBLE);
                    activity.gridLayer.setVisibility(View.INVISIBLE);
                    activity.titleView.setText("Select Photo");
                } else {
                    GalleryActivityCutBody.superBackPressed(activity);
                }
                break;
            default:
                ArrayList<String> selectedPaths = GalleryActivityCutBody.selectedPaths;
                // selectedPaths is the static list that ItemSelectListener fills, and it is
                // cleared together with every child of thumbRow, so both end up empty.
                selectedPaths.clear();
                final TextView countView = activity.countView;
                gf1.t(selectedPaths, new StringBuilder(), " Selected", countView);
                activity.thumbRow.removeAllViews();
                break;
        }
    }
}
