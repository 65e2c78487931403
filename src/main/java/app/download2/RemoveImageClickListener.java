/*
 * Handles a tap that removes one selected image: it blanks the thumbnail and its border, removes
 * the item's layout from the host activity's container, drops imagePath from that activity's
 * static selection list, and then passes the list, a new StringBuilder, " Images" and the host's
 * count view to gf1.t. mode picks the activity class that host is cast to, so a mismatch throws
 * ClassCastException. The lists are static fields of those activity classes, so each removal is
 * shared by all their instances.
 */
package app.download2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.photopicker.PhotoPickerActivity;

import com.google.android.gms.internal.ads.gf1;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.addface.GalleryActivityFace;
import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;
import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;
import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;
import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;

/**
 * Listener for removing an image from the selected image bar.
 */
public final class RemoveImageClickListener implements View.OnClickListener {
    /**
     * The view that is removed from the host's container on click.
     */
    public final FrameLayout itemLayout;
    /**
     * Compared with equals against the list entries, and only the first equal entry is removed,
     * e.g. ["a", "a"] becomes ["a"].
     */
    public final String imagePath;
    public final ImageView thumbView;
    public final ImageView borderView;
    public final PhotoPickerActivity host;
    /**
     * 0 GalleryActivityCutBody, 1 GalleryActivityFace, 2 GalleryActivity, 3
     * GalleryActivity_MULTI_BODY, 4 GalleryActivity_CutOut_Keep_Bg, 5 GalleryActivity_CutOut, and
     * any other value GalleryActivity_ECHO_BODY; host must be an instance of that class.
     */
    public final int mode;
    public RemoveImageClickListener(PhotoPickerActivity host, ImageView thumbView, ImageView borderView,
    		FrameLayout itemLayout, String imagePath,int mode) {
    	this.mode = mode;
        this.host = host;
        this.thumbView = thumbView;
        this.borderView = borderView;
        this.itemLayout = itemLayout;
        this.imagePath = imagePath;
        
    }

