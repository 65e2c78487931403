/*
 * Button handler for the gallery screen, chosen by the type given at construction: type 0 steps
 * back from photos to albums or else falls through to the activity's own back handling, and any
 * other type clears the current selection.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;

public final class GalleryButtonClickListener implements View.OnClickListener {
    public final int type;
    public final GalleryActivity_MULTI_BODY gallery;

    public GalleryButtonClickListener(GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY, int i) {
        this.type = i;
        this.gallery = galleryActivity_MULTI_BODY;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY = this.gallery;
                View view2 = galleryActivity_MULTI_BODY.albumContainer;
                // Visibility 4 is View.INVISIBLE, meaning the photo view is showing; a null
                // albumContainer goes straight to the normal back press.
                if (view2 != null && view2.getVisibility() == 4) {
                    galleryActivity_MULTI_BODY.albumContainer.setVisibility(View.VISIBLE);
                    galleryActivity_MULTI_BODY.photoContainer.setVisibility(View.INVISIBLE);
                    galleryActivity_MULTI_BODY.titleText.setText("Select Photo");
                    return;
                }
                GalleryActivity_MULTI_BODY.callSuperOnBackPressed(galleryActivity_MULTI_BODY);
                return;
            default:
                // pendingPaths is static, so this clears the selection shared by every gallery
                // instance; the count label is then rewritten from the empty list and every
                // thumbnail leaves filterList.
                GalleryActivity_MULTI_BODY.pendingPaths.clear();
                GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY2 = this.gallery;
                TextView textView = galleryActivity_MULTI_BODY2.selectedCountView;
                gf1.t(GalleryActivity_MULTI_BODY.pendingPaths, new StringBuilder(), " Selected", textView);
                galleryActivity_MULTI_BODY2.filterList.removeAllViews();
                return;
        }
    }
}
