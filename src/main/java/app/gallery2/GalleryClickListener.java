package app.gallery2;

import android.view.View;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;

/**
 * Buttons of the ECHO gallery: kind 0 is the back icon (from the photo grid it returns to the album
 * list), any other kind is the recycle bin that clears the whole selection.
 */
public final class GalleryClickListener implements View.OnClickListener {
	public final int kind;
	public final GalleryActivity_ECHO_BODY gallery;

	public GalleryClickListener(GalleryActivity_ECHO_BODY gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				GalleryActivity_ECHO_BODY activity = gallery;
				if (activity.listContainer != null && activity.listContainer.getVisibility() == View.INVISIBLE) {
					activity.listContainer.setVisibility(View.VISIBLE);
					activity.gridContainer.setVisibility(View.INVISIBLE);
					activity.titleText.setText("Select Photo");
					return;
				}
				GalleryActivity_ECHO_BODY.callSuperBackPressed(activity);
				return;
			default:
				GalleryActivity_ECHO_BODY.selectedPaths.clear();
				gf1.t(GalleryActivity_ECHO_BODY.selectedPaths, new StringBuilder(), " Selected", gallery.selectedCountView);
				gallery.thumbnailStrip.removeAllViews();
				return;
		}
	}
}
