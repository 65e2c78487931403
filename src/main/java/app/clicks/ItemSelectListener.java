/*
 * Handles taps in the cut-out gallery. Mode 0 opens the tapped album: it stores the album name as
 * currentPath, swaps the album container for the photo container, sets the title and asks the
 * activity to reload photos. Any other mode adds the tapped photo's path to the shared
 * selectedItems list while the list is below limitNumber. It then refreshes the count label,
 * appends a thumbnail with a remove icon to the strip, and scrolls the strip to its end. At the
 * limit, a toast is shown instead.
 */
package app.clicks;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;

import app.download2.RemoveImageClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import models.ImageItem;
import models.SelectedImage;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Click listener for the album list (mode 0) and the photo grid (other modes).
 */
public final class ItemSelectListener implements AdapterView.OnItemClickListener {

    public final GalleryActivity_CutOut activity;

    /**
     * 0 handles the album list; any other value handles the photo grid.
     */
    public final int mode;

    public ItemSelectListener(GalleryActivity_CutOut activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        switch (mode) {
            case 0:
                // The album's name becomes currentPath. A null name leaves the views unchanged and
                // triggers no reload, although usingInternalSource is still set.
                activity.currentPath = ((ImageItem) activity.albumList.get(position)).name;
                activity.usingInternalSource = true;

                if (activity.currentPath != null) {
                    activity.albumContainer.setVisibility(View.INVISIBLE);
                    activity.photoContainer.setVisibility(View.VISIBLE);
                    activity.titleView.setText(activity.currentPath);
                    activity.usingInternalSource = true;
                    // onPickerResult reloads the photos after the containers swap and usingInternalSource is set.
                    activity.onPickerResult();
                }
                break;
            default:
                // selectedItems is static, so the selection is shared across listeners and
                // outlives this one. If it is null, the tap does nothing.
                ArrayList externalPathList = GalleryActivity_CutOut.selectedItems;
                if (externalPathList != null) {
                    // With limitNumber 3 and 3 paths already selected, only the toast shows; with
                    // 2, the path is added, making 3. Paths are not checked for duplicates, so
                    // tapping the same photo twice adds its path twice.
                    if (externalPathList.size() < activity.limitNumber) {
                        // A position past the end of photoList is ignored without a toast.
                        if (position < activity.photoList.size()) {
                            externalPathList.add(((SelectedImage) activity.photoList.get(position)).path);
                            gf1.t(externalPathList, new StringBuilder(), " Selected", activity.selectedCountView);

                            ViewGroup thumbnailStrip = activity.thumbnailStrip;
                            String picPath = ((SelectedImage) activity.photoList.get(position)).path;

                            FrameLayout frameHolder = new FrameLayout(activity.getApplicationContext());

                            // The frame is 13% of displaySize on each side and the image inside it
                            // 12%, leaving a small margin. For example, displaySize 1000 gives a
                            // 130 px frame and a 120 px image.
                            int design_selected_thumbnails_view_w = (int) (ListDesignSlideshowActivity.displaySize * 0.13);
                            int design_selected_thumbnails_view_h = design_selected_thumbnails_view_w;
                            LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(
                                    design_selected_thumbnails_view_w,
                                    design_selected_thumbnails_view_h);
                            linearLayoutParam.gravity = Gravity.BOTTOM;
                            frameHolder.setLayoutParams(linearLayoutParam);

                            final ImageView selectedImage = new ImageView(activity);
                            int w = (int) (ListDesignSlideshowActivity.displaySize * 0.12), h = w;
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                            params.gravity = Gravity.BOTTOM;
                            // The padding is in raw pixels, not dp.
                            selectedImage.setPadding(4, 4, 4, 4);
                            selectedImage.setLayoutParams(params);
                            frameHolder.addView(selectedImage);

                            selectedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            final String photoPath = picPath;

                            // Glide caches images on disk, crops them to fill the view, and shows
                            // the placeholder until loading finishes.
                            BaseRequestOptions mImageRequestOptions = new RequestOptions();
                            mImageRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                            mImageRequestOptions.centerCrop();
                            mImageRequestOptions.placeholder(R.drawable.image_placeholder);

                            Glide
                                    .with(activity.getApplicationContext())
                                    .load(photoPath)
                                    .apply(mImageRequestOptions)
                                    .into(selectedImage);

                            // The remove icon is screenWidth/20 square, pinned top-left with
                            // margins of screenWidth/50 and screenWidth/100. For example, width
                            // 1000 gives a 50 px icon with 20 px top and 10 px left margins.
                            ImageView remove_view = new ImageView(activity.getApplicationContext());
                            w = ListDesignSlideshowActivity.screenWidth / 20;
                            h = w;
                            params = new FrameLayout.LayoutParams(w, h);
                            params.gravity = Gravity.TOP | Gravity.LEFT;
                            params.topMargin = ListDesignSlideshowActivity.screenWidth / 50;
                            params.leftMargin = ListDesignSlideshowActivity.screenWidth / 100;
                            remove_view.setLayoutParams(params);
                            remove_view.setBackgroundResource(R.drawable.icon_remove);
                            frameHolder.addView(remove_view);
                            // Each thumbnail gets its own listener, holding its image, icon, frame
                            // and the photo path.
                            remove_view.setOnClickListener(new RemoveImageClickListener(
                                    activity,
                                    selectedImage, remove_view, frameHolder, photoPath,
                                    5
                            ));
                            thumbnailStrip.addView(frameHolder);

                            // The strip's parent must be a HorizontalScrollView, or this cast
                            // throws ClassCastException. fullScroll moves to the right end so the
                            // newest thumbnail is in view.
                            HorizontalScrollView hsView = (HorizontalScrollView) thumbnailStrip.getParent();
                            hsView.fullScroll(View.FOCUS_RIGHT);
                        }
                    } else Toast.makeText(activity.getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
