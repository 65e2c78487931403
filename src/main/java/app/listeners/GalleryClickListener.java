/*
 * Handles clicks on the gallery screen, with the action chosen by kind. Kind 0 acts as back: it
 * returns from the photo grid to the album list if the list is hidden, and otherwise does the
 * activity's default back. Any other kind clears every selected path, refreshes the count text and
 * empties the preview strip.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.GalleryActivity;

public final class GalleryClickListener implements View.OnClickListener {
	public final int kind;
	public final GalleryActivity gallery;

	public GalleryClickListener(GalleryActivity gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				GalleryActivity activity = gallery;
				View view_ = activity.listAlbumContainer;
				// 4 is View.INVISIBLE. A null container also falls through to the default back.
				if (view_ != null && view_.getVisibility() == 4) {
					activity.listAlbumContainer.setVisibility(View.VISIBLE);
					activity.containerGrid.setVisibility(View.INVISIBLE);
					activity.titleText.setText("Select Photo");
					return;
				}
				GalleryActivity.callSuperBackPressed(activity);
				return;
			default:
				GalleryActivity.selectedPaths.clear();
				gf1.t(GalleryActivity.selectedPaths, new StringBuilder(), " Selected", gallery.selectedCountText);
				gallery.previewContainer.removeAllViews();
				return;
		}
	}
}
