package app.ads;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.base.BaseCompatActivity;
import app.storage.AppDefaults;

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
                if (event.getAction() == 0) {
                    imageView.setScaleX(0.7f);
                    imageView.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    imageView.setScaleX(1.0f);
                    imageView.setScaleY(1.0f);
                    activity.recyclerContainer.setVisibility(View.VISIBLE);
                    activity.menuContainer.setVisibility(View.VISIBLE);
                    activity.settingsPanel.setVisibility(View.GONE);
                }
                return true;
            case 1: // open BaseActivity
                if (event.getAction() == 0) {
                    imageView.setScaleX(0.7f);
                    imageView.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    imageView.setScaleX(1.0f);
                    imageView.setScaleY(1.0f);
                    activity.startActivity(new Intent(activity, BaseActivity.class));
                }
                return true;
            case 2: // open BaseCompatActivity
                if (event.getAction() == 0) {
                    imageView.setScaleX(0.7f);
                    imageView.setScaleY(0.7f);
                }
                if (event.getAction() == 1) {
                    imageView.setScaleX(1.0f);
                    imageView.setScaleY(1.0f);
                    int initialState = AppDefaults.initialState;
                    activity.startActivity(new Intent(activity, BaseCompatActivity.class));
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
                    activity.recyclerContainer.setVisibility(View.INVISIBLE);
                    activity.menuContainer.setVisibility(View.INVISIBLE);
                    activity.settingsPanel.setVisibility(View.VISIBLE);
                    activity.bottomMenu.setVisibility(View.VISIBLE);
                }
                return true;
        }
    }
}
