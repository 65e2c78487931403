/*
 * Handles taps in the keep-background gallery's two grids by reading and writing fields of the
 * shared GalleryActivity_CutOut_Keep_Bg. An album tap records the album name, raises
 * _isStopThread2, swaps the album layout for the image layout and calls onPickerResult on the
 * activity. A photo tap appends its path to the static selectedBitmaps list and refreshes the
 * count text. It then builds a tile holding a Glide-loaded thumbnail and a remove icon, adds the
 * tile to the selection strip and scrolls the strip to its right end.
 */
package picker;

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
import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;

import app.download2.RemoveImageClickListener;
import models.ImageItem;
import models.SelectedImage;

/**
 * Item clicks of the keep-background gallery: kind 0 opens the tapped album, any other kind adds the tapped
 * photo to the selection strip (up to limitNumber).
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
	public final int kind;
	public final GalleryActivity_CutOut_Keep_Bg gallery;

	public ItemClickListener(GalleryActivity_CutOut_Keep_Bg gallery, int kind) {
		this.kind = kind;
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GalleryActivity_CutOut_Keep_Bg activity = gallery;
		if (kind == 0) {
			// position indexes albumItems, so this kind must be attached to the adapter view
			// backed by that list.
			activity.currentAlbum = ((ImageItem) activity.albumItems.get(position)).name;
			// The flag is raised even when the album name is null and the view switch below is
			// skipped.
			activity._isStopThread2 = true;
			if (activity.currentAlbum != null) {
				activity.layoutAlbum.setVisibility(View.INVISIBLE);
				activity.layoutImages.setVisibility(View.VISIBLE);
				activity.tvTitle.setText(activity.currentAlbum);
				activity.onPickerResult();
			}
			return;
		}
		// The cap is limitedimg: with limitedimg 5 and five paths already held, a sixth tap only
		// shows the toast and adds nothing.
		if (GalleryActivity_CutOut_Keep_Bg.selectedBitmaps.size() >= activity.limitedimg) {
			Toast.makeText(activity.getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
			return;
		}
		// A position beyond imageItems is dropped silently, so a tap on a stale grid adds nothing.
		if (position >= activity.imageItems.size()) {
			return;
		}
		String path = ((SelectedImage) activity.imageItems.get(position)).path;
		// selectedBitmaps is static, so every instance of the gallery screen shares these picks,
		// and they stay until something clears the list.
		GalleryActivity_CutOut_Keep_Bg.selectedBitmaps.add(path);
		gf1.t(GalleryActivity_CutOut_Keep_Bg.selectedBitmaps, new StringBuilder(), " Selected", activity.selectImageText);
		FrameLayout item = new FrameLayout(activity.getApplicationContext());
		// The tile is a square of 13% of the screen height and the photo inside it 12%; at
		// screenHeight 1000 that is 130 px and 120 px, both bottom-aligned, which leaves the top
		// strip free for the remove icon.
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
		// Glide is given the application context, so this request follows the application's
		// lifecycle rather than the activity's.
		Glide.with(activity.getApplicationContext()).load(path)
				.apply(new RequestOptions().centerCrop().placeholder(R.drawable.image_placeholder))
				.into(imageView);
		ImageView remove = new ImageView(activity.getApplicationContext());
		// The remove icon scales with screen width: at 1080 px it is 54 px square, set 21 px down
		// and 10 px right from the tile's top-left corner, because integer division drops the
		// fractions.
		int removeSize = ListDesignSlideshowActivity.screenWidth / 20;
		FrameLayout.LayoutParams removeParams = new FrameLayout.LayoutParams(removeSize, removeSize);
		removeParams.gravity = Gravity.TOP | Gravity.LEFT;
		removeParams.topMargin = ListDesignSlideshowActivity.screenWidth / 50;
		removeParams.leftMargin = ListDesignSlideshowActivity.screenWidth / 100;
		remove.setLayoutParams(removeParams);
		remove.setBackgroundResource(R.drawable.icon_remove);
		item.addView(remove);
		// The remove listener is handed the activity, both image views, the tile and the path,
		// which is everything this tap added.
		remove.setOnClickListener(new RemoveImageClickListener(activity, imageView, remove, item, path, 4));
		// The strip's parent is cast to HorizontalScrollView, so the container must sit directly
		// inside one; scrolling right brings the new tile into view.
		activity.selectImageContainer.addView(item);
		((HorizontalScrollView) activity.selectImageContainer.getParent()).fullScroll(View.FOCUS_RIGHT);
	}
}
