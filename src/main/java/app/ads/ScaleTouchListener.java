/*
 * Gives an image button a press effect and an action. On ACTION_DOWN (0) the image shrinks to 70
 * %, and on ACTION_UP (1) it returns to full size and then acts according to the mode set at
 * construction. Mode 0 shows the list and header and hides settings, mode 1 opens MyVideoActivity2
 * with the "photos" extra set to true, mode 2 opens AllProductsActivity, and any other mode hides
 * the list and header and shows settings and menu.
 */
package app.ads;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.storage.AppDefaults;

import com.video.fxsuper.AllProductsActivity;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final int mode;
    public final ListDesignSlideshowActivity activity;
    public final ImageView view;

    public ScaleTouchListener(ListDesignSlideshowActivity activity, ImageView imageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = imageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int mode = this.mode;
        ImageView imageView = this.view;
        ListDesignSlideshowActivity activity = this.activity;
        switch (mode) {
            case 0: // show recycler + menuContainer
                // Only actions 0 and 1 change the scale; every other action leaves it as it is.
                if (event.getAction() == 0) {
                    imageView.setScaleX(0.7f);
                    imageView.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    imageView.setScaleX(1.0f);
                    imageView.setScaleY(1.0f);
                    activity.listLayout.setVisibility(View.VISIBLE);
                    activity.headerLayout.setVisibility(View.VISIBLE);
                    // menuLayout is not hidden here, so once the default mode has shown it, it
                    // stays visible when this mode brings the list back.
                    activity.settingsLayout.setVisibility(View.GONE);
                }
                // Returning true consumes every event, moves and cancels included, so no click
                // listener on this view fires; each action happens only on ACTION_UP.
                return true;
            case 1: // open MyVideoActivity2 on the exported photos
                if (event.getAction() == 0) {
                    imageView.setScaleX(0.7f);
                    imageView.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    imageView.setScaleX(1.0f);
                    imageView.setScaleY(1.0f);
                    activity.startActivity(new Intent(activity, MyVideoActivity2.class).putExtra("photos", true));
                }
                return true;
            case 2: // open AllProductsActivity
                if (event.getAction() == 0) {
                    imageView.setScaleX(0.7f);
                    imageView.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    imageView.setScaleX(1.0f);
                    imageView.setScaleY(1.0f);
                    int initialState = AppDefaults.initialState;
                    activity.startActivity(new Intent(activity, AllProductsActivity.class));
                }
                return true;
            default: // hide recycler + menuContainer, show settings
                if (event.getAction() == 0) {
                    imageView.setScaleX(0.7f);
                    imageView.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    imageView.setScaleX(1.0f);
                    imageView.setScaleY(1.0f);
                    activity.listLayout.setVisibility(View.INVISIBLE);
                    activity.headerLayout.setVisibility(View.INVISIBLE);
                    activity.settingsLayout.setVisibility(View.VISIBLE);
                    // Unlike mode 0, this mode also changes menuLayout, making it visible.
                    activity.menuLayout.setVisibility(View.VISIBLE);
                }
                return true;
        }
    }
}
