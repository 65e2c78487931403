/*
 * Handles taps in the gallery's two lists, chosen by kind. Kind 0 opens an album: it stores the
 * tapped album's name, hides the album list, shows the photo grid titled with that name and asks
 * the activity for the result, the reverse of ClickListener kind 0. Any other kind adds the tapped
 * photo's path to the shared static selection and appends a thumbnail with a remove button to the
 * horizontal strip, up to limitNumber photos.
 */
package app.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.R;
import com.video.fxsuper.addface.GalleryActivityFace;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import app.download2.RemoveImageClickListener;
import models.ImageItem;
import models.SelectedImage;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final GalleryActivityFace face;
    public final int kind;

    public ItemClickListener(GalleryActivityFace face, int kind) {
        this.kind = kind;
        this.face = face;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                this.face.pendingPath = ((ImageItem) this.face.albumItems.get(position)).name;
                this.face.loaded = true;
                // When the album has no name the screen does not change, although pendingPath and
                // loaded are already set.
                if (this.face.pendingPath != null) {
                    this.face.listContainer.setVisibility(View.INVISIBLE);
                    this.face.gridContainer.setVisibility(View.VISIBLE);
                    this.face.titleView.setText(this.face.pendingPath);
                    this.face.loaded = true;
                    this.face.onPickerResult();
                    return;
                }
                return;
            default:
                if (GalleryActivityFace.selectedImages == null) {
                    return;
                }
                // The limit is strict: with limitNumber 3 and three paths already selected, a tap
                // only shows the toast, and a limit of 0 or less lets nothing be added.
                if (GalleryActivityFace.selectedImages.size() < this.face.limitNumber) {
                    // A position outside gridItems is ignored, without a toast.
                    if (position < this.face.gridItems.size()) {
                        GalleryActivityFace.selectedImages.add(((SelectedImage) this.face.gridItems.get(position)).path);
                        gf1.t(GalleryActivityFace.selectedImages, new StringBuilder(), " Selected", this.face.selectedCountView);
                        ViewGroup view6 = this.face.scrollContent;
                        final String str = ((SelectedImage) this.face.gridItems.get(position)).path;
                        FrameLayout frameLayout = new FrameLayout(this.face.getApplicationContext());
                        // The frame is a square 13% of screen height and the image 12%: for a
                        // height of 2000 pixels that is 260 and 240. Gravity 80 is Gravity.BOTTOM.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (((double) ListDesignSlideshowActivity.screenHeight) * 0.13d), (int) (((double) ListDesignSlideshowActivity.screenHeight) * 0.13d));
                        layoutParams.gravity = 80;
                        frameLayout.setLayoutParams(layoutParams);
                        ImageView imageView = new ImageView(this.face);
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (((double) ListDesignSlideshowActivity.screenHeight) * 0.12d), (int) (((double) ListDesignSlideshowActivity.screenHeight) * 0.12d));
                        layoutParams2.gravity = 80;
                        imageView.setPadding(4, 4, 4, 4);
                        imageView.setLayoutParams(layoutParams2);
                        frameLayout.addView(imageView);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
                        requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                        requestOptions.centerCrop();
                        requestOptions.placeholder(R.drawable.image_placeholder);
                        com.bumptech.glide.Glide.with(this.face.getApplicationContext()).load(str).apply(requestOptions).into(imageView);
                        ImageView imageView2 = new ImageView(this.face.getApplicationContext());
                        // The remove icon is a twentieth of screen width and sits top-left
                        // (gravity 51 is TOP | LEFT). At 1080 pixels wide it is 54 pixels, with a
                        // top margin of 21 and a left margin of 10 after integer division.
                        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 20, ListDesignSlideshowActivity.screenWidth / 20);
                        layoutParams3.gravity = 51;
                        layoutParams3.topMargin = ListDesignSlideshowActivity.screenWidth / 50;
                        layoutParams3.leftMargin = ListDesignSlideshowActivity.screenWidth / 100;
                        imageView2.setLayoutParams(layoutParams3);
                        imageView2.setBackgroundResource(R.drawable.icon_remove);
                        frameLayout.addView(imageView2);
                        // The path and all three views go to RemoveImageClickListener, so it holds
                        // everything tied to this one thumbnail.
                        imageView2.setOnClickListener(new RemoveImageClickListener(this.face, imageView, imageView2, frameLayout, str, 1));
                        view6.addView(frameLayout);
                        ((HorizontalScrollView) this.face.scrollContent.getParent()).fullScroll(66);
                        return;
                    }
                    return;
                }
                Toast.makeText(this.face.getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
