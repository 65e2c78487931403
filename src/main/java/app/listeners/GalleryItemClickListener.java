/*
 * Handles item taps in the gallery. Kind 0 serves the album list: it takes the tapped album's
 * path, swaps the list for the photo grid, shows the path as the title and calls onPickerResult.
 * Other kinds serve the photo grid. While fewer than limitNumber paths are selected, a tap adds
 * the photo's path to the shared selectedPaths list. It also adds a thumbnail with a remove button
 * to the horizontal preview strip, which scrolls to its end. At the limit a toast is shown
 * instead.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.download2.RemoveImageClickListener;
import models.ImageItem;
import models.SelectedImage;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	public final int kind;
	public final GalleryActivity gallery;

	public GalleryItemClickListener(GalleryActivity gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (kind) {
			case 0:
				GalleryActivity activity = gallery;
				activity.currentPath = ((ImageItem) activity.items.get(position)).path;
				gallery.internalStorage = true;
				// A null path leaves the album list showing.
				if (gallery.currentPath != null) {
					activity.listAlbumContainer.setVisibility(View.INVISIBLE);
					activity.containerGrid.setVisibility(View.VISIBLE);
					activity.titleText.setText(activity.currentPath);
					activity.internalStorage = true;
					activity.onPickerResult();
					return;
				}
				return;
			default:
				GalleryActivity activity2 = gallery;
				if (GalleryActivity.selectedPaths != null) {
					// A limitNumber of zero or less rejects every tap with the toast.
					if (GalleryActivity.selectedPaths.size() < activity2.limitNumber) {
						// Positions outside imagePaths are ignored without feedback.
						if (position < activity2.imagePaths.size()) {
							GalleryActivity.selectedPaths
									.add(((SelectedImage) activity2.imagePaths.get(position)).path);
							gf1.t(GalleryActivity.selectedPaths, new StringBuilder(),
									" Selected", activity2.selectedCountText);
							ViewGroup viewGroup = activity2.previewContainer;
							String path = ((SelectedImage) activity2.imagePaths.get(position)).path;
							FrameLayout layout_item = new FrameLayout(activity2.getApplicationContext());
							// The frame is 13% of screen height and the image 12%; at a height of
							// 2000 that is 260 and 240 pixels.
							int size = (int) (ListDesignSlideshowActivity.screenHeight * 0.13d);
							LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(size, size);
							// 80 is Gravity.BOTTOM.
							linearLayoutParams.gravity = 80;
							layout_item.setLayoutParams(linearLayoutParams);
							ImageView imageView = new ImageView(activity2);
							int size2 = (int) (ListDesignSlideshowActivity.screenHeight * 0.12d);
							FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size2, size2);
							layoutParams.gravity = 80;
							imageView.setPadding(4, 4, 4, 4);
							imageView.setLayoutParams(layoutParams);
							layout_item.addView(imageView);
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
							// Glide caches on disk and shows the placeholder while the image
							// loads.
							requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
							requestOptions.centerCrop();
							requestOptions.placeholder(R.drawable.image_placeholder);
							com.bumptech.glide.Glide.with(activity2.getApplicationContext())
									.load(path)
									.apply(requestOptions)
									.into(imageView);
							ImageView btn_item = new ImageView(activity2.getApplicationContext());
							// The button is a twentieth of screen width, with a top margin of a
							// fiftieth and a left margin of half that; at width 1000 that gives
							// 50, 20 and 10 pixels.
							int size3 = ListDesignSlideshowActivity.screenWidth / 20;
							FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(size3, size3);
							// 51 is Gravity.TOP combined with Gravity.LEFT.
							layoutParams2.gravity = 51;
							int size4 = ListDesignSlideshowActivity.screenWidth / 50;
							layoutParams2.topMargin = size4;
							layoutParams2.leftMargin = size4 / 2;
							btn_item.setLayoutParams(layoutParams2);
							btn_item.setBackgroundResource(R.drawable.icon_remove);
							layout_item.addView(btn_item);
							// The remove listener gets this entry's frame, image, button and path.
							btn_item.setOnClickListener(new RemoveImageClickListener(activity2, imageView, btn_item, layout_item, path, 2));
							viewGroup.addView(layout_item);
							((HorizontalScrollView) activity2.previewContainer.getParent()).fullScroll(66);
							return;
						}
						return;
					}
					Toast.makeText(activity2.getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
				}
				return;
		}
	}
}
