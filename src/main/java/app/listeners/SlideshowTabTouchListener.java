/*
 * Handles touches on the bottom tab icons. Every mode shrinks view1 to 70% on press (ACTION_DOWN,
 * 0). On release (ACTION_UP, 1) it restores the scale, makes view1 opaque and dims the other three
 * to half alpha. Then it acts per mode: 0 shows the list, 1 opens MyVideoActivity2, 2 opens
 * AllProductsActivity, and any other shows the settings panel and menu bar. Every mode returns
 * true, so the listener consumes the gesture.
 */
package app.listeners;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.video.fxsuper.AllProductsActivity;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import app.config.AdConfig;

public final class SlideshowTabTouchListener implements View.OnTouchListener {
    public final ListDesignSlideshowActivity activity;
    public final int mode;
    public final ImageView view1;
    public final ImageView view2;
    public final ImageView view3;
    public final ImageView view4;

    /**
     * Only view1 is scaled and made opaque, so each tab's listener must be built with its own icon
     * as view1 and the other three after it.
     */
    public SlideshowTabTouchListener(ListDesignSlideshowActivity activity, ImageView view1, ImageView view2, ImageView view3, ImageView view4, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View v4 = this.view4;
        View v3 = this.view3;
        View v2 = this.view2;
        View v1 = this.view1;
        ListDesignSlideshowActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // 0 is MotionEvent.ACTION_DOWN; the shrink is the press feedback, undone on
                // ACTION_UP below.
                if (event.getAction() == 0) {
                    v1.setScaleX(0.7f);
                    v1.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    v2.setAlpha(0.5f);
                    v1.setAlpha(1.0f);
                    v3.setAlpha(0.5f);
                    v4.setAlpha(0.5f);
                    v1.setScaleX(1.0f);
                    v1.setScaleY(1.0f);
                    // The list comes back with VISIBLE and the panel is hidden with GONE; the ad
                    // card is not touched here.
                    activity.recyclerContainer.setVisibility(View.VISIBLE);
                    activity.topFrame.setVisibility(View.VISIBLE);
                    activity.settingsPanel.setVisibility(View.GONE);
                }
                // Returning true consumes the gesture, so later events keep coming here and the
                // view's own click handling does not run.
                return true;
            case 1:
                if (event.getAction() == 0) {
                    v1.setScaleX(0.7f);
                    v1.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    v1.setScaleX(1.0f);
                    v1.setScaleY(1.0f);
                    v1.setAlpha(1.0f);
                    v2.setAlpha(0.5f);
                    v3.setAlpha(0.5f);
                    v4.setAlpha(0.5f);
                    // The slideshow screen is not finished, so it stays under the opened screen on
                    // the back stack.
                    activity.startActivity(new Intent(activity, MyVideoActivity2.class));
                }
                return true;
            case 2:
                if (event.getAction() == 0) {
                    v1.setScaleX(0.7f);
                    v1.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    v2.setAlpha(0.5f);
                    v3.setAlpha(0.5f);
                    v1.setAlpha(1.0f);
                    v4.setAlpha(0.5f);
                    v1.setScaleX(1.0f);
                    v1.setScaleY(1.0f);
                    String value = AdConfig.value;
                    activity.startActivity(new Intent(activity, AllProductsActivity.class));
                }
                return true;
            default:
                if (event.getAction() == 0) {
                    v1.setScaleX(0.7f);
                    v1.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    v2.setAlpha(0.5f);
                    v3.setAlpha(0.5f);
                    v4.setAlpha(0.5f);
                    v1.setAlpha(1.0f);
                    v1.setScaleX(1.0f);
                    v1.setScaleY(1.0f);
                    // INVISIBLE keeps the list's layout space under the panel; unlike the
                    // single-icon listener, this path leaves adCard as it is.
                    activity.recyclerContainer.setVisibility(View.INVISIBLE);
                    activity.topFrame.setVisibility(View.INVISIBLE);
                    activity.settingsPanel.setVisibility(View.VISIBLE);
                    activity.menuBar.setVisibility(View.VISIBLE);
                }
                return true;
        }
    }
}
