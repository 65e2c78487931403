/*
 * Handles taps in the gallery's two lists. kind 0 serves the folder list: it takes the tapped
 * folder's name, switches from the list layer to the image grid, retitles the screen and calls
 * onPickerResult. Any other kind serves the image grid: while the selection is under limitNumber,
 * it appends the tapped image's path to the shared static selectedPaths and adds a removable
 * thumbnail for it to thumbRow.
 */
package app.download2;

import android.view.Gravity;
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
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.R;

import java.util.ArrayList;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final GalleryActivityCutBody activity;
    public final int kind;

    public ItemSelectListener(GalleryActivityCutBody activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch(kind) {
            case 0:
                // The position i must fall inside pathList, since get(i) throws
                // IndexOutOfBoundsException for a position past the end.
                activity.tempPath = activity.pathList.get(i).name;
                activity.showingVideos = true;
                // A folder with a null name leaves both layers unchanged, even though
                // showingVideos has already been set.
                if(activity.tempPath != null) {
                    activity.listLayer.setVisibility(View.INVISIBLE);
                    activity.gridLayer.setVisibility(View.VISIBLE);
                    activity.titleView.setText(activity.tempPath);
                    activity.showingVideos = true;
                    activity.onPickerResult();
                    break;
                }
                break;
            default:
                ArrayList<String> selectedPaths = GalleryActivityCutBody.selectedPaths;
                // A null selectedPaths makes the tap do nothing. The limit is checked before the
                // range, so at the limit a toast appears even for an out-of-range position, while
                // below the limit an out-of-range position is ignored silently.
                if(selectedPaths != null) {
                    if(selectedPaths.size() < (activity.limitNumber)) {
                        if(i < (activity.imageList.size())) {
                            // There is no duplicate check, so tapping the same image twice adds
                            // its path twice and builds two thumbnails.
                            selectedPaths.add((activity.imageList.get(i)).path);
                            final TextView countView = activity.countView;
                            gf1.t(selectedPaths, new StringBuilder(), " Selected", countView);
                            FrameLayout frameLayout = new FrameLayout(activity.getApplicationContext());
                            final ViewGroup viewGroup = activity.thumbRow;
                            String imagePath = (activity.imageList.get(i)).path;
                            int height = ListDesignSlideshowActivity.screenHeight;
                            // The frame is a square 13% of the screen height, and the image inside
                            // it is 12%, padded by 4px, with both bottom-aligned; with
                            // screenHeight 2000 that gives 260px and 240px, and the int casts drop
                            // any fraction.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (height * 0.13), (int) (height * 0.13));
                            layoutParams.gravity = Gravity.BOTTOM;
                            frameLayout.setLayoutParams(layoutParams);
                            ImageView imageView = new ImageView(activity);
                            height = ListDesignSlideshowActivity.screenHeight;
                            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams((int) (height * 0.12), (int) (height * 0.12));
                            imageViewParams.gravity = Gravity.BOTTOM;
                            imageView.setPadding(4, 4, 4, 4);
                            imageView.setLayoutParams(imageViewParams);
                            frameLayout.addView(imageView);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
                            requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                            requestOptions.centerCrop();
                            requestOptions.placeholder(R.drawable.image_placeholder);
                            // Glide loads the file asynchronously into the thumbnail with the disk
                            // cache strategy ALL, centre-cropped, and shows the placeholder until
                            // the image arrives.
                            com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(imagePath).apply(requestOptions).into(imageView);
                            final ImageView deleteButton = new ImageView(activity.getApplicationContext());
                            // The delete badge is a square screenWidth/20 wide at the top-left,
                            // with margins of screenWidth/50 and screenWidth/100 in integer
                            // division; a width of 1080 gives 54px, with a top margin of 21px and
                            // a left margin of 10px.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.screenWidth / 20, ListDesignSlideshowActivity.screenWidth / 20);
                            params.gravity = Gravity.TOP | Gravity.LEFT;
                            params.topMargin = ListDesignSlideshowActivity.screenWidth / 50;
                            params.leftMargin = ListDesignSlideshowActivity.screenWidth / 100;
                            deleteButton.setLayoutParams(params);
                            deleteButton.setBackgroundResource(R.drawable.icon_remove);
                            frameLayout.addView(deleteButton);
                            // Each thumbnail gets its own listener, which holds its path together
                            // with its own frame and views.
                            deleteButton.setOnClickListener(new RemoveImageClickListener(activity, imageView, deleteButton, frameLayout, imagePath,0));
                            viewGroup.addView(frameLayout);
                            // This assumes the parent of thumbRow is a HorizontalScrollView;
                            // scrolling fully right brings the newest thumbnail, which was
                            // appended last, into view.
                            HorizontalScrollView scrollView = (HorizontalScrollView) activity.thumbRow.getParent();
                            scrollView.fullScroll(View.FOCUS_RIGHT);
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }
}
