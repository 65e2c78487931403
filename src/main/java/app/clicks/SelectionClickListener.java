/*
 * Handles the gallery's back and clear buttons. Mode 0 returns from the photo container to the
 * album list when the album container is hidden; otherwise it performs the default back. Any other
 * mode empties the shared selectedItems list, refreshes the count label and removes every
 * thumbnail from the strip.
 */
package app.clicks;

import android.view.View;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;

import java.util.ArrayList;

public final class SelectionClickListener implements View.OnClickListener {

    public final GalleryActivity_CutOut activity;

    public final int mode;

    public SelectionClickListener(GalleryActivity_CutOut activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // A null albumContainer falls through to the default back.
                if (activity.albumContainer != null
                        && activity.albumContainer.getVisibility() == View.INVISIBLE) {
                    activity.albumContainer.setVisibility(View.VISIBLE);
                    activity.photoContainer.setVisibility(View.INVISIBLE);
                    activity.titleView.setText("Select Photo");
                } else GalleryActivity_CutOut.superBackPressed(activity);
                break;
            default:
                ArrayList selectedPaths = GalleryActivity_CutOut.selectedItems;
                // selectedItems must be non-null here. Clearing it together with the strip keeps
                // the list and the thumbnails in step.
                selectedPaths.clear();
                gf1.t(selectedPaths, new StringBuilder(), " Selected", activity.selectedCountView);
                activity.thumbnailStrip.removeAllViews();
        }
    }
}
