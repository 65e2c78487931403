/*
 * Handles the toolbar buttons of the photo design screen, with one action for each kind. Kind 0
 * closes the adjustment panel, 1 opens the gallery picker, 2 builds a fresh slider and applies
 * mask filter 18, and 3 finishes the activity. Any other kind shows a saving dialog and runs
 * SpiralTask. The slider built for kind 2 feeds ValueMapper while it is dragged and ThunkAction
 * when dragging ends.
 */
package app.download2;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AppState;
import app.storage2.AppUtils;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.PHOTO.photospiral.MainDesignPhotoActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final MainDesignPhotoActivity activity;

    public ToolbarClickListener(MainDesignPhotoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                MainDesignPhotoActivity activity = this.activity;
                // This hides the adjustment panel and brings back the bottom bar.
                activity.cropLayout.setVisibility(View.INVISIBLE);
                activity.bottomContainer.setVisibility(View.INVISIBLE);
                activity.bottomBarLayout.setVisibility(View.VISIBLE);
            }
            case 1 -> {
                // AppState.indexD is passed as limit_number, and the result comes back to the
                // activity with request code 21.
                Intent x = new Intent(this.activity, GalleryActivityCutBody.class);
                x.putExtra("limit_number", AppState.indexD);
                this.activity.startActivityForResult(x, 21);
            }
            case 2 -> {
                MainDesignPhotoActivity activity = this.activity;
                activity.bottomBarLayout.setVisibility(View.INVISIBLE);
                // Any slider left from an earlier press is removed first, so repeated presses do
                // not stack sliders in bottomContainer.
                if (activity.progressView != null) {
                    activity.bottomContainer.removeView(activity.progressView);
                }
                activity.progressView = new com.ramotion.fluidslider.FluidSlider(activity);
                // The width is 65% of the screen, so a 1080 px screen gives 702 px; -2 is
                // WRAP_CONTENT for the height.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (MainDesignPhotoActivity.screenWidth * 0.65), -2);
                // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1).
                lp.gravity = 49;
                // Multiplying screenHeight by 0.0 makes the top margin 0.
                lp.topMargin = -((int) (MainDesignPhotoActivity.screenHeight * 0.0));
                activity.progressView.setLayoutParams(lp);
                activity.bottomContainer.addView(activity.progressView);
                activity.cropLayout.setVisibility(View.VISIBLE);
                activity.bottomContainer.setVisibility(View.VISIBLE);
                // effectIndex is the range ValueMapper scales the slider fraction by. sliderValue
                // 50 matches position 0.5 and bubble text "50", so the three agree before any
                // drag.
                activity.maxProgress = 100;
                activity.effectIndex = 100;
                activity.sliderValue = 50;
                activity.progressView.setStartText(String.valueOf(0));
                activity.progressView.setEndText(String.valueOf(activity.maxProgress));
                activity.progressView.setPosition(0.5f);
                activity.progressView.setBubbleText("50");
                // maskMode 18 becomes FilterApplyTask's value in mode 0, which shows the dialog
                // and installs filter 18 through ProgressDialogs.createFilter.
                activity.maskMode = 18;
                activity.progressView.setPositionListener(new ValueMapper(0, this));
                activity.progressView.setEndTrackingListener(new ThunkAction(this, 0));
                new FilterApplyTask(activity, activity.maskMode, 0).execute(new Void[0]);
            }
            case 3 -> this.activity.finish();
            default -> {
                MainDesignPhotoActivity activity = this.activity;
                AppUtils.showProgressDialog(activity, "Saving...").show();
                new SpiralTask(activity).execute(new Void[0]);
            }
        }
    }
}
