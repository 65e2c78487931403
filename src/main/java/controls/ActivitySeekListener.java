package controls;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.video.fxsuper.templates.cut_body_keep_bg.ZoomBodyCutOutActivity_KeepBG;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Y slider of the keep-background zoom screen (the X and scale sliders use
 * app.listeners2.ZoomSliderListener). The slider is centred at 50: it moves both stacked views
 * vertically by previewHeight * (value - 50) / 100 and stores the shift as a fraction of the
 * height in offsetY.
 */
public final class ActivitySeekListener implements IndicatorSeekBar.OnSeekChangeListener {
	public final ZoomBodyCutOutActivity_KeepBG activity;

	public ActivitySeekListener(ZoomBodyCutOutActivity_KeepBG activity) {
		this.activity = activity;
	}

	@Override
	public final void onSeeking(IndicatorSeekBar.SeekParams seekParams) {
		ZoomBodyCutOutActivity_KeepBG activity = this.activity;
		float shift = activity.previewHeight * (seekParams.progressFloat - 50.0f) / 100.0f;
		FrameLayout.LayoutParams underParams = (FrameLayout.LayoutParams) activity.underFixView.getLayoutParams();
		underParams.gravity = Gravity.TOP | Gravity.LEFT;
		underParams.topMargin = (int) shift;
		activity.underFixView.setLayoutParams(underParams);
		FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) activity.topFixView.getLayoutParams();
		topParams.gravity = Gravity.TOP | Gravity.LEFT;
		topParams.topMargin = (int) shift;
		activity.topFixView.setLayoutParams(topParams);
		activity.offsetY = shift / activity.previewHeight;
	}

	@Override
	public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
	}
}
