/*
 * Handles taps in the gallery's two lists, chosen by the type given at construction. Type 0 opens
 * the tapped album: it records the name, swaps the album view for the photo view and calls
 * onPickerResult. Any other type appends the tapped photo's path to the shared static
 * pendingPaths, refreshes the count label and adds a thumbnail with a remove icon to the
 * filterList strip, refusing with a toast once limitNumber paths are held.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;

import app.download2.RemoveImageClickListener;
import models.ImageItem;
import models.SelectedImage;

import java.util.ArrayList;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final GalleryActivity_MULTI_BODY gallery;

    public GalleryItemClickListener(GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY, int i) {
        this.type = i;
        this.gallery = galleryActivity_MULTI_BODY;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                GalleryActivity_MULTI_BODY galleryActivity_MULTI_BODY = this.gallery;
                String str = ((ImageItem) galleryActivity_MULTI_BODY.albums.get(i)).name;
                galleryActivity_MULTI_BODY.selectedAlbum = str;
                // isQuerying is raised before the null check, so it stays true even when the album
                // has no name and nothing else changes.
                galleryActivity_MULTI_BODY.isQuerying = true;
                if (str != null) {
                    galleryActivity_MULTI_BODY.albumContainer.setVisibility(View.INVISIBLE);
                    galleryActivity_MULTI_BODY.photoContainer.setVisibility(View.VISIBLE);
                    galleryActivity_MULTI_BODY.titleText.setText(galleryActivity_MULTI_BODY.selectedAlbum);
                    galleryActivity_MULTI_BODY.isQuerying = true;
                    galleryActivity_MULTI_BODY.onPickerResult();
                    return;
                }
                return;
            default:
                ArrayList arrayList = GalleryActivity_MULTI_BODY.pendingPaths;
                if (arrayList == null) {
                    return;
                }
                // The limit is checked before adding. Example: limitNumber 3 with three paths held
                // shows the toast and adds nothing; with two held, the tap adds a third.
                if (arrayList.size() >= this.gallery.limitNumber) {
                    Toast.makeText(this.gallery.getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
                    return;
                } else if (i < this.gallery.items.size()) {
                    // Nothing checks for a repeated path, so tapping the same photo twice stores
                    // it twice and adds a second thumbnail; positions at or past items.size() are
                    // ignored.
                    GalleryActivity_MULTI_BODY.pendingPaths.add(((SelectedImage) this.gallery.items.get(i)).path);
                    TextView textView = this.gallery.selectedCountView;
                    gf1.t(GalleryActivity_MULTI_BODY.pendingPaths, new StringBuilder(), " Selected", textView);
                    ViewGroup viewGroup = this.gallery.filterList;
                    String str2 = ((SelectedImage) this.gallery.items.get(i)).path;
                    FrameLayout frameLayout = new FrameLayout(this.gallery.getApplicationContext());
                    // The cell is a square of 13% of screenHeight and the picture inside it 12%,
                    // both pinned to the bottom (gravity 80 is Gravity.BOTTOM). Example:
                    // screenHeight 2000 gives a 260 px cell holding a 240 px image, leaving a
                    // strip above it for the remove icon.
                    frameLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (ListDesignSlideshowActivity.screenHeight * 0.13d), (int) (ListDesignSlideshowActivity.screenHeight * 0.13d)));
                    ((LinearLayout.LayoutParams) frameLayout.getLayoutParams()).gravity = 80;
                    ImageView imageView = new ImageView(this.gallery);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams((int) (ListDesignSlideshowActivity.screenHeight * 0.12d), (int) (ListDesignSlideshowActivity.screenHeight * 0.12d)));
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = 80;
                    imageView.setPadding(4, 4, 4, 4);
                    frameLayout.addView(imageView);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Glide caches both original and transformed data on disk, crops to fill the
                    // square and shows image_placeholder until the file is decoded; the
                    // application context ties the request to the app rather than this activity.
                    com.bumptech.glide.request.BaseRequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                    options.centerCrop();
                    options.placeholder(R.drawable.image_placeholder);
                    com.bumptech.glide.Glide.with(this.gallery.getApplicationContext()).load(str2).apply(options).into(imageView);
                    // Small remove button in the top-left corner of the thumbnail
                    ImageView imageView2 = new ImageView(this.gallery.getApplicationContext());
                    // The remove icon is screenWidth/20 square, placed top-left (gravity 51 is
                    // TOP|LEFT) with margins of screenWidth/50 and screenWidth/100. Example:
                    // screenWidth 1080 gives a 54 px icon, 21 px from the top and 10 px from the
                    // left after integer truncation.
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 20, ListDesignSlideshowActivity.screenWidth / 20);
                    imageView2.setLayoutParams(layoutParams);
                    ((FrameLayout.LayoutParams) layoutParams).gravity = 51;
                    ((FrameLayout.LayoutParams) imageView2.getLayoutParams()).topMargin = ListDesignSlideshowActivity.screenWidth / 50;
                    ((FrameLayout.LayoutParams) imageView2.getLayoutParams()).leftMargin = ListDesignSlideshowActivity.screenWidth / 100;
                    imageView2.setBackgroundResource(R.drawable.icon_remove);
                    frameLayout.addView(imageView2);
                    imageView2.setOnClickListener(new RemoveImageClickListener(this.gallery, imageView, imageView2, frameLayout, str2, 3));
                    // fullScroll(66) scrolls to the right end (66 is View.FOCUS_RIGHT) so the
                    // newly appended thumbnail is in view; the cast requires filterList's parent
                    // to be a HorizontalScrollView.
                    viewGroup.addView(frameLayout);
                    ((HorizontalScrollView) this.gallery.filterList.getParent()).fullScroll(66);
                    return;
                } else {
                    return;
                }
        }
    }
}