    /**
     * Every branch first clears the thumbnail's background and bitmap and the border's resource,
     * and only then changes the container and the list of the chosen activity.
     */
    @Override
    public final void onClick(View v) {
    	switch (mode) {
		case 0:
		     thumbView.setBackground(null);
		        thumbView.setImageBitmap(null);
		        borderView.setBackgroundResource(0);
		        GalleryActivityCutBody activityCutBody = (GalleryActivityCutBody) host;
		       activityCutBody.thumbRow.removeView(itemLayout);
		       // The loop breaks right after remove, so the iterator never advances over the
		       // changed list, which on the standard fail-fast lists would throw
		       // ConcurrentModificationException.
		       for(String tem:GalleryActivityCutBody.selectedPaths){
		    	   if(tem.equals(imagePath)){
		    		   GalleryActivityCutBody.selectedPaths.remove(tem);
		    		   break;
		    	   }
		       }
		       // Called after the removal, so it receives the shortened list.
		       gf1.t(GalleryActivityCutBody.selectedPaths, new StringBuilder(), " Images", activityCutBody.countView);
			break;
		case 1:
			thumbView.setBackground(null);
	        thumbView.setImageBitmap(null);
	        borderView.setBackgroundResource(0);
	        GalleryActivityFace activityFace = (GalleryActivityFace) host;
	        activityFace.scrollContent.removeView(itemLayout);
	        for(String tem:GalleryActivityFace.selectedImages){
	    	   if(tem.equals(imagePath)){
	    		   GalleryActivityFace.selectedImages.remove(tem);
	    		   break;
	    	   }
	       }
	        gf1.t(GalleryActivityFace.selectedImages, new StringBuilder(), " Images", activityFace.selectedCountView);
		    break;
		case 2:
			thumbView.setBackground(null);
			thumbView.setImageBitmap(null);
			borderView.setBackgroundResource(0);
			GalleryActivity galleryActivity = (GalleryActivity) host;
			galleryActivity.previewContainer.removeView(itemLayout);
			for (String tem : GalleryActivity.selectedPaths) {
				if (tem.equals(imagePath)) {
					GalleryActivity.selectedPaths.remove(tem);
					break;
				}
			}
			gf1.t(GalleryActivity.selectedPaths, new StringBuilder(), " Images", galleryActivity.selectedCountText);
			break;
		case 3:
			thumbView.setBackground(null);
			thumbView.setImageBitmap(null);
			borderView.setBackgroundResource(0);
			GalleryActivity_MULTI_BODY galleryActivity2 = (GalleryActivity_MULTI_BODY) host;
			galleryActivity2.filterList.removeView(itemLayout);
			// With exactly one entry the list is cleared without comparing paths; with none the
			// loop does nothing, and with two or more only the first entry equal to imagePath is
			// removed.
			if(GalleryActivity_MULTI_BODY.pendingPaths.size()!=1)
			for (String tem : GalleryActivity_MULTI_BODY.pendingPaths) {
				if (tem.equals(imagePath)) {
					GalleryActivity_MULTI_BODY.pendingPaths.remove(tem);
					break;
				}
			}else 	GalleryActivity_MULTI_BODY.pendingPaths.clear();
			gf1.t(GalleryActivity_MULTI_BODY.pendingPaths, new StringBuilder(), " Images", galleryActivity2.selectedCountView);
			break;
		case 4:
			thumbView.setBackground(null);
			thumbView.setImageBitmap(null);
			borderView.setBackgroundResource(0);
			GalleryActivity_CutOut_Keep_Bg galleryActivity23 = (GalleryActivity_CutOut_Keep_Bg) host;
			galleryActivity23.selectImageContainer.removeView(itemLayout);
			for (String tem : GalleryActivity_CutOut_Keep_Bg.selectedBitmaps) {
				if (tem.equals(imagePath)) {
					GalleryActivity_CutOut_Keep_Bg.selectedBitmaps.remove(tem);
					break;
				}
			}
			gf1.t(GalleryActivity_CutOut_Keep_Bg.selectedBitmaps, new StringBuilder(), " Images", galleryActivity23.selectImageText);
			break;
		case 5:
			thumbView.setBackground(null);
			thumbView.setImageBitmap(null);
			borderView.setBackgroundResource(0);
			GalleryActivity_CutOut galleryActivity22 = (GalleryActivity_CutOut) host;
			galleryActivity22.thumbnailStrip.removeView(itemLayout);
			// Same one-entry rule as mode 3: a single entry is cleared without comparing it to
			// imagePath.
			if(GalleryActivity_CutOut.selectedItems.size()!=1)
			for (String tem : GalleryActivity_CutOut.selectedItems) {
				if (tem.equals(imagePath)) {
					GalleryActivity_CutOut.selectedItems.remove(tem);
					break;
				}
			}else 	GalleryActivity_CutOut.selectedItems.clear();
			gf1.t(GalleryActivity_CutOut.selectedItems, new StringBuilder(), " Images", galleryActivity22.selectedCountView);
			break;
		default:
			thumbView.setBackground(null);
			thumbView.setImageBitmap(null);
			borderView.setBackgroundResource(0);
			GalleryActivity_ECHO_BODY galleryActivity42 = (GalleryActivity_ECHO_BODY) host;
			galleryActivity42.thumbnailStrip.removeView(itemLayout);
			// Same one-entry rule as modes 3 and 5.
			if(GalleryActivity_ECHO_BODY.selectedPaths.size()!=1)
			for (String tem : GalleryActivity_ECHO_BODY.selectedPaths) {
				if (tem.equals(imagePath)) {
					GalleryActivity_ECHO_BODY.selectedPaths.remove(tem);
					break;
				}
			}else 	GalleryActivity_ECHO_BODY.selectedPaths.clear();
			gf1.t(GalleryActivity_ECHO_BODY.selectedPaths, new StringBuilder(), " Images", galleryActivity42.selectedCountView);
			break;
		}
    	
    }
}
