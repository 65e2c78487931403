package app.listeners2;

import android.view.View;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;

/**
 * Buttons of the keep-background gallery: kind 0 is the back icon (from the photo grid it returns
 * to the album list), any other kind is the recycle bin that clears the whole selection.
 */
public final class ToolbarClickListener implements View.OnClickListener {
	public final int kind;
	public final GalleryActivity_CutOut_Keep_Bg gallery;

	public ToolbarClickListener(GalleryActivity_CutOut_Keep_Bg gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				GalleryActivity_CutOut_Keep_Bg activity = gallery;
				if (activity.layoutAlbum != null && activity.layoutAlbum.getVisibility() == View.INVISIBLE) {
					activity.layoutAlbum.setVisibility(View.VISIBLE);
					activity.layoutImages.setVisibility(View.INVISIBLE);
					activity.tvTitle.setText("Select Photo");
					return;
				}
				GalleryActivity_CutOut_Keep_Bg.callSuperBackPressed(activity);
				return;
			default:
				GalleryActivity_CutOut_Keep_Bg.selectedBitmaps.clear();
				gf1.t(GalleryActivity_CutOut_Keep_Bg.selectedBitmaps, new StringBuilder(), " Selected", gallery.selectImageText);
				gallery.selectImageContainer.removeAllViews();
				return;
		}
	}
}
