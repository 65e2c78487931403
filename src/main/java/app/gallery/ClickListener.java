/*
 * Handles two kinds of click on the gallery screen, chosen by kind. Kind 0 acts as a back button:
 * it returns from a photo grid to the album list, or leaves the screen when the list is already
 * showing. Any other kind clears the shared selection and its thumbnail strip.
 */
package app.gallery;

import android.view.View;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.addface.GalleryActivityFace;

public final class ClickListener implements View.OnClickListener {
    public final GalleryActivityFace face;
    public final int kind;

    public ClickListener(GalleryActivityFace face, int kind) {
        this.kind = kind;
        this.face = face;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                GalleryActivityFace activity = this.face;
                // 4 is View.INVISIBLE, and the list is hidden only while an album's grid is open
                // (ItemClickListener kind 0 sets that state), so every other state, including no
                // list container, falls through to the activity's normal back handling.
                if (activity.listContainer == null || activity.listContainer.getVisibility() != 4) {
                    GalleryActivityFace.performSuperBackPressed(this.face);
                    return;
                }
                this.face.listContainer.setVisibility(View.VISIBLE);
                this.face.gridContainer.setVisibility(View.INVISIBLE);
                this.face.titleView.setText("Select Photo");
                return;
            default:
                // selectedImages is static, so this clear reaches every GalleryActivityFace; the
                // count view and the thumbnail strip are then reset to match the empty list.
                GalleryActivityFace.selectedImages.clear();
                gf1.t(GalleryActivityFace.selectedImages, new StringBuilder(), " Selected", this.face.selectedCountView);
                this.face.scrollContent.removeAllViews();
                return;
        }
    }
}
