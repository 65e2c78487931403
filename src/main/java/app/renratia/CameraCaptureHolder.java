package app.renratia;

import android.os.CountDownTimer;
import android.view.View;

import com.video.fxsuper.FxMagic.CameraCaptureActivity;

import app.net.ActionRunnable;

/**
 * Buttons of the camera screen. Kinds 0-3 belong to the upright video layout, 6-9 to the turned
 * layout: 0/6 cancel the recording, 1/7 record (after the chosen countdown), 2/8 open the
 * countdown menu, 3/9 switch camera. Kinds 4 and 5 close the countdown menu, 5 keeping the choice.
 */
public final class CameraCaptureHolder implements View.OnClickListener {
    public final CameraCaptureActivity activity;
    public final int kind;

    public CameraCaptureHolder(CameraCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CameraCaptureActivity activity = this.activity;
        boolean turned = this.kind >= 6;
        switch (this.kind) {
            case 0:
            case 6:
                if (!activity.playVideo) {
                    activity.onBackPressed();
                    return;
                }
                // A cancelled recording is deleted by the encoder when it stops.
                RecordState.enabled = false;
                activity.playVideo = false;
                activity.glView.queueEvent(new ActionRunnable(turned ? 8 : 7, (Object) this));
                activity.togglePlayback();
                return;
            case 1:
            case 7:
                if (activity.playVideo || activity.flDuration.getVisibility() == View.VISIBLE) {
                    return;
                }
                activity.videoPreview.setEnabled(false);
                activity.previewLayout.setVisibility(View.INVISIBLE);
                activity.ic_Hen.setVisibility(View.VISIBLE);
                int delay = RecordState.bitRate;
                if (delay <= 0) {
                    startRecording(turned);
                    return;
                }
                activity.countdownText.setVisibility(View.VISIBLE);
                new CountDownTimer(delay, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        activity.countdownText.setText(String.valueOf(millisUntilFinished / 1000L));
                    }

                    @Override
                    public void onFinish() {
                        activity.countdownText.setVisibility(View.INVISIBLE);
                        if (!activity.isFinishing()) {
                            startRecording(turned);
                        }
                    }
                }.start();
                return;
            case 2:
            case 8:
                activity.chosenDuration = RecordState.bitRate;
                activity.flDuration.setVisibility(View.VISIBLE);
                return;
            case 3:
            case 9:
                if (!activity.playVideo) {
                    view.post(new ActionRunnable(turned ? 14 : 11, (Object) this));
                }
                return;
            case 5:
                RecordState.bitRate = activity.chosenDuration;
                activity.flDuration.setVisibility(View.INVISIBLE);
                return;
            default:
                activity.flDuration.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks the segment's start in the effect video, then lets the GL thread start the recorder and
     * the UI thread start the effect video.
     */
    public final void startRecording(boolean turned) {
        CameraCaptureActivity activity = this.activity;
        activity.lastStatus = activity.mediaPlayer != null && activity.mediaPrepared
                ? activity.mediaPlayer.getCurrentPosition() : 0;
        activity.playVideo = true;
        activity.glView.queueEvent(new ActionRunnable(turned ? 13 : 10, (Object) new CameraCaptureWrapper(this)));
    }
}
