/*
 * Applies each seek bar change at once to underFixView and topFixView and stores the result on the
 * activity, whose offsetX or zoomScale field keeps the latest value. Only onSeeking does work; the
 * start and stop of tracking are ignored.
 */
package app.listeners2;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.video.fxsuper.templates.cut_body_keep_bg.ZoomBodyCutOutActivity_KeepBG;

import com.warkiz.widget.IndicatorSeekBar;

public final class ZoomSliderListener implements IndicatorSeekBar.OnSeekChangeListener {

    public final int mode;
    public final ZoomBodyCutOutActivity_KeepBG activity;

    public ZoomSliderListener(ZoomBodyCutOutActivity_KeepBG zoomBodyCutOutActivity_KeepBG, int i) {
        this.mode = i;
        this.activity = zoomBodyCutOutActivity_KeepBG;
    }

    // mode 0 shifts both views horizontally, other modes scale them
    @Override
    public final void onSeeking(IndicatorSeekBar.SeekParams seekParams) {
        float f = seekParams.progressFloat;
        // default is listed first but runs only for modes other than 0, and it returns before case
        // 0.
        switch (mode) {
            default:
                // abs makes progress -1.5 and 1.5 give the same scale of 1.5; the raw progress is
                // the scale factor, so 1 means the original size.
                float abs = Math.abs(f);
                ZoomBodyCutOutActivity_KeepBG zoomBodyCutOutActivity_KeepBG = this.activity;
                zoomBodyCutOutActivity_KeepBG.underFixView.setScaleX(abs);
                zoomBodyCutOutActivity_KeepBG.underFixView.setScaleY(abs);
                zoomBodyCutOutActivity_KeepBG.topFixView.setScaleX(abs);
                zoomBodyCutOutActivity_KeepBG.topFixView.setScaleY(abs);
                zoomBodyCutOutActivity_KeepBG.zoomScale = abs;
                return;
                case 0:
                    ZoomBodyCutOutActivity_KeepBG zoomBodyCutOutActivity_KeepBG2 = this.activity;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) zoomBodyCutOutActivity_KeepBG2.underFixView.getLayoutParams();
                    layoutParams.gravity = Gravity.TOP | 3;
                    // Progress 50 is centred: with a previewWidth of 1000, progress 75 gives a
                    // leftMargin of 250 and progress 25 gives -250; the int cast drops fractions.
                    layoutParams.leftMargin = (int) ((((float) zoomBodyCutOutActivity_KeepBG2.previewWidth) * (f - 50.0f)) / 100.0f);
                    zoomBodyCutOutActivity_KeepBG2.underFixView.setLayoutParams(layoutParams);
                    // The top view gets the same margin, so both views move together.
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) zoomBodyCutOutActivity_KeepBG2.topFixView.getLayoutParams();
                    layoutParams2.gravity = Gravity.TOP | 3;
                    layoutParams2.leftMargin = (int) ((((float) zoomBodyCutOutActivity_KeepBG2.previewWidth) * (f - 50.0f)) / 100.0f);
                    zoomBodyCutOutActivity_KeepBG2.topFixView.setLayoutParams(layoutParams2);
                    // offsetX is the shift as a fraction of the width, which reduces to (progress
                    // - 50) / 100; progress 75 gives 0.25 whatever the width, but a previewWidth
                    // of 0 yields NaN.
                    zoomBodyCutOutActivity_KeepBG2.offsetX = ((((float) zoomBodyCutOutActivity_KeepBG2.previewWidth) * (f - 50.0f)) / 100.0f) / ((float) zoomBodyCutOutActivity_KeepBG2.previewWidth);
        }

    }

    @Override
    public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
