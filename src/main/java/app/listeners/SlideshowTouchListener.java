/*
 * Gives one icon press feedback and acts on release. On ACTION_DOWN (0) it scales the icon to 70%,
 * and on ACTION_UP (1) it restores the scale. Then mode 0 opens AllProductsActivity, mode 1 opens
 * MyVideoActivity2, and any other mode shows the settings panel and menu bar over the hidden list,
 * top frame and ad card. Every mode returns true and consumes the gesture.
 */
package app.listeners;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.video.fxsuper.AllProductsActivity;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

public final class SlideshowTouchListener implements View.OnTouchListener {
    public final ListDesignSlideshowActivity activity;
    public final int mode;
    public final ImageView view;

    /**
     * view is the icon that gets the scale feedback; the touched view passed to onTouch is not
     * used for it.
     */
    public SlideshowTouchListener(ListDesignSlideshowActivity activity, ImageView view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View target = this.view;
        ListDesignSlideshowActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // ACTION_DOWN shrinks the icon; no other action restores it except the ACTION_UP
                // check below.
                if (event.getAction() == 0) {
                    target.setScaleX(0.7f);
                    target.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    target.setScaleX(1.0f);
                    target.setScaleY(1.0f);
                    activity.startActivity(new Intent(activity, AllProductsActivity.class));
                }
                // Returning true keeps the rest of the gesture coming to this listener and stops
                // the view's own click handling.
                return true;
            case 1:
                if (event.getAction() == 0) {
                    target.setScaleX(0.7f);
                    target.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    target.setScaleX(1.0f);
                    target.setScaleY(1.0f);
                    activity.startActivity(new Intent(activity, MyVideoActivity2.class));
                }
                return true;
            default:
                if (event.getAction() == 0) {
                    target.setScaleX(0.7f);
                    target.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    target.setScaleX(1.0f);
                    target.setScaleY(1.0f);
                    // INVISIBLE, so the list and ad keep their layout space while the
                    // settings panel covers them.
                    activity.recyclerContainer.setVisibility(View.INVISIBLE);
                    activity.topFrame.setVisibility(View.INVISIBLE);
                    activity.settingsPanel.setVisibility(View.VISIBLE);
                    activity.menuBar.setVisibility(View.VISIBLE);
                    // Unlike the tab listener's settings path, this one also hides the ad card,
                    // which the menu's mode 2 shows again.
                    activity.adCard.setVisibility(View.INVISIBLE);
                }
                return true;
        }
    }
}
