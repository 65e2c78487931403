/*
 * Handles taps in the ECHO gallery's two lists. Kind 0 takes the tapped album's name as
 * currentPath and, when it is not null, swaps the album list for the photo grid, titles the screen
 * with that name and calls onPickerResult. Other kinds append the tapped photo's path to the
 * static selectedPaths shared by the gallery, then build a thumbnail with a remove button and
 * append it to the horizontal strip.
 */
package app.gallery2;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;

import app.download2.RemoveImageClickListener;
import models.ImageItem;
import models.SelectedImage;

/**
 * Item clicks of the ECHO gallery: kind 0 opens the tapped album, any other kind adds the tapped
 * photo to the selection strip (up to limitNumber).
 */
public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	public final int kind;
	public final GalleryActivity_ECHO_BODY gallery;

	public GalleryItemClickListener(GalleryActivity_ECHO_BODY gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GalleryActivity_ECHO_BODY activity = gallery;
		if (kind == 0) {
			activity.currentPath = ((ImageItem) activity.items.get(position)).name;
			// isShowingInternal is set even when the name is null and the list stays on screen.
			activity.isShowingInternal = true;
			if (activity.currentPath != null) {
				activity.listContainer.setVisibility(View.INVISIBLE);
				activity.gridContainer.setVisibility(View.VISIBLE);
				activity.titleText.setText(activity.currentPath);
				// Called only after the grid is visible and currentPath is set.
				activity.onPickerResult();
			}
			return;
		}
		// The limit is checked before anything is added: with limitNumber 5 and five paths chosen,
		// a sixth tap only shows the toast.
		if (GalleryActivity_ECHO_BODY.selectedPaths.size() >= activity.limitNumber) {
			Toast.makeText(activity.getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
			return;
		}
		// Guards against a tap position past the cached photo list, which is then ignored.
		if (position >= activity.cachedItems.size()) {
			return;
		}
		String path = ((SelectedImage) activity.cachedItems.get(position)).path;
		GalleryActivity_ECHO_BODY.selectedPaths.add(path);
		gf1.t(GalleryActivity_ECHO_BODY.selectedPaths, new StringBuilder(), " Selected", activity.selectedCountView);
		FrameLayout item = new FrameLayout(activity.getApplicationContext());
		// With a 1920 px tall screen the item is 249 px and the photo 230 px, both aligned to the
		// bottom, which leaves a strip at the top for the remove icon.
		int size = (int) (ListDesignSlideshowActivity.screenHeight * 0.13d);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(size, size);
		itemParams.gravity = Gravity.BOTTOM;
		item.setLayoutParams(itemParams);
		ImageView imageView = new ImageView(activity);
		int imageSize = (int) (ListDesignSlideshowActivity.screenHeight * 0.12d);
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageSize, imageSize);
		imageParams.gravity = Gravity.BOTTOM;
		imageView.setPadding(4, 4, 4, 4);
		imageView.setLayoutParams(imageParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		item.addView(imageView);
		Glide.with(activity.getApplicationContext()).load(path)
				.apply(new RequestOptions().centerCrop().placeholder(R.drawable.image_placeholder))
				.into(imageView);
		ImageView remove = new ImageView(activity.getApplicationContext());
		// On a 1080 px wide screen the icon is 54 px, set 21 px down and 10 px in from the
		// top-left corner.
		int removeSize = ListDesignSlideshowActivity.screenWidth / 20;
		FrameLayout.LayoutParams removeParams = new FrameLayout.LayoutParams(removeSize, removeSize);
		removeParams.gravity = Gravity.TOP | Gravity.LEFT;
		removeParams.topMargin = ListDesignSlideshowActivity.screenWidth / 50;
		removeParams.leftMargin = ListDesignSlideshowActivity.screenWidth / 100;
		remove.setLayoutParams(removeParams);
		remove.setBackgroundResource(R.drawable.icon_remove);
		item.addView(remove);
		// The listener gets both views, their container and the path, so it can undo this
		// selection.
		remove.setOnClickListener(new RemoveImageClickListener(activity, imageView, remove, item, path, 6));
		// The strip's parent must be a HorizontalScrollView; scrolling it fully right after the
		// add brings the new thumbnail into view.
		activity.thumbnailStrip.addView(item);
		((HorizontalScrollView) activity.thumbnailStrip.getParent()).fullScroll(View.FOCUS_RIGHT);
	}
}
