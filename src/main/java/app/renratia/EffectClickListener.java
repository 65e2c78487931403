package app.renratia;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.fxsuper.FxMagic.CameraCaptureActivity;
import com.video.fxsuper.R;

/**
 * Options of the camera countdown menu: kind 0 off, 1 3 s, 2 5 s, 3 10 s, 4 15 s. The choice is
 * kept in chosenDuration (in ms, one second more than shown, so the last tick shows 0) until the
 * menu's OK button stores it, and the chosen option is highlighted.
 */
public final class EffectClickListener implements View.OnClickListener {
    private static final int[] DURATIONS = {0, 4000, 6000, 11000, 16000};

    public final CameraCaptureActivity activity;
    public final TextView tvOff;
    public final TextView tv3s;
    public final TextView tv5s;
    public final TextView tv10s;
    public final TextView tv15s;
    public final int kind;

    public EffectClickListener(CameraCaptureActivity activity, TextView tvOff, TextView tv3s, TextView tv5s,
            TextView tv10s, TextView tv15s, int kind) {
        this.activity = activity;
        this.tvOff = tvOff;
        this.tv3s = tv3s;
        this.tv5s = tv5s;
        this.tv10s = tv10s;
        this.tv15s = tv15s;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CameraCaptureActivity activity = this.activity;
        FrameLayout[] frames = {activity.flOff, activity.fl3s, activity.fl5s, activity.fl10s, activity.fl15s};
        TextView[] texts = {this.tvOff, this.tv3s, this.tv5s, this.tv10s, this.tv15s};
        for (int i = 0; i < frames.length; i++) {
            frames[i].setBackgroundResource(0);
            texts[i].setTextColor(Color.parseColor("#ffffff"));
        }
        frames[this.kind].setBackgroundResource(R.drawable.corner);
        texts[this.kind].setTextColor(Color.parseColor("#f86000"));
        activity.chosenDuration = DURATIONS[this.kind];
    }
}
